// Stand-in for the Bukkit type org.bukkit.ChatColor.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only five of Bukkit's codes exist here.
	 */
	GREEN('a'), BLUE('9'), RED('c'), GOLD('6'), BOLD('l');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++)
		{
			if (text[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(text[i + 1]) >= 0)
			{
				text[i] = '\u00A7';
				text[i + 1] = Character.toLowerCase(text[i + 1]);
			}
		}
		return new String(text);
	}
}
