package com.dalrelor.ConfigChecker;

import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Chat-side handlers for the mod; both methods must be registered on the Forge event bus for the
 * greeting and RAM messages to appear.
 */
public class Event {

    // Greeting Message in Chat Color Translation from Config Checker to Forge format
    public static TextFormatting parseGreetingColor(ModConfig.TextFormattingColor color){
        TextFormatting chatformat;

        switch(color){
            case Blue:
                chatformat = TextFormatting.BLUE;
                break;
            case Green:
                chatformat = TextFormatting.GREEN;
                break;
            case Red:
                chatformat = TextFormatting.RED;
                break;
            case Aqua:
                chatformat = TextFormatting.AQUA;
                break;
            case Yellow:
                chatformat = TextFormatting.YELLOW;
                break;
            case White:
                chatformat = TextFormatting.WHITE;
                break;
            case Black:
                chatformat = TextFormatting.BLACK;
                break;
            case Grey:
                chatformat = TextFormatting.GRAY;
                break;
            case Purple:
                chatformat = TextFormatting.LIGHT_PURPLE;
                break;
            case Dark_Blue:
                chatformat = TextFormatting.DARK_BLUE;
                break;
            case Dark_Green:
                chatformat = TextFormatting.DARK_GREEN;
                break;
            case Dark_Red:
                chatformat = TextFormatting.DARK_RED;
                break;
            case Dark_Purple:
                chatformat = TextFormatting.DARK_PURPLE;
                break;
            default:
                chatformat = TextFormatting.LIGHT_PURPLE;
                break;
        }
        return chatformat;
    }

    // Function to convert to Human Readable Byte Count
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    @SubscribeEvent
    public void PlayerJoin (EntityJoinWorldEvent event)
    {
        if (event.getEntity() instanceof PlayerEntity){
            // Cast the joining entity to a player
            PlayerEntity player = (PlayerEntity)event.getEntity();

            // Run the code on the client side and only run the code after the player has landed on the main menu which in turn sets 'visitedmenu' to 'true'
            if (!event.getEntity().field_70170_p.field_72995_K || !ModVariables.visitedmenu)
                return;

            // Display configured custom greeting message if config value is set to true
            if (displaycustomchat()) {
                // The color code goes first and BOLD after it, so both apply to the greeting text.
                player.func_145747_a(new StringTextComponent(ModVariables.greetingmessagecolor + "" + TextFormatting.BOLD + ModVariables.greetingmessagetext));
            }

            // The RAM check runs after the greeting, so the greeting always shows first in chat.
            if (displayrecram() == 1) {
                player.func_145747_a(new StringTextComponent(TextFormatting.YELLOW + "" + TextFormatting.BOLD + ModVariables.recommendedramingamecustommessage));
            }
            else if (displayrecram() == 2) {
                player.func_145747_a(new StringTextComponent(TextFormatting.YELLOW + "" + TextFormatting.BOLD + "[Config Checker] You only have " + humanReadableByteCount(Runtime.getRuntime().maxMemory(), true) + " of RAM assigned to this modpack. You may expierence performance issues."));
            }

            // Set 'visitedmenu' to 'false' so the messages are shown only once per visit to the main menu
            ModVariables.visitedmenu = false;
        }
    }

    @SubscribeEvent
    public void onGuiOpenEvent (GuiOpenEvent event)
    {
        if (event.getGui() instanceof MainMenuScreen) {
            // Run the checks once the main menu is opened
            FirstLaunchMessageHandler.RunChecks();
            // The game has finished booting once the main menu is reached
            ModVariables.gamebooting = false;
            // Set on every main menu open, so each return to the menu re-arms one round of join
            // messages.
            ModVariables.visitedmenu = true;
        }
    }

    // Create boolean to display configured custom greeting message if config value is set to true
    boolean displaycustomchat() {
        if (ModVariables.displaygreetingmessageingame) {
            return true;
        }
        return false;
    }

    // Returns 1 for the custom RAM message, 2 for the default RAM message, 0 if less RAM than recommended is not the case or the check is disabled
    int displayrecram () {
        if (ModVariables.showrecommendedramingame) {
            // Max heap in whole MB, truncated. For example, 4294967296 bytes gives 4096.
            int currentraminmb = (int)(Runtime.getRuntime().maxMemory() / 1024L / 1024L);

            // Strictly greater, so a heap exactly equal to the recommendation shows no message.
            if (ModVariables.ramrecommendedinmbingame > currentraminmb) {
                if (ModVariables.showrecommendedramingamecustommessage) {
                    return 1;
                }
                else {
                    return 2;
                }
            }
        }
        return 0;
    }
}
