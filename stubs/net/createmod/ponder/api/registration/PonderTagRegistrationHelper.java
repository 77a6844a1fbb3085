// Stand-in for Ponder's PonderTagRegistrationHelper.
package net.createmod.ponder.api.registration;

import java.util.*;
import net.minecraft.world.level.block.Block;

public class PonderTagRegistrationHelper<T> {
    private final List<TagBuilder> tags = new ArrayList<>();

    public TagBuilder registerTag(T id) { return new TagBuilder(id); }

    public List<TagBuilder> getTags() { return tags; }

    public class TagBuilder {
        public final T id;
        public String title, description;
        public Block item;
        public boolean inIndex;

        TagBuilder(T id) { this.id = id; }

        public TagBuilder title(String title) { this.title = title; return this; }
        public TagBuilder description(String description) { this.description = description; return this; }
        /**
         * useAsIcon and useAsMainItem are ignored, whereas Ponder uses them to set the icon and
         * main item.
         */
        public TagBuilder item(Block item, boolean useAsIcon, boolean useAsMainItem) { this.item = item; return this; }
        public TagBuilder addToIndex() { inIndex = true; return this; }
        public void register() { tags.add(this); }
    }
}
