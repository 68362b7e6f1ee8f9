/*
 * Defines the Forge annotation-driven settings for mod id "concheckrmd": each static field holds a
 * category object whose public fields become entries, with @Name giving the key, @Comment the help
 * text and @RangeInt the allowed bounds. A private Handler listens for config-changed events. For
 * this mod it either shows a lock dialog when ModVariables.lockconfig is set, or syncs the static
 * fields from the GUI and calls configchecker.LoadConfig. updatemanually performs the same sync
 * and reload on demand. All values are static, so every reader shares one copy that a sync
 * overwrites.
 */
package com.dalrelor.ConfigChecker;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.Config.Comment;
import net.minecraftforge.common.config.Config.Name;
import net.minecraftforge.common.config.Config.RangeInt;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@SuppressWarnings({"WeakerAccess", "CanBeFinal", "unused"})
@Config(modid = "concheckrmd")
public class ModConfig {

    // The category fields are final because Forge fills in the fields of the existing objects
    // rather than replacing them. This entry has no RequiresMcRestart, so the GUI does not mark it
    // as needing a restart, unlike the start-up checks.
    @Config.Name("Customisable Chat Greeting Message")
    @Config.Comment("A customisable message that will appear in chat when a world is loaded. This is useful for displaying credits.")
    public static final CustomGreetingMessage customg = new CustomGreetingMessage();
    // Marked RequiresMcRestart because the message box belongs to game start, so an edit made
    // later has no start-up left to affect.
    @Config.RequiresMcRestart
    @Config.Name("Customisable Start Message")
    @Config.Comment("A customisable message that will appear when the game starts. This is useful for displaying credits.")
    public static final CustomMessageBox custommb = new CustomMessageBox();
    // Holds a flag and a URL. The flag defaults to false, so no page is opened until a modpack
    // creator enables it.
    @Config.RequiresMcRestart
    @Config.Name("Open A Website when the Game Starts")
    @Config.Comment("The browser will open a webpage when the game starts. This is useful for providing support and displaying credits.")
    public static final DisplayWebpage webpage = new DisplayWebpage();
    // Start-up recommendation with its own threshold. It is kept separate from ramgame so that the
    // launch warning and the in-world chat warning can use different limits.
    @Config.RequiresMcRestart
    @Config.Name("Amount of RAM Recommended for Game to Start")
    @Config.Comment("Set a recommended amount of RAM that is recommended for the modpack to run. If this recommendation is not met then a warning will be displayed when the game is started.")
    public static final RamRecommendationLaunch ramlaunch = new RamRecommendationLaunch();
    // Chat counterpart of ramlaunch, with no RequiresMcRestart because it acts when a world is
    // loaded rather than at start-up.
    @Config.Name("Recommended RAM Chat Message")
    @Config.Comment("Set a recommended amount of RAM that is recommended for the modpack to run. If this recommendation is not met then a warning will be displayed in chat when a world is loaded.")
    public static final RamRecommendationChat ramgame = new RamRecommendationChat();
    // Hard requirement, separate from the two recommendations. Nothing here forces requiredraminmb
    // to stay below the recommended values.
    @Config.RequiresMcRestart
    @Config.Name("Amount of RAM Required for Game to Start")
    @Config.Comment("Set a required amount of RAM that is required for the modpack to run. If this requirement is not met then an error will be displayed when the game is started and the game will close.")
    public static final RamRequired reqram = new RamRequired();
    // Holds the time limit in seconds, an on/off flag and the message options. The check defaults
    // to off.
    @Config.RequiresMcRestart
    @Config.Name("game launch time limit")
    @Config.Comment("Set the maximum time the game can spend booting. If the game exceeds this time limit then then an error will be displayed when the game is started and the game will close.")
    public static final GameLaunchTimeout launchtimeout = new GameLaunchTimeout();
    // Groups the debug flag with one date check and one hash check, each a nested object.
    @Config.RequiresMcRestart
    @Config.Name("File Validation")
    @Config.Comment("Run checks on configuration files to ensure they are up to date and have not been modified. If files are not valid then then a warning will be displayed when the game is started.")
    public static final FileChecking filechecking = new FileChecking();
    // EventBusSubscriber registers the static methods of this class on the Forge event bus for the
    // given mod id, which is why onConfigChanged must be static.
    @Mod.EventBusSubscriber(modid = "concheckrmd")
    private static class Handler {
        // Rejects in-game config edits while the modpack has locked the config
        @SubscribeEvent
        public static void onConfigChanged(final ConfigChangedEvent.OnConfigChangedEvent event) {
            // While the lock is on, sync is skipped, so GUI edits never reach these static fields
            // and the values loaded at startup stay in force. The dialog appears only for this
            // mod's config; another mod's change falls through to the mod id check below.
            if(ModVariables.lockconfig && event.getModID().equals("concheckrmd")) {
                // A throwaway frame serves as the dialog parent so that setAlwaysOnTop can lift
                // the message above the game window.
                JFrame jf = new JFrame();
                jf.setAlwaysOnTop(true);
                // showMessageDialog is modal and blocks until the user dismisses it, so dispose
                // runs only after the message has been read.
                JOptionPane.showMessageDialog(jf, "The modpack creator has disabled editing of this config file.");
                jf.dispose();
            }
            else {
                if (event.getModID().equals("concheckrmd")) {
                    // Sync runs first so that the static fields hold the edited values before
                    // configchecker.LoadConfig is called. Reversing the two calls would reload
                    // with the old values.
                    ConfigManager.sync("concheckrmd", Config.Type.INSTANCE);
                    configchecker.LoadConfig();
                }
            }
        }
    }
    // Stored in the file like any other entry, with a default of 3 and bounds of 0 to 20. It is a
    // boxed Integer, matching the other numeric entries.
    @Config.Comment("Used by the mod to check compatiblity. DO NOT CHANGE ME.")
    @Config.Name("CONFIG VERSION")
    @Config.RangeInt(min = 0, max = 20)
    public static Integer zversion = 3;
    // Repeats the handler's sync-then-load sequence but skips both the lock check and the mod id
    // check, so it reloads even while ModVariables.lockconfig is set.
    public static void updatemanually() {
        ConfigManager.sync("concheckrmd", Config.Type.INSTANCE);
        configchecker.LoadConfig();
    }
    // Uses boxed Boolean for the debug flag, whereas most flags in the other categories use
    // primitive boolean.
    public static class FileChecking {
        @Config.Comment("Will display all file checking related errors. Useful to check that file checking has been configured correctly but should be turned off before modpack is released.")
        @Name("Activate Debug Mode?")
        public Boolean filecheckdebug = false;
        @Config.Name("Check File Date")
        @Config.Comment("Check that a specified file is newer than a certain date. Useful to make sure quest books are up to date.")
        public FileDate1 filedate1 = new FileDate1();
        @Config.Name("Check File Hash")
        @Config.Comment("Check that a specified file has not been modified. Useful to make sure configuration files have not been altered.")
        public FileHash1 filehash1 = new FileHash1();

    }
    // The bounds of 5 to 5400 seconds allow anywhere from five seconds to ninety minutes. The
    // default of 30 only takes effect once checklaunchtimeout is turned on.
    public static class GameLaunchTimeout {
        @Comment("The maximum amount of time the game will be allowed to spend booting.")
        @Name("1) Launch Timeout (IN SECONDS)")
        @RangeInt(min = 5, max = 5400)
        public Integer launchtimeoutinseconds = 30;


