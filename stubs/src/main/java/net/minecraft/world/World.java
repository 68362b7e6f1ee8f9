// Stand-in for Minecraft's World, not the game's code.
package net.minecraft.world;

public class World {
    /** True for the client's world, false for the server's. */
    public final boolean field_72995_K;

    public World(boolean client) {
        field_72995_K = client;
    }
}
