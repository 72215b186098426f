// Stand-in for a YAML configuration file; the YAML itself is read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration
{
	// Loading replaces every value held before.
	@Override
	public void load(File file) throws IOException, InvalidConfigurationException
	{
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
		{
			Object loaded = new Yaml().load(reader);
			values = loaded == null ? new LinkedHashMap<>() : (Map<?, ?>) loaded;
		}
		catch (YAMLException | ClassCastException e)
		{
			throw new InvalidConfigurationException(e);
		}
	}

	@Override
	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// This stub does not create missing parent folders, unlike Bukkit, whose save creates them
		// first.
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(values, writer);
		}
	}
}