        /**
         * Defaults to false, so the time limit is recorded but not acted on until this flag is
         * enabled.
         */
        @Comment("If the game exceeds the launch timeout then a messagebox will be displayed and the game will close.")
        @Name("2) Check game meets launch timeout?")
        public boolean checklaunchtimeout  = false;

        @Comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
        @Name("3) Display message box topmost?")
        public boolean launchtimeoutmessageboxtopmost  = true;

        @Comment("Customise the text that appears in the error message. Will display custom message instead of the default text.")
        @Name("4) Display custom text in error message?")
        public boolean displaycustomlaunchtimeoutmessagebox = false;

        @Comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
        @Name("5) Custom Message")
        public String customlaunchtimeoutmessageboxtext = "The game has taken too long too start to start this modpack. This is probably due to insufficient system resources. The game will now close.";

    }
    // Values are in megabytes, and the range of 128 to 51200 runs from 128 MB up to 50 GB. The
    // default of 2048 is twice the default requirement in RamRequired.
    public static class RamRecommendationLaunch {
        @Comment("The amount of RAM recommended for stable gameplay.")
        @Name("1) Ram Recommended (IN MB)")
        @RangeInt(min = 128, max = 51200)
        public Integer launchrecommendedraminmb = 2048;

        @Comment("If the player has less than the recommended amount of RAM assigned to the modpack then a warning will be displayed when the game is started.")
        @Name("2) Check RAM meets recommendation?")
        public boolean launchcheckrecommendedram = true;

