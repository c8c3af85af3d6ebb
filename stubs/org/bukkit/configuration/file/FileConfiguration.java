// Stand-in for the Bukkit type org.bukkit.configuration.file.FileConfiguration.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration
{
	// The set values, as nested sections.
	final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public FileConfigurationOptions options()
	{
		return options;
	}

	/**
	 * A default is found here only by its exact path, so a path naming a section of defaults gives
	 * null, where Bukkit returns that section.
	 */
	private Object get(String path)
	{
		Object value = root;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value != null ? value : defaults.get(path);
	}

	// The values to save: with copyDefaults, each default that has no set value is set first.
	@SuppressWarnings("unchecked")
	Map<String, Object> values()
	{
		if (!options.copyDefaults)
		{
			return root;
		}
		for (Map.Entry<String, Object> entry : defaults.entrySet())
		{
			Map<String, Object> section = root;
			String[] keys = entry.getKey().split("\\.");
			for (int i = 0; i < keys.length - 1; i++)
			{
				if (!(section.get(keys[i]) instanceof Map))
				{
					section.put(keys[i], new LinkedHashMap<String, Object>());
				}
				section = (Map<String, Object>) section.get(keys[i]);
			}
			if (!section.containsKey(keys[keys.length - 1]))
			{
				section.put(keys[keys.length - 1], entry.getValue());
			}
		}
		return root;
	}
}
