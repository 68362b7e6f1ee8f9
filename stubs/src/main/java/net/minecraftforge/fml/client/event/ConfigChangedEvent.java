// Stand-in for Forge's config-screen-saved event, not Forge's code.
package net.minecraftforge.fml.client.event;

/**
 * Forge's event also carries a config ID and world-running and restart flags; this stub holds only
 * the mod ID.
 */
public class ConfigChangedEvent {
    private final String modID;

    public ConfigChangedEvent(String modID) {
        this.modID = modID;
    }

    public String getModID() {
        return modID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {
        public OnConfigChangedEvent(String modID) {
            super(modID);
        }
    }
}
