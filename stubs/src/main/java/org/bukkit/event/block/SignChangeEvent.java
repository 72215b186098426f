// Stand-in for the event of a player writing a sign: the four lines, which handlers may change.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event
{
	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Player player, String[] lines)
	{
		this.player = player;
		this.lines = lines.clone();
	}

	public Player getPlayer()
	{
		return player;
	}

	public String getLine(int index)
	{
		return lines[index];
	}

	public void setLine(int index, String line)
	{
		lines[index] = line;
	}

	public String[] getLines()
	{
		return lines.clone();
	}
}
