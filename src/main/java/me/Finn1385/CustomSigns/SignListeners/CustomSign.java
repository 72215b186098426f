/*
 * Converts signs whose four typed lines match a configured Lines entry into that entry's ChangeTo
 * text. It also stops players without customsigns.custom from typing the converted text
 * themselves. When a player right-clicks a converted sign, it sends the configured message, runs
 * the configured command, or does both. Each definition is read from the Signs section of the
 * shared configuration every time an event fires.
 */
package me.Finn1385.CustomSigns.SignListeners;

import java.util.List;

import me.Finn1385.CustomSigns.CustomSigns;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class CustomSign implements Listener{

	
	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		// These values already reflect the earlier listeners, so placeholders are resolved and &
		// colour codes are already translated for players who have those permissions.
		String ln0 = e.getLine(0);
		String ln1 = e.getLine(1);
		String ln2 = e.getLine(2);
		String ln3 = e.getLine(3);
		
			
					for (String key : CustomSigns.inst().getCustomCFG().getConfigurationSection("Signs").getKeys(false))
					{
						List<String> lines = CustomSigns.inst().getCustomCFG().getStringList("Signs." + key + ".Lines");
						List<String> changeTo = CustomSigns.inst().getCustomCFG().getStringList("Signs." + key + ".ChangeTo");
						
						// The comparison ignores case, so Lines ["[shop]","","",""] matches a sign
						// typed as "[Shop]". Lines must hold at least four entries.
						if (ln0.equalsIgnoreCase(lines.get(0)) && ln1.equalsIgnoreCase(lines.get(1)) && ln2.equalsIgnoreCase(lines.get(2)) && ln3.equalsIgnoreCase(lines.get(3)))
						{
							// Players without the permission keep the text they typed;
							// onCustomSignWrite then decides whether that text may be placed.
							if (e.getPlayer().hasPermission("customsigns.custom"))
							{
								e.setLine(0, ChatColor.translateAlternateColorCodes('&', changeTo.get(0)));
								e.setLine(1, ChatColor.translateAlternateColorCodes('&', changeTo.get(1)));
								e.setLine(2, ChatColor.translateAlternateColorCodes('&', changeTo.get(2)));
								e.setLine(3, ChatColor.translateAlternateColorCodes('&', changeTo.get(3)));
								
							}
						}
					}
				
			}
	
	/**
	 * HIGHEST priority runs after the default handlers, so this check sees the final lines,
	 * including any conversion done by onSignChange.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onCustomSignWrite(SignChangeEvent e)
	{
		// Permission holders are exempt, since their conversions deliberately produce the ChangeTo
		// text.
		if (e.getPlayer().hasPermission("customsigns.custom"))
		{
			return;
		}
		for (String key : CustomSigns.inst().getCustomCFG().getConfigurationSection("Signs").getKeys(false))
		{
			List<String> changeTo = CustomSigns.inst().getCustomCFG().getStringList("Signs." + key + ".ChangeTo");
			if (matchesChangeTo(e, changeTo))
			{
				e.setCancelled(true);
				return;
			}
		}
	}
	
	/**
	 * Returns true only when all four sign lines equal the translated ChangeTo entries exactly,
	 * including case.
	 */
	private boolean matchesChangeTo(SignChangeEvent e, List<String> changeTo)
	{
		for (int i = 0; i < 4; i++)
		{
			if (i >= changeTo.size() || !ChatColor.translateAlternateColorCodes('&', changeTo.get(i)).equals(e.getLine(i)))
			{
				return false;
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		Player player = e.getPlayer();

	   // The event comes once for each hand; only the main hand's click counts.
	   if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getHand() != EquipmentSlot.HAND)
	   {
	      return;
	   }
	   // Clicks on any block that is not a sign are ignored by the else branch below.
	   if (e.getClickedBlock().getState() instanceof Sign)
	   {
	     Sign s = (Sign)e.getClickedBlock().getState();
	     for (String key : CustomSigns.inst().getCustomCFG().getConfigurationSection("Signs").getKeys(false))
	     {
	    	 List<String> changeTo = CustomSigns.inst().getCustomCFG().getStringList("Signs." + key + ".ChangeTo");
	    	 
	    	 // This is an exact, case-sensitive match against the translated ChangeTo text, so
	    	 // only signs whose lines equal the converted output react. If several definitions
	    	 // match, each of them runs.
	    	 if (s.getLine(0).equals(ChatColor.translateAlternateColorCodes('&', changeTo.get(0))) && s.getLine(1).equals(ChatColor.translateAlternateColorCodes('&', changeTo.get(1))) && s.getLine(2).equals(ChatColor.translateAlternateColorCodes('&', changeTo.get(2))) && s.getLine(3).equals(ChatColor.translateAlternateColorCodes('&', changeTo.get(3))))
	    	 {
	    		 // The value "none" lets every player use the sign; any other value is treated as
	    		 // the permission node the player must have.
	    		 if (CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Permission").equals("none") || !CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Permission").equals("none") && player.hasPermission(CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Permission")))
	    		 {
	    			 if (CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Execute").equalsIgnoreCase("MSG"))
	    			 {
	    				 // The message is split on "/n", so "&aHi/n&bBye" is sent as two chat
	    				 // lines.
	    				 player.sendMessage(ChatColor.translateAlternateColorCodes('&', CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Message")).split("/n"));
	    			 }
	    			 if (CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Execute").equalsIgnoreCase("CMD")) 
	    			 {
	    				 // A leading slash means the command runs as the clicking player, with
	    				 // only the first slash removed. Without the slash, it runs as the
	    				 // console.
	    				 if (CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Command").startsWith("/"))
	    				 {
	    			    	 Bukkit.dispatchCommand(player, CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Command").replaceFirst("/", "").replaceAll("&", "§"));
	    			     } else {
	    			     
	    			    	 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Command").replaceAll("&", "§"));
	    			     }
	    			 }
	    			 // Runs the command first and then sends the message as a single line, without
	    			 // splitting on "/n".
	    			 if (CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Execute").equalsIgnoreCase("MSG_CMD") || CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Execute").equals("CMD_MSG"))
	    			 {
	    				 if (CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Command").startsWith("/"))
	    				 {
	    			    	 Bukkit.dispatchCommand(player, CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Command").replaceFirst("/", "").replaceAll("&", "§"));
	    			     } else {
	    			     
	    			    	 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Command").replaceAll("&", "§"));
	    			     }
	    				 player.sendMessage(ChatColor.translateAlternateColorCodes('&', CustomSigns.inst().getCustomCFG().getString("Signs." + key + ".Message")));
	    			 }
	    		 }
	    	 }
	     }
		   } else {
		     return;
		   }
	   
		
	}
	
	
		}
