/*
 * Replaces PlaceholderAPI placeholders in the four lines of a sign being written, using the
 * writing player as context. It is registered only when PlaceholderAPI is enabled.
 */
package me.Finn1385.CustomSigns.SignListeners;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignPAPI implements Listener {

	
	
	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		
		String woln0 = e.getLine(0);
		String woln1 = e.getLine(1);
		String woln2 = e.getLine(2);
		String woln3 = e.getLine(3);
		
		String wln0 = PlaceholderAPI.setPlaceholders(e.getPlayer(), woln0);
		String wln1 = PlaceholderAPI.setPlaceholders(e.getPlayer(), woln1);
		String wln2 = PlaceholderAPI.setPlaceholders(e.getPlayer(), woln2);
		String wln3 = PlaceholderAPI.setPlaceholders(e.getPlayer(), woln3);
		
		// The placeholders are resolved on every sign edit, but the results are only written back
		// for players with customsigns.placeholders.
		if (e.getPlayer().hasPermission("customsigns.placeholders"))
		{
			
			e.setLine(0, wln0);
			e.setLine(1, wln1);
			e.setLine(2, wln2);
			e.setLine(3, wln3);
			
		}
		
		
		
		
	}
	
	
}
