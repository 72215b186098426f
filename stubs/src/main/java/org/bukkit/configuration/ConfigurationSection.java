// Stand-in for a section of a configuration: values under dotted paths, keys in file order.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
	protected Map<?, ?> values;

	public ConfigurationSection(Map<?, ?> values)
	{
		this.values = values;
	}

	private Object get(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	// Only the direct children: deep listing is not asked for.
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<>();
		values.keySet().forEach(key -> keys.add(String.valueOf(key)));
		return keys;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
		{
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path)
	{
		return get(path) instanceof Map<?, ?> section ? new ConfigurationSection(section) : null;
	}
}
