/*
 * Declares the mod's settings through Forge's annotation config for mod id concheckrmd: each
 * public static field is a category object whose public fields become entries, and @Config.Name,
 * @Config.Comment and @Config.RangeInt set their labels, help text and integer bounds. Categories
 * used only during startup carry @Config.RequiresMcRestart. updatemanually and the nested change
 * handler both sync these fields with Forge's config store and then call configchecker.LoadConfig,
 * which copies them into ModVariables for the rest of the mod.
 */
package com.dalrelor.ConfigChecker;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Config(modid = "concheckrmd")
public class ModConfig {
	@Config.Name("Customisable Chat Greeting Message")
	@Config.Comment("A customisable message that will appear in chat when a world is loaded. This is useful for displaying credits.")
	public static final CustomGreetingMessage customg = new CustomGreetingMessage();
	
	public static class CustomGreetingMessage {
		@Config.Name("1) Display Chat Greeting Message?")
		@Config.Comment("A customisable message that will be displayed in chat when a world is loaded.")
		public boolean displaychatgreeting = false;
		
		@Config.Name("2) Greeting Message Text")
		@Config.Comment("The text to be displayed in chat.")
		public String greetingmessagetext = "Hello there! Welcome to my modpack.";
	}
	
	/**
	 * Its box is shown only from preInit through displaycustommessage, so a change matters at the
	 * next launch.
	 */
	@Config.RequiresMcRestart
	@Config.Name("Customisable Start Message")
	@Config.Comment("A customisable message that will appear when the game starts. This is useful for displaying credits.")
	public static final CustomMessageBox custommb = new CustomMessageBox();
	
	public static class CustomMessageBox {
		@Config.Name("1) Display message box?")
		@Config.Comment("A customisable message box that will be displayed when the game is started. This is useful for displaying credits.")
		public boolean displaymessagebox = false;
		
		@Config.Name("2) Display message box topmost?")
		@Config.Comment("Will the window show on top of all other windows? Recommended to keep set to True.")
		public boolean displaymessageboxtopmost = true;
		
		@Config.Name("3) Message Box Text")
		@Config.Comment("The text that will be displayed in the message box.")
		public String messageboxtext = "Hello Modpack Users! Made by example_author";
	}
	
	@Config.RequiresMcRestart
	@Config.Name("Open A Website when the Game Starts")
	@Config.Comment("The browser will open a webpage when the game starts. This is useful for providing support and displaying credits.")
	public static final DisplayWebpage webpage = new DisplayWebpage();
	
	public static class DisplayWebpage {
		@Config.Name("1) Display Website when game starts?")
		@Config.Comment("A webpage will be displayed when the game starts. This is useful for modpack support.")
		public boolean displaywebsite = false;
		
		@Config.Name("2) Website URL")
		@Config.Comment("The URL of the website that will be displayed. This can be formatted like: http://google.com, www.google.com or google.com.")
		public String websiteurl = "minecraft.curseforge.com/projects/config-checker";
	}
	
	@Config.RequiresMcRestart
	@Config.Name("Amount of RAM Recommended for Game to Start")
	@Config.Comment("Set a recommended amount of RAM that is recommended for the modpack to run. If this recommendation is not met then a warning will be displayed when the game is started.")
	public static final RamRecommendationLaunch ramlaunch = new RamRecommendationLaunch();
	
	public static class RamRecommendationLaunch {
		/**
		 * Compared with the heap limit truncated to whole MB, warning only when this value is
		 * strictly greater; RangeInt limits entries to 128 through 51200.
		 */
		@Config.Name("1) Ram Recommended (IN MB)")
		@Config.Comment("The amount of RAM recommended for stable gameplay.")
		@Config.RangeInt(min = 128, max = 51200 )
		public Integer launchrecommendedraminmb = 2048;
		
		@Config.Name("2) Check RAM meets recommendation?")
		@Config.Comment("If the player has less than the recommended amount of RAM assigned to the modpack then a warning will be displayed when the game is started.")
		public boolean launchcheckrecommendedram = true;
		
		@Config.Name("3) Display message box topmost?")
		@Config.Comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
		public boolean launchdisplayrammessageboxtopmost = true;
		
		@Config.Name("4) Customise low RAM Warning?")
		@Config.Comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
		public boolean launchcustomrecommendedtext = false;
		
		/**
		 * Shares its name with CustomMessageBox.messageboxtext but belongs to this category;
		 * LoadConfig copies this one into the recommended-RAM warning text.
		 */
		@Config.Name("5) Custom Message")
		@Config.Comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
		public String messageboxtext = "You should add more RAM to expierence better performance.";
	}
	
