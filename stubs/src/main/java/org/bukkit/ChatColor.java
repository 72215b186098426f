// Stand-in for the server's colour codes: the one colour the plug-in names, and the & translation.
package org.bukkit;

public enum ChatColor
{
	RED('c');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "§" + code;
	}

	// Each altColorChar that stands before a colour or format code becomes §.
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
