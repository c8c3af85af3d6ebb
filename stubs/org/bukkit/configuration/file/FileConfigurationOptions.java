// Stand-in for the Bukkit type org.bukkit.configuration.file.FileConfigurationOptions.
package org.bukkit.configuration.file;

/**
 * Setters only store values; unlike Bukkit, no getters read them back.
 */
public class FileConfigurationOptions
{
	String header;
	boolean copyDefaults;

	public FileConfigurationOptions header(String value)
	{
		header = value;
		return this;
	}

	public FileConfigurationOptions copyDefaults(boolean value)
	{
		copyDefaults = value;
		return this;
	}
}
