/*
 * Runs the mod's launch-time work in Forge pre-initialisation: it offers to migrate an older
 * 'config/Config Checker.cfg' into ModConfig, copies every ModConfig value into ModVariables, then
 * performs the configured checks in a fixed order and registers the chat handler. The checks read
 * their settings from ModVariables and talk to the user through modal Swing dialogs parented to a
 * throwaway JFrame; the required-RAM and launch-timeout paths end the JVM with status 1. Only the
 * timeout check runs on its own thread, sharing the ModVariables.gamebooting flag with the main
 * thread.
 */
package com.dalrelor.ConfigChecker;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;


@Mod(modid = "concheckrmd", name = "Config Checker", version = "1.6", acceptedMinecraftVersions = "[1.11, 1.11.2]")

public class configchecker {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
    	// Migration has to finish before LoadConfig so that the transferred values are the ones
    	// copied into ModVariables.
    	if (previousversion() == true){
    		JFrame jf = new JFrame();
    		jf.setAlwaysOnTop( true );
    		int action = JOptionPane.showConfirmDialog(jf, "An older Config Checker configuration file has been detected. Your settings can be moved to the new version. Would you like to transfer your settings?");
    		// Only YES starts the transfer; NO, CANCEL or closing the dialog rename the old file
    		// instead, because previousversion looks only for the exact old name and would
    		// otherwise ask again on every launch.
    		if (action == JOptionPane.YES_OPTION) {
    			transferoldconfig();
    		}else {
    			try {
    				// File.renameTo reports failure by returning false rather than throwing, so a
    				// false result is raised as an IOException whose message is appended to the
    				// dialog text.
    				if (!new File("config/Config Checker.cfg").renameTo(new File("config/Config Checker.cfg.old"))) throw new IOException(" It could not be renamed to 'Config Checker.cfg.old'.");
    			} catch (Exception e)
    			{
    				JOptionPane.showMessageDialog(jf, "Unable to delete old file. Please delete it manually from 'Config/Config Checker.cfg'." + e.getMessage());
    			}
    		}
    		jf.dispose();
        } 
    	// meetsrequiredram comes first so a too-small heap ends the game before any other dialog,
    	// and launchtimeout comes last, so the time limit starts counting only after every
    	// blocking dialog above has been closed.
    	LoadConfig();
    	meetsrequiredram();
    	meetsrecommendedram();
    	launchwebpage();
    	displaycustommessage();
    	launchtimeout();
    	// Registered last, after ModVariables has been filled in, because the join handler reads
    	// only ModVariables.
    	MinecraftForge.EVENT_BUS.register(new Event());
    }
    
    public static void LoadConfig(){
    	// Copies every ModConfig value into ModVariables; runtime code reads only the latter, so
    	// edits to ModConfig take effect only after this runs.
    	Configuration config = new Configuration(new File ("concheckrmd"));
        config.load();
        
        //Recommended RAM
        ModVariables.ramrecommendedinmbonload = ModConfig.ramlaunch.launchrecommendedraminmb;
        ModVariables.checkRecommendedRAM = ModConfig.ramlaunch.launchcheckrecommendedram;
        ModVariables.RecommendedRAMPopupTopmost = ModConfig.ramlaunch.launchdisplayrammessageboxtopmost;
        ModVariables.DisplayCustomMessageBoxRecommendations = ModConfig.ramlaunch.launchcustomrecommendedtext;
        ModVariables.CustomRAMRecommendationsMessageBox = ModConfig.ramlaunch.messageboxtext;
        
        //Recommended Ram in chat
        ModVariables.ramrecommendedinmbingame = ModConfig.ramgame.chatrecommendedraminmb;
        ModVariables.showrecommendedramingame = ModConfig.ramgame.chatcheckrecommendedram;
        ModVariables.showrecommendedramingamecustommessage = ModConfig.ramgame.chatcustomrecommendedtext;
        ModVariables.recommendedramingamecustommessage = ModConfig.ramgame.chatramcustomtext;
    	
    	//Required RAM
    	ModVariables.ramrequiredinmb = ModConfig.reqram.requiredraminmb;
        ModVariables.checkRequiredRAM = ModConfig.reqram.checkrequiredram;
        ModVariables.RequiredRAMPopupTopmost = ModConfig.reqram.ramreqmessageboxtopmost;
        ModVariables.DisplayCustomMessageBoxRequirements = ModConfig.reqram.customrequiredtext;
        ModVariables.CustomRAMRequirementsMessageBox = ModConfig.reqram.requiredramcustomtext;
        
        //Greeting
        ModVariables.displaygreetingmessageingame = ModConfig.customg.displaychatgreeting;
        ModVariables.greetingmessagetext = ModConfig.customg.greetingmessagetext;
        ModVariables.greetingmessagecolor = Event.parseGreetingColor(ModConfig.customg.greetingmessagecolor);
        
        //Launch time limit
        ModVariables.launchtimeoutinseconds = ModConfig.launchtimeout.launchtimeoutinseconds;
        ModVariables.checklaunchtimeout = ModConfig.launchtimeout.checklaunchtimeout;
        ModVariables.launchtimeoutmessageboxtopmost = ModConfig.launchtimeout.launchtimeoutmessageboxtopmost;
        ModVariables.displaycustomlaunchtimeoutmessagebox = ModConfig.launchtimeout.displaycustomlaunchtimeoutmessagebox;
        ModVariables.customlaunchtimeoutmessageboxtext = ModConfig.launchtimeout.customlaunchtimeoutmessageboxtext;
        
        //File validation
        ModVariables.filedatedebugmode = ModConfig.filechecking.filecheckdebug;
        ModVariables.checkfiledate1 = ModConfig.filechecking.filedate1.checkfiledate1;
        ModVariables.pathtofiledate1 = ModConfig.filechecking.filedate1.filepath1;
        ModVariables.datetimeformatstring1 = ModConfig.filechecking.filedate1.datetimeformatstring1;
        ModVariables.minimumdatetime1 = ModConfig.filechecking.filedate1.mindatetime;
        ModVariables.datechecknewerorolder1 = ModConfig.filechecking.filedate1.datetimenewerorolder.name();
        ModVariables.filedatetopmost1 = ModConfig.filechecking.filedate1.messageboxtopmost;
        ModVariables.custommessagefiledate1 = ModConfig.filechecking.filedate1.displaycustommessagebox;
        ModVariables.custommessagefiledate1text = ModConfig.filechecking.filedate1.custommessageboxtext;
        
        //Webpage
        ModVariables.webpageURL = ModConfig.webpage.websiteurl;
        ModVariables.launchwebpage = ModConfig.webpage.displaywebsite;
        
        //Messagebox
        ModVariables.displaylaunchmessage = ModConfig.custommb.displaymessagebox;
        ModVariables.launchmessagetext = ModConfig.custommb.messageboxtext;
        ModVariables.launchmessagetopmost = ModConfig.custommb.displaymessageboxtopmost;
        
        //Lock config
        if (new File("config/concheckrmd.lock").exists()){
        	ModVariables.lockconfig = true;
        }
        config.save();
    }
    
    public static boolean previousversion(){
    	// Paths are relative to the process working directory, so the old file is found only when
    	// the game runs from the folder that holds config.
    	if (new File("config/Config Checker.cfg").exists()){
    		return true;
    	}else {
    		return false;
    	}
    }
    
    public static void transferoldconfig(){
    	try {
    		// Configuration.get returns the stored value for a category and key, or adds the key
    		// with the given default when absent, so a missing old entry falls back to these
    		// defaults instead of failing.
    		Configuration config = new Configuration(new File ("config/Config Checker.cfg"));
            config.load();
            
            ModConfig.ramlaunch.launchrecommendedraminmb = config.get("RAM Recommendation", "1. Ram Recommended (IN MB)", 2048).getInt();
            ModConfig.ramlaunch.launchcheckrecommendedram = config.get("RAM Recommendation", "2. Check RAM meets recommendation?", true).getBoolean();
            ModConfig.ramlaunch.launchdisplayrammessageboxtopmost = config.get("RAM Recommendation", "3. Display message box on top of all other windows?", true).getBoolean();
    		ModConfig.ramlaunch.launchcustomrecommendedtext = config.get("RAM Recommendation", "4. Display custom text in message box if RAM recommendations not met?", false).getBoolean();
    		// getString takes the key first and the category second, the reverse of get, and its
    		// last argument is only the comment written beside the entry.
    		ModConfig.ramlaunch.messageboxtext = config.getString("5. Custom recommendation text", "RAM Recommendation", "You should add more RAM.", "Enter custom text to be shown if RAM recommendation not met. Will only display if 'Display custom text in message box if RAM recommendation not met?' equals true");
    		
    		// The chat threshold reads the same old key as the launch threshold above, so both
    		// start with one value after migration.
    		ModConfig.ramgame.chatrecommendedraminmb = config.get("RAM Recommendation", "1. Ram Recommended (IN MB)", 2048).getInt();
    		ModConfig.ramgame.chatcheckrecommendedram = config.get("RAM Recommendation", "6. Display warning in game chat if RAM recommendation not met?", true).getBoolean();
    		ModConfig.ramgame.chatcustomrecommendedtext = config.get("RAM Recommendation", "7. Customise game chat RAM recommendation message?", false).getBoolean();
    		ModConfig.ramgame.chatramcustomtext = config.getString("8. Custom chat message", "RAM Recommendation", "[WARNING] You should assign more RAM to this modpack.", "Enter custom text to be shown in game chat if RAM recommendation not met. Will only display if 'Customise game chat RAM recommendation message?\"' equals true");
    		
    		ModConfig.reqram.requiredraminmb = config.get("RAM Requirement", "1. Ram Required (IN MB)", 1024).getInt();
    		ModConfig.reqram.checkrequiredram = config.get("RAM Requirement", "2. Check RAM meets requirement?", false).getBoolean();
    		ModConfig.reqram.ramreqmessageboxtopmost = config.get("RAM Requirement", "3. Display message box on top of all other windows?", true).getBoolean();
    		ModConfig.reqram.customrequiredtext = config.get("RAM Requirement", "4. Display custom text in message box if RAM requirement not met?", false).getBoolean();
    		ModConfig.reqram.requiredramcustomtext = config.getString("5. Custom requirement text", "RAM Requirement", "You need more RAM.", "Enter custom text to be shown if RAM requirement not met. Will only display if 'Display custom text in message box if RAM requirement not met?' equals true");
    		
    		ModConfig.customg.displaychatgreeting = config.get("Custom Greeting Message", "1. Display custom greeting message when joining a world?", false).getBoolean();
    		ModConfig.customg.greetingmessagetext = config.getString("2. Custom greeting message text", "Custom Greeting Message", "Hello there! Welcome to my modpack.", "A message that will be displayed in chat when a game is loaded. Will only display if 'Display custom greeting message when joining a world?' equals true");
    		
    		ModConfig.webpage.websiteurl = config.getString("2. URL to webpage", "Display Webpage", "http://minecraft.curseforge.com/projects/config-checker", "Enter URL to be launched. Will only display if 'Open web browser to URL when game loads?' equals true");
    		ModConfig.webpage.displaywebsite = config.get("Display Webpage", "1. Open web browser to URL when game loads?", false).getBoolean();
    		
    		ModConfig.custommb.messageboxtext = config.getString("3. Custom Messagebox text", "Custom Messagebox", "Hello World!!", "Enter popup text. Will only display if 'Show custom messagebox when game loads?' equals true");
    		ModConfig.custommb.displaymessagebox = config.get("Custom Messagebox", "1. Show custom messagebox when game loads?", false).getBoolean();
    		ModConfig.custommb.displaymessageboxtopmost = config.get("Custom Messagebox", "2. Display message box on top of all other windows?", true).getBoolean();
            
            // Saving writes back to the old file, including any defaults added by get, before it
            // is renamed below; updatemanually then syncs the assigned ModConfig fields and reruns
            // LoadConfig.
            config.save();
            ModConfig.updatemanually();
            JFrame jf = new JFrame();
    		jf.setAlwaysOnTop( true );
            // The rename has its own try, so a failure there shows its own message and does not
            // reach the retry prompt below.
            try {
            	if (!new File("config/Config Checker.cfg").renameTo(new File("config/Config Checker.cfg.old"))) throw new IOException(" It could not be renamed to 'Config Checker.cfg.old'.");
            } catch (  Exception error )
            {
            	JOptionPane.showMessageDialog(jf, "Unable to delete old file. Please delete it manually from 'Config/Config Checker.cfg'." + error.getMessage());
            }
            jf.dispose();
            
    	} catch (Exception error) {
    		JFrame jf = new JFrame();
    		jf.setAlwaysOnTop( true );
    		int action = JOptionPane.showConfirmDialog(jf, "Error transferring settings. Please make sure you do not have the file open in notepad. " + error.getMessage() + ". Would you like to try again?", "Error Transferring Settings", JOptionPane.YES_NO_OPTION);
    		// Yes reruns the whole transfer from the start; No falls back to renaming the old
    		// file, as preInit does when the user declines.
    		if (action == JOptionPane.YES_OPTION) {
    			transferoldconfig();
    		}else {
    			try {
    				if (!new File("config/Config Checker.cfg").renameTo(new File("config/Config Checker.cfg.old"))) throw new IOException(" It could not be renamed to 'Config Checker.cfg.old'.");
    			} catch (Exception e)
    			{
    				JOptionPane.showMessageDialog(jf, "Unable to delete old file. Please delete it manually from 'Config/Config Checker.cfg'." + e.getMessage());
    			}
    		}
    		jf.dispose();
    	}
    }
    
    
    /* Formats a byte count in 1024 steps with one decimal; si only picks the unit prefix style */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = 1024;
        if (bytes < unit) return bytes + " B";
        // For a 1536 MB heap of 1610612736 bytes the log ratio is about 3.06, truncated to 3;
        // charAt(2) gives G and 1610612736 / 1024^3 = 1.5, so the result is 1.5 GB.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // Inputs below 1024 returned early, so exp is at least 1, and the largest long gives exp
        // 6, keeping charAt(exp-1) within the six prefix letters.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
    
    /*Now we need to make the modpack open the website url the modpack maker enters on launch */
    public void launchwebpage(){
    	if (ModVariables.launchwebpage == true){
    		Desktop desktop = Desktop.getDesktop();
    		try {
    			if (ModVariables.webpageURL.startsWith("http")){
    				desktop.browse(URI.create(ModVariables.webpageURL));
    			}else{
    				desktop.browse(URI.create("http://" + ModVariables.webpageURL));
    			}
			} catch (IOException | IllegalArgumentException e) {
				e.printStackTrace();
				JFrame jf = new JFrame();
	    		jf.setAlwaysOnTop( true );
	    		JOptionPane.showMessageDialog(jf,"Error opening webpage. The error is: " + e.getMessage(), "Error Opening Webpage", JOptionPane.ERROR_MESSAGE);
	    		jf.dispose();
			}
    	}
    }
    
    /*Now we will set up a custom messagebox to display custom text */
    public void displaycustommessage(){
    	if (ModVariables.displaylaunchmessage == true){
    		JFrame jf = new JFrame();
    		if (ModVariables.launchmessagetopmost == true){
    			jf.setAlwaysOnTop( true );
    		}
    		// The dialog is modal, so preInit and the checks after it wait until the user closes
    		// it.
    		JOptionPane.showMessageDialog(jf, ModVariables.launchmessagetext, "Message from Modpack Author", JOptionPane.INFORMATION_MESSAGE);
    		jf.dispose();
    	}
    }
   
    /*Now we will check if the user has the recommended amount of RAM */
    public void meetsrecommendedram(){
    	if (ModVariables.checkRecommendedRAM == true){
    		// maxMemory is in bytes and two integer divisions truncate it to whole MB; 1610612736
    		// bytes gives 1536, below the default 2048, so the warning appears, while an exact
    		// match does not warn.
    		int currentraminmb = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 1024);
        	if (ModVariables.ramrecommendedinmbonload > currentraminmb){	
        		coulddowithmoreram();
        	}
    	}
    }
    
    /*Now we show the popup message to tell them to get more ram */ 
    public void coulddowithmoreram() {
    	// MB times 1024 gives KB, and the message multiplies by 1024 again in long arithmetic to
    	// get bytes: 2048 MB becomes 2097152 KB and 2147483648 bytes, shown as 2.0 GB. The 51200
    	// cap keeps the first product at 52428800.
    	long RamRecommendedinkb = ModVariables.ramrecommendedinmbonload * 1024;
    	JFrame jf = new JFrame();
    	if (ModVariables.RecommendedRAMPopupTopmost == true){
    		jf.setAlwaysOnTop( true );
    	}
    	if (ModVariables.DisplayCustomMessageBoxRecommendations == true){
    		JOptionPane.showMessageDialog(jf, ModVariables.CustomRAMRecommendationsMessageBox, "Memory Warning", JOptionPane.WARNING_MESSAGE);
    	}else{
    		JOptionPane.showMessageDialog(jf, "You have " + humanReadableByteCount(Runtime.getRuntime().maxMemory(), true) + " of RAM set up for this modpack but the modpack author recommends at least " + humanReadableByteCount(RamRecommendedinkb * 1024, true) + ". You may have performance issues unless you change this.", "Memory Warning", JOptionPane.WARNING_MESSAGE);
    	}
    	jf.dispose();
}
   
    /*Now we make sure the game reaches the main menu within the launch time limit */
    public void launchtimeout(){
    	// Event sets this to false when the main menu opens.
    	ModVariables.gamebooting = true;
    	if (ModVariables.checklaunchtimeout == true){
    		// The watchdog thread sleeps for the configured seconds, then ends the game only if
    		// gamebooting is still true; the flag is set to true above even when the check is off.
    		new Thread(() -> {
    			try {
    				// The 1000L literal makes the product a long, so a large seconds value cannot
    				// overflow int arithmetic.
    				Thread.sleep(ModVariables.launchtimeoutinseconds * 1000L);
    			} catch (InterruptedException e) {
    				// An interrupt ends the watchdog silently without checking the flag.
    				return;
    			}
    			if (ModVariables.gamebooting == true){
    				launchtimedout();
    			}
    		}, "Config Checker launch time limit").start();
    	}
    }
    
    /*Now we show the popup message to tell them the game took too long to start */
    public void launchtimedout() {
    	JFrame jf = new JFrame();
    	if (ModVariables.launchtimeoutmessageboxtopmost == true){
    		jf.setAlwaysOnTop( true );
    	}
    	if (ModVariables.displaycustomlaunchtimeoutmessagebox == true){
    		JOptionPane.showMessageDialog(jf, ModVariables.customlaunchtimeoutmessageboxtext, "Launch Timeout", JOptionPane.ERROR_MESSAGE);
    	}else{
    		JOptionPane.showMessageDialog(jf, "The game did not finish starting within the " + ModVariables.launchtimeoutinseconds + " seconds set by the modpack author. The game will now close.", "Launch Timeout", JOptionPane.ERROR_MESSAGE);
    	}
    	// This runs on the watchdog thread; the modal dialog must be closed first, and then the
    	// JVM exits with status 1.
    	FMLCommonHandler.instance().exitJava(1, false);
    }
   
    /*Now we do the same for required ram instead of recommended ram */
    public void meetsrequiredram(){
    	if (ModVariables.checkRequiredRAM == true){
    		int currentraminmb = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 1024);
        	if (ModVariables.ramrequiredinmb > currentraminmb){	
        		needmoreram();
        	}
    	}
    }
    
    /*Now we show the popup message to tell them to get more ram */ 
    public void needmoreram() {
    	// Same MB to KB to bytes conversion as coulddowithmoreram, so 1024 MB is reported as 1.0
    	// GB.
    	long RamRequiredinkb = ModVariables.ramrequiredinmb * 1024;
    	JFrame jf = new JFrame();
    	if (ModVariables.RequiredRAMPopupTopmost == true){
    		jf.setAlwaysOnTop( true );
    	}
    	if (ModVariables.DisplayCustomMessageBoxRequirements == true){
    		JOptionPane.showMessageDialog(jf, ModVariables.CustomRAMRequirementsMessageBox, "Memory Error", JOptionPane.ERROR_MESSAGE);
    	}else{
    		JOptionPane.showMessageDialog(jf, "You have " + humanReadableByteCount(Runtime.getRuntime().maxMemory(), true) + " of RAM set up for this modpack but " + "the modpack author claims at least " + humanReadableByteCount(RamRequiredinkb * 1024, true) + " is required for the modpack to run." + " The game will now close.", "Memory Error", JOptionPane.ERROR_MESSAGE);
    	}
    	// Exit follows every shortfall, whether the custom or the built-in text was shown, once
    	// the modal dialog is closed.
    	FMLCommonHandler.instance().exitJava(1, false);
    }
    
}
