// Stand-in for Forge's common handler, not Forge's code.
package net.minecraftforge.fml.common;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** Ends the game with the given status. */
    public void exitJava(int exitCode, boolean hardExit) {
        System.exit(exitCode);
    }
}
