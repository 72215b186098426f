// Stand-in for a plug-in's plugin.yml as the server reads it: name, version, main class and commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	public final String name;
	private final String version;
	public final String main;
	public final Map<String, Command> commands = new HashMap<>();

	/**
	 * A missing name, main or version is not checked here, unlike the server's class, which throws
	 * InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream pluginYml)
	{
		Map<String, Object> yml = new Yaml().load(pluginYml);
		name = (String) yml.get("name");
		version = String.valueOf(yml.get("version"));
		main = (String) yml.get("main");
		Map<?, ?> declared = (Map<?, ?>) yml.getOrDefault("commands", Map.of());
		declared.forEach((command, options) -> commands.put((String) command, new Command((String) command, (String) ((Map<?, ?>) options).get("usage"))));
	}

	public String getVersion()
	{
		return version;
	}
}
