// Stand-in for the base class of a plug-in: what the plugin manager gives it, and the calls the server makes.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private PluginDescriptionFile description;
	private File dataFolder;

	// Called by the plugin manager once the plug-in is created.
	public final void init(PluginDescriptionFile description, File dataFolder)
	{
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	// Copies a file of the plug-in's own jar into its data folder.
	public void saveResource(String resourcePath, boolean replace)
	{
		File target = new File(dataFolder, resourcePath);
		if (target.exists() && !replace)
		{
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath))
		{
			target.getParentFile().mkdirs();
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
