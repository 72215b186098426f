/*
 * Translates & colour codes on all four lines of a sign being written, but only for players with
 * customsigns.color.
 */
package me.Finn1385.CustomSigns.SignListeners;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignColors implements Listener {

	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		String woc0 = e.getLine(0);
		String woc1 = e.getLine(1);
		String woc2 = e.getLine(2);
		String woc3 = e.getLine(3);
		
		// translateAlternateColorCodes replaces & only when it is followed by a valid code
		// character, so "&aHi" becomes "§aHi" and "R&D" stays as it is.
		if (e.getPlayer().hasPermission("customsigns.color"))
		{
			e.setLine(0, ChatColor.translateAlternateColorCodes('&', woc0));
			e.setLine(1, ChatColor.translateAlternateColorCodes('&', woc1));
			e.setLine(2, ChatColor.translateAlternateColorCodes('&', woc2));
			e.setLine(3, ChatColor.translateAlternateColorCodes('&', woc3));
		}
		
		
	}
	
	
}
