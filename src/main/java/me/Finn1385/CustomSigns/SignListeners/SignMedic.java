package me.Finn1385.CustomSigns.SignListeners;

import java.time.Duration;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignMedic implements Listener {

	/**
	 * Maps each player to the time their next heal is allowed. It is held in memory only, so a
	 * reload creates a new, empty map.
	 */
	HashMap<UUID, LocalTime> delay = new HashMap<>();

	
	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		
		String ln0 = e.getLine(0);
		
		
		
		if (e.getPlayer().hasPermission("customsigns.medic"))
		{
			
			if (ln0.equalsIgnoreCase("[Heal]"))
			{
				// onPlayerInteract looks for this exact coloured text, so the two strings must
				// stay identical.
				e.setLine(0, "§3[§b§lHeal§3]");
				e.setLine(3, "§8Click to get healed!");
			}
			
		}
		
		
		
		
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		
		
		
	    if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
	    {
	      return;
	    }
		
		if (e.getClickedBlock().getState() instanceof Sign)
		{
			
			Sign s = (Sign) e.getClickedBlock().getState();
			
			if (s.getLine(0).equals("§3[§b§lHeal§3]"))
			{
				if (delay.containsKey(e.getPlayer().getUniqueId()))
				{
					
					
					if (delay.get(e.getPlayer().getUniqueId()).isBefore(LocalTime.now()))
					{
						
						e.getPlayer().setHealth(20);
						e.getPlayer().setFoodLevel(20);
						e.getPlayer().sendMessage("§aYou have been healed!");
						delay.remove(e.getPlayer().getUniqueId());
						// Sets a 57-second cooldown starting now.
						delay.put(e.getPlayer().getUniqueId(), LocalTime.now().plusSeconds(57));
					} else {
						
						// getSeconds truncates, so 12.8 s remaining is shown as 12.
						e.getPlayer().sendMessage("§cYou have to wait §l" +  Duration.between(LocalTime.now(), delay.get(e.getPlayer().getUniqueId())).getSeconds() + " §cseconds before using again!");
					}
					
					
				} else {
					e.getPlayer().setHealth(20);
					e.getPlayer().setFoodLevel(20);
					e.getPlayer().sendMessage("§aYou have been healed!");
					delay.put(e.getPlayer().getUniqueId(), LocalTime.now().plusSeconds(57));
					
					
					
					
				}
				
			}
			
			
		}
		
		
	}
	
	
}
