// Stand-in for the server's static entry point: the plugin manager, the console and command dispatch.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit
{
	private static final CommandSender console = new CommandSender("CONSOLE");
	private static PluginManager pluginManager;

	public static void setPluginManager(PluginManager manager)
	{
		pluginManager = manager;
	}

	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public static CommandSender getConsoleSender()
	{
		return console;
	}

	// A command that a plug-in declares goes to its onCommand, and the usage is sent when that
	// returns false; any other command is only logged, as the server's console would.
	public static boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : pluginManager.getPlugins())
		{
			Command command = plugin.getDescription().commands.get(words[0].toLowerCase());
			if (command != null)
			{
				if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
				{
					sender.sendMessage(command.getUsage().replace("<command>", words[0]));
				}
				return true;
			}
		}
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		return false;
	}
}
