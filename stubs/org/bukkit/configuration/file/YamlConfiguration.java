// Stand-in for the Bukkit type org.bukkit.configuration.file.YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			Object loaded = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
			if (loaded instanceof Map)
			{
				config.root.putAll((Map<String, Object>) loaded);
			}
		}
		catch (IOException e)
		{
			// A read error is thrown here; Bukkit logs it and returns the empty configuration
			// instead.
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void save(File file) throws IOException
	{
		StringBuilder text = new StringBuilder();
		if (options().header != null)
		{
			for (String line : options().header.split("\n"))
			{
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dump).dump(values()));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
