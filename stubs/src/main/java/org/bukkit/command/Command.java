// Stand-in for a command that a plug-in declares in plugin.yml: its name and usage.
package org.bukkit.command;

public class Command
{
	private final String name;
	private final String usage;

	public Command(String name, String usage)
	{
		this.name = name;
		this.usage = usage;
	}

	public String getName()
	{
		return name;
	}

	public String getUsage()
	{
		return usage;
	}
}
