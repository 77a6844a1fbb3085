/*
 * Hooks this mod into Ponder: the plugin reports the mod id and hands scene and tag registration
 * to CCPonderScenes and CCPonderTags, which share the POWERED_COMPUTERS tag id.
 */
package com.seltavel.ponder;

import com.seltavel.SeltaVel;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class CCPonderPlugin implements PonderPlugin {
    @Override
    public String getModId() {
        // This id ties the registered scenes and tags to this mod.
        return SeltaVel.MODID;
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        CCPonderScenes.register(helper);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        CCPonderTags.register(helper);
    }
}
