// Stand-in for Minecraft's main menu screen, not the game's code: the stand-in game opens one on "menu".
package net.minecraft.client.gui.screen;

public class MainMenuScreen {
}
