// Stand-in for Minecraft's player, not the game's code: a chat line that reaches the player is printed.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends Entity {

    public PlayerEntity(World world) {
        super(world);
    }

    /** Sends a chat message to the player. */
    public void func_145747_a(StringTextComponent text) {
        System.out.println("[CHAT] " + text);
    }
}
