// Stand-in for the error thrown when a configuration file is not valid YAML.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception
{
	public InvalidConfigurationException(Throwable cause)
	{
		super(cause);
	}
}
