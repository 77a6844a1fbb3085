// Stand-in for Ponder's PonderSceneRegistrationHelper.
package net.createmod.ponder.api.registration;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;
import net.createmod.ponder.api.scene.*;
import net.minecraft.resources.ResourceLocation;

public record PonderSceneRegistrationHelper<T>(List<StoryBoardEntry> getStoryBoards, Function<T, ResourceLocation> keyFunction) {
    public static PonderSceneRegistrationHelper<ResourceLocation> create() {
        return new PonderSceneRegistrationHelper<>(new ArrayList<>(), id -> id);
    }

    public <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyGen) {
        return new PonderSceneRegistrationHelper<>(getStoryBoards, keyGen.andThen(keyFunction));
    }

    @SafeVarargs
    public final MultiSceneBuilder forComponents(T... components) {
        List<ResourceLocation> keys = Stream.of(components).map(keyFunction).toList();
        // Adds the entry only. Ponder's addStoryBoard returns the builder for chaining; this one
        // returns nothing.
        return (schematic, storyBoard, tags) -> getStoryBoards.add(new StoryBoardEntry(keys, schematic, storyBoard, List.of(tags)));
    }

    public interface MultiSceneBuilder {
        void addStoryBoard(String schematic, BiConsumer<SceneBuilder, SceneBuildingUtil> storyBoard, ResourceLocation... tags);
    }

    public record StoryBoardEntry(List<ResourceLocation> components, String schematic, BiConsumer<SceneBuilder, SceneBuildingUtil> storyBoard,
            List<ResourceLocation> tags) {}
}
