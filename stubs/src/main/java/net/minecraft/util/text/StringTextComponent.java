// Stand-in for Minecraft's plain chat text, not the game's code.
package net.minecraft.util.text;

public class StringTextComponent {
    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
