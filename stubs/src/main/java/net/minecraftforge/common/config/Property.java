// Stand-in for Forge's config entry, not Forge's code.
package net.minecraftforge.common.config;

public class Property {
    /** I, B or S: how the entry is marked in the file. */
    final char type;
    String value;
    String comment;

    Property(char type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getInt() {
        return Integer.parseInt(value.trim());
    }

    public boolean getBoolean() {
        return Boolean.parseBoolean(value.trim());
    }
}
