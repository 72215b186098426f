// Stand-in for the console or a player as a sender of commands; what it is sent is printed with its name.
package org.bukkit.command;

public class CommandSender
{
	private final String name;

	public CommandSender(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String... messages)
	{
		for (String message : messages)
		{
			System.out.println("[" + name + "] " + message);
		}
	}
}
