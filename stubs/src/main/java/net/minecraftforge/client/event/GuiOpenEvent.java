// Stand-in for Forge's screen-opening event, not Forge's code.
package net.minecraftforge.client.event;

public class GuiOpenEvent {
    private final Object gui;

    public GuiOpenEvent(Object gui) {
        this.gui = gui;
    }

    public Object getGui() {
        return gui;
    }
}