	@Config.Name("Recommended RAM Chat Message")
	@Config.Comment("Set a recommended amount of RAM that is recommended for the modpack to run. If this recommendation is not met then a warning will be displayed in chat when a world is loaded.")
	public static final RamRecommendationChat ramgame = new RamRecommendationChat();
	
	public static class RamRecommendationChat {
		@Config.Name("1) Ram Recommended (IN MB)")
		@Config.Comment("The amount of RAM recommended for stable gameplay.")
		@Config.RangeInt(min = 128, max = 51200 )
		public Integer chatrecommendedraminmb = 2048;
		
		@Config.Name("2) Check RAM meets recommendation?")
		@Config.Comment("If the player has less than the recommended amount of RAM assigned to the modpack then a warning will be displayed in chat when a world is loaded.")
		public boolean chatcheckrecommendedram = true;
		
		@Config.Name("3) Customise low RAM Warning?")
		@Config.Comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
		public boolean chatcustomrecommendedtext = false;
		
		@Config.Name("4) Custom Message")
		@Config.Comment("The custom message to be displayed in chat if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
		public String chatramcustomtext = "[WARNING] You may expierence bad performance due to a shortage of RAM.";
	}
	
	@Config.RequiresMcRestart
	@Config.Name("Amount of RAM Required for Game to Start")
	@Config.Comment("Set a required amount of RAM that is required for the modpack to run. If this requirement is not met then an error will be displayed when the game is started and the game will close.")
	public static final RamRequired reqram = new RamRequired();
	
	public static class RamRequired {
		/**
		 * When checkrequiredram is true and the heap is below this many MB, needmoreram shows an
		 * error and ends the JVM; the check is off by default.
		 */
		@Config.Name("1) Ram Required (IN MB)")
		@Config.Comment("The amount of RAM required for the game to run.")
		@Config.RangeInt(min = 128, max = 51200 )
		public Integer requiredraminmb = 1024;
		
		@Config.Name("2) Check RAM meets requirement?")
		@Config.Comment("If the player has less than the required amount of RAM assigned to the modpack then they will be alerted as the game starts and the game will close.")
		public boolean checkrequiredram = false;
		
		@Config.Name("3) Display message box topmost?")
		@Config.Comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
		public boolean ramreqmessageboxtopmost = true;
		
		@Config.Name("4) Display custom text in messagebox?")
		@Config.Comment("Customise the text that appears in the error message. Will display custom message instead of the default text.")
		public boolean customrequiredtext = false;
		
		/**
		 * LoadConfig copies this text into the body of the error dialog that needmoreram shows.
		 */
		@Config.Name("5) Custom Chat Message")
		@Config.Comment("The custom message to be displayed in chat if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
		public String requiredramcustomtext = "You need more RAM. The game will close.";
	}
	
	/**
	 * Unlike the category fields it is neither final nor a category object, so it appears as a
	 * single top-level entry bounded to 0 through 20.
	 */
	@Config.Name("CONFIG VERSION")
	@Config.Comment("Used by the mod to check compatiblity. DO NOT CHANGE ME.")
	@Config.RangeInt(min = 0, max = 20 )
	public static Integer zversion = 2;
	
	/**
	 * Lets code that assigns ModConfig fields directly, such as transferoldconfig, push them
	 * through Forge's sync and refresh ModVariables in one call; the sync comes before LoadConfig
	 * so the copy sees the synced values.
	 */
	public static void updatemanually(){
		ConfigManager.sync("concheckrmd", Config.Type.INSTANCE);
		configchecker.LoadConfig();
	}
	
	/**
	 * The annotation has Forge register this class on its event bus, so onConfigChanged hears
	 * config GUI changes for every mod and the id checks below pick out this one.
	 */
	@Mod.EventBusSubscriber(modid = "concheckrmd")
	 private static class Handler {
	 @SubscribeEvent
	 public static void onConfigChanged(final ConfigChangedEvent.OnConfigChangedEvent event) {
		 // While locked, the dialog appears only for this mod's config change.
		 if (util.Config.lockconfig == false) {
		 // When unlocked, the change is synced and reapplied to ModVariables at once, the same
		 // steps as updatemanually.
		 if(event.getModID().equals("concheckrmd")){
			 ConfigManager.sync("concheckrmd", Config.Type.INSTANCE);
			 configchecker.LoadConfig();
	 }
		 } else if (event.getModID().equals("concheckrmd")) {
			// The hidden always-on-top JFrame only parents the modal dialog so it shows above the
			// game window, and is disposed once the user dismisses it.
			JFrame jf = new JFrame();
			jf.setAlwaysOnTop( true );
			JOptionPane.showMessageDialog(jf, "The modpack creator has disabled editing of this config file.");
			jf.dispose();
	 }
	 }
	}
}
