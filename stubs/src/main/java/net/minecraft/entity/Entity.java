// Stand-in for Minecraft's Entity, not the game's code.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    /** The world the entity is in. */
    public final World field_70170_p;

    public Entity(World world) {
        field_70170_p = world;
    }
}
