/*
 * Sends chat text to a player entity joining a world: an optional greeting, then an optional
 * warning when the JVM's maximum heap is below a configured MB figure. PlayerJoin skips other
 * entities and asks displaycustomchat and displayrecram which messages apply, reading its settings
 * from util.Config.
 */
package com.dalrelor.ConfigChecker;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import util.Config;

public class Event {
	/* Formats a byte count in 1024 steps with one decimal; si only picks the unit prefix style */
	public static String humanReadableByteCount(long bytes, boolean si) {
	    int unit = 1024;
	    if (bytes < unit) return bytes + " B";
	    // For 2147483648 bytes the ratio of logarithms is 3.1, truncated to 3, so the prefix is G
	    // and the value is 2.0, giving 2.0 GB.
	    int exp = (int) (Math.log(bytes) / Math.log(unit));
	    String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
	    return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
	
	@SubscribeEvent
	public void PlayerJoin (EntityJoinWorldEvent event){
		 if (!(event.getEntity() instanceof EntityPlayer)) return;
	     EntityPlayer player = (EntityPlayer) event.getEntity();
	     if (!event.getEntity().field_70170_p.field_72995_K) {
	     	if (displaycustomchat() == true){
	     		player.func_145747_a(new TextComponentString(TextFormatting.LIGHT_PURPLE + "" + TextFormatting.BOLD + Config.greetingmessagetext));
	     	}
	     	if (displayrecram() == 1){
	     		player.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "" + TextFormatting.BOLD + Config.recommendedramingamecustommessage));
	     	}else if (displayrecram() == 2){
	     		player.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "" + TextFormatting.BOLD + "[Config Checker] You only have " + humanReadableByteCount(Runtime.getRuntime().maxMemory(), true) + " of RAM assigned to this modpack. You may expierence performance issues."));
	     	}
	     }
	}
	
	boolean displaycustomchat(){
		if (Config.displaygreetingmessageingame == true){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns 0 for no warning, 1 for the custom text and 2 for the built-in text. The heap limit
	 * is truncated to whole MB, so 1610612736 bytes gives 1536, and a 2048 MB setting then yields
	 * 1 or 2; an exact match yields 0.
	 */
	int displayrecram(){
		if (Config.showrecommendedramingame == true){
			int currentraminmb = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 1024);
			if (Config.ramrecommendedinmbingame > currentraminmb){
				if (Config.showrecommendedramingamecustommessage == true){
					return 1;
				}else{
					return 2;
				}
			}
		}
		return 0;
	}
}