        @Comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
        @Name("3) Display message box topmost?")
        public boolean launchdisplayrammessageboxtopmost = true;

        @Comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
        @Name("4) Customise low RAM Warning?")
        public boolean launchcustomrecommendedtext = false;

        @Comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
        @Name("5) Custom Message")
        public String messageboxtext = "You should add more RAM to expierence better performance.";
    }
    // Mirrors RamRecommendationLaunch but has no topmost flag, because its warning goes to chat
    // rather than to a window.
    public static class RamRecommendationChat {
        @Comment("The amount of RAM recommended for stable gameplay.")
        @Name("1) Ram Recommended (IN MB)")
        @RangeInt(min = 128, max = 51200)
        public Integer chatrecommendedraminmb = 2048;

        @Comment("If the player has less than the recommended amount of RAM assigned to the modpack then a warning will be displayed in chat when a world is loaded.")
        @Name("2) Check RAM meets recommendation?")
        public boolean chatcheckrecommendedram = true;

        @Comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
        @Name("3) Customise low RAM Warning?")
        public boolean chatcustomrecommendedtext = false;

        @Comment("The custom message to be displayed in chat if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
        @Name("4) Custom Message")
        public String chatramcustomtext = "[WARNING] You may expierence bad performance due to a shortage of RAM.";
    }
    // Shares the 128 to 51200 MB range of the recommendation categories. Its default of 1024 sits
    // below their 2048, so with the defaults a machine can meet the requirement yet still draw a
    // recommendation warning.
    public static class RamRequired {
        @Comment("The amount of RAM required for the game to run.")
        @Name("1) Ram Required (IN MB)")
        @RangeInt(min = 128, max = 51200)
        public Integer requiredraminmb = 1024;

        @Comment("If the player has less than the required amount of RAM assigned to the modpack then they will be alerted as the game starts and the game will close.")
        @Name("2) Check RAM meets requirement?")
        public boolean checkrequiredram  = false;

        @Comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
        @Name("3) Display message box topmost?")
        public boolean ramreqmessageboxtopmost = true;

        @Comment("Customise the text that appears in the error message. Will display custom message instead of the default text.")
        @Name("4) Display custom text in messagebox?")
        public boolean customrequiredtext = false;

        @Comment("The custom message to be displayed in chat if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
        @Name("5) Custom Chat Message")
        public String requiredramcustomtext = "You need more RAM. The game will close.";
    }
    public static class DisplayWebpage {
        @Comment("A webpage will be displayed when the game starts. This is useful for modpack support.")
        @Name("1) Display Website when game starts?")
        public boolean displaywebsite = false;
        @Comment("The URL of the website that will be displayed. This can be formatted like: http://google.com, www.google.com or google.com.")
        @Name("2) Website URL")
        public String websiteurl = "modpack-support.example/projects/sample-pack";
    }
    // Start-up dialog with only a flag, a topmost option and the text. Unlike the check
    // categories, it has no separate custom-text switch, because the text itself is the content.
    public static class CustomMessageBox {
        @Comment("A customisable message box that will be displayed when the game is started. This is useful for displaying credits.")
        @Name("1) Display message box?")
        public boolean displaymessagebox = false;

        @Comment("Will the window show on top of all other windows? Recommended to keep set to True.")
        @Name("2) Display message box topmost?")
        public boolean displaymessageboxtopmost = true;

        @Comment("The text that will be displayed in the message box.")
        @Name("3) Message Box Text")
        public String messageboxtext = "Hello Modpack Users! Made by pack_author";
    }
    // The colour is stored as an enum, so the file holds one of the TextFormattingColor constant
    // names and the GUI offers only those choices.
    public static class CustomGreetingMessage {
        @Comment("A customisable message that will be displayed in chat when a world is loaded.")
        @Name("1) Display Chat Greeting Message?")
        public boolean displaychatgreeting = false;
        @Comment("The text to be displayed in chat.")
        @Name("2) Greeting Message Text")
        public String greetingmessagetext = "Hello there! Welcome to my modpack.";
        @Comment("The text to be displayed in chat.")
        @Name("3) Greeting Message Color")
        public TextFormattingColor greetingmessagecolor = TextFormattingColor.Purple;
    }
    // mindatetime must be written in the pattern held by datetimeformatstring1. With the default
    // "dd/MM/yyyy", the day comes first, then the month, then a four-digit year, so changing one
    // of these entries without the other breaks the match.
    public static class FileDate1 {

