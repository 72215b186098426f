// Stand-in for an online player: a name, a UUID and the permissions it was given; health and food changes are printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	public final Set<String> permissions = new HashSet<>();
	private final UUID uuid = UUID.randomUUID();

	public Player(String name)
	{
		super(name);
	}

	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}

	public UUID getUniqueId()
	{
		return uuid;
	}

	public void setHealth(double health)
	{
		System.out.println("[" + getName() + "] health set to " + health);
	}

	public void setFoodLevel(int level)
	{
		System.out.println("[" + getName() + "] food level set to " + level);
	}
}
