/*
 * Defines the POWERED_COMPUTERS Ponder tag, which CCPonderScenes attaches to the power storyboard;
 * register is called from the plugin's tag hook.
 */
package com.seltavel.ponder;

import com.seltavel.SeltaVel;

import dan200.computercraft.shared.ModRegistry;

import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public final class CCPonderTags {
    public static final ResourceLocation POWERED_COMPUTERS =
            ResourceLocation.fromNamespaceAndPath(SeltaVel.MODID, "powered_computers");

    private CCPonderTags() {
    }

    public static void register(PonderTagRegistrationHelper<ResourceLocation> helper) {
        // The normal computer serves as the tag's icon but not its main item, and addToIndex lists
        // the tag in the Ponder index.
        helper.registerTag(POWERED_COMPUTERS)
                .title("CC: Power Grid")
                .description("CC: Tweaked devices powered by Create: Power Grid electricity")
                .item(ModRegistry.Blocks.COMPUTER_NORMAL.get(), true, false)
                .addToIndex()
                .register();
    }
}