        @Comment("If the target file last modified date is not the same as the specified minimum date then a warning will be displayed.")
        @Name("1) Check File Date?")
        public Boolean checkfiledate1 = false;

        @Comment("The file path to the target file. This is the file that the game will validate.")
        @Name("2) File Path")
        public String filepath1 = "config/concheckrmd.cfg";

        @Comment("The dateTime format string to use. Will support all java dateTime strings. Make sure that the minimum is entered in this format. Configured to accept GB date strings by default. See CurseForge page for more details.")
        @Name("3) DateTime Format String")
        public String datetimeformatstring1 = "dd/MM/yyyy";

        @Comment("The oldest the file is permitted to be. This will be compared to the target files 'Last Modified' date. With the default DateTime format string 'dd/MM/yyyy' the date will need to be entered in GB format. So the 5th April 2018 will be entered as 5/4/2018.")
        @Name("4) File Date")
        public String mindatetime = "05/05/2018";


        /**
         * Package-private nested enum giving the two directions of the date comparison. Its
         * constant names are what the file stores for datetimenewerorolder, which defaults to
         * FileOlder.
         */
        enum GreaterLesserEnum {
            FileNewer,
            FileOlder
        }
        @Comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
        @Name("6) Check File is newer or older?")
        public GreaterLesserEnum datetimenewerorolder = GreaterLesserEnum.FileOlder;

        @Comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
        @Name("6) Display message box topmost?")
        public boolean messageboxtopmost = true;

        @Comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
        @Name("7) Display custom text in message box?")
        public boolean displaycustommessagebox = false;

        @Comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
        @Name("8) Custom Message")
        public String custommessageboxtext = "An updated quest file has been released. Visit the modpack page to download the update.";


    }
    // Here filehash1 names the algorithm enum, while FileChecking uses the same name for the field
    // holding this whole object. The target hash must be in the format of the chosen algorithm. In
    // hex, that is 32 characters for MD5, 40 for SHA1, 64 for SHA256 and 128 for SHA512.
    public static class FileHash1 {

        @Comment("If the target file hash is not the same as the target hash then a warning will be displayed. ")
        @Name("1) Check File Hash?")
        public Boolean checkfilehash1 = false;

        @Comment("The file path to the target file. This is the file that the game will validate.")
        @Name("2) File Path")
        public String filepath1 = "config/concheckrmd.cfg";

        @Comment("The hash algorithm to use. Supports MD5, SHA1, SHA256 and SHA512. Make sure that the target hash is entered in this format.")
        @Name("3) Hash Algorithm")
        public HashEnum filehash1 = HashEnum.MD5;


        /**
         * Package-private, like GreaterLesserEnum. Forge writes the constant name into the file,
         * so renaming a constant invalidates saved values.
         */
        enum HashEnum {
            MD5,
            SHA1,
            SHA256,
            SHA512
        }

        @Comment("This is the expected result when hashing the target file. This can be obtained by using a file hashing tool online. If the target hash differs from the target file hash then the game detects the file has been modified.")
        @Name("4) Target Hash")
        public String filehashtarget1 = "E2AD5E7E16787E6C4C6949A1322B1E27";

        @Comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
        @Name("5) Display message box topmost?")
        public boolean messageboxtopmost = true;

        @Comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
        @Name("6) Display custom text in message box?")
        public boolean displaycustommessagebox = false;

        @Comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
        @Name("7) Custom Message")
        public String custommessageboxtext = "A configuration file has been modified. Please restore this file to the original version.";

    }
    // Public enum with thirteen colour names, used by CustomGreetingMessage. The trailing comma
    // after Dark_Purple is legal in Java. The file stores constants by name, so renaming or
    // removing one breaks any config that has selected it.
    public enum TextFormattingColor {
        Blue,
        Green,
        Red,
        Aqua,
        Yellow,
        White,
        Black,
        Grey,
        Purple,
        Dark_Blue,
        Dark_Green,
        Dark_Red,
        Dark_Purple,

    }

}
