// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public abstract class Entity {
    public abstract AABB getBoundingBox();
}
