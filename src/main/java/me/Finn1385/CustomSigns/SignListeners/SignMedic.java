/*
 * Creates heal signs and heals the players who right-click them. Permitted players turn a "[Heal]"
 * first line into the formatted heal header; other players are stopped from writing that header. A
 * right-click on a sign with that header fully restores health and hunger, and a per-player
 * cooldown limits how often this can happen.
 */
package me.Finn1385.CustomSigns.SignListeners;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class SignMedic implements Listener {

	/**
	 * Maps each player's UUID to the earliest time they may heal again. A fresh instance is
	 * registered on every enable, so all cooldowns are cleared after a reload.
	 */
	HashMap<UUID, Instant> delay = new HashMap<>();

	
	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		
		String ln0 = e.getLine(0);
		
		
		
		if (e.getPlayer().hasPermission("customsigns.medic"))
		{
			
			if (ln0.equalsIgnoreCase("[Heal]"))
			{
				e.setLine(0, "§3[§b§lHeal§3]");
				e.setLine(3, "§8Click to get healed!");
			}
			
		} else if (ln0.equals("§3[§b§lHeal§3]"))
		{
			// SignColors, registered first, has already turned & codes into colours. Without
			// customsigns.medic, writing the finished heal text is cancelled.
			e.setCancelled(true);
		}
		
		
		
		
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		
		
		
	    // The event comes once for each hand; only the main hand's click counts.
	    if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getHand() != EquipmentSlot.HAND)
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
					
					
					// An expired entry allows a heal and is replaced by a new deadline.
					if (delay.get(e.getPlayer().getUniqueId()).isBefore(Instant.now()))
					{
						
						e.getPlayer().setHealth(20);
						e.getPlayer().setFoodLevel(20);
						e.getPlayer().sendMessage("§aYou have been healed!");
						delay.remove(e.getPlayer().getUniqueId());
						// Sets the next allowed heal time to 57 seconds after this heal.
						delay.put(e.getPlayer().getUniqueId(), Instant.now().plusSeconds(57));
					} else {
						
						// getSeconds truncates the remaining time, so a remaining 12.7 seconds is
						// shown as 12, and the final fraction of a second is shown as 0.
						e.getPlayer().sendMessage("§cYou have to wait §l" +  Duration.between(Instant.now(), delay.get(e.getPlayer().getUniqueId())).getSeconds() + " §cseconds before using again!");
					}
					
					
				} else {
					e.getPlayer().setHealth(20);
					e.getPlayer().setFoodLevel(20);
					e.getPlayer().sendMessage("§aYou have been healed!");
					delay.put(e.getPlayer().getUniqueId(), Instant.now().plusSeconds(57));
					
					
					
					
				}
				
			}
			
			
		}
		
		
	}
	
	
}
