/*
 * Loads the plugin: it runs a version check against the SpigotMC update endpoint, registers the
 * sign listeners and loads the custom sign definitions from Custom.yml. The listeners reach the
 * shared configuration through the static inst() accessor, so onEnable must set instance and load
 * CCfg before any sign event arrives. Bukkit calls handlers of equal priority in registration
 * order, so for each sign edit placeholder replacement runs first, then colour codes, then heal
 * signs, then custom sign matching. The customsigns command shows help or reloads by disabling and
 * re-enabling the plugin.
 */
package me.Finn1385.CustomSigns;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import me.Finn1385.CustomSigns.SignListeners.CustomSign;
import me.Finn1385.CustomSigns.SignListeners.SignColors;
import me.Finn1385.CustomSigns.SignListeners.SignMedic;
import me.Finn1385.CustomSigns.SignListeners.SignPAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomSigns extends JavaPlugin {
	
	/**
	 * Set to true or false by checkUpdate; it stays null if the check throws before either branch
	 * runs.
	 */
	public Boolean updateAvailable;
	
	
	/**
	 * Assigned at the start of onEnable; every listener reads the configuration through inst().
	 */
	private static CustomSigns instance;
	/**
	 * Both of these fields are set by createCustomCFG and then read by saveCustomCFG and
	 * loadCustomCFG.
	 */
	public File CFile;
	public FileConfiguration CCfg;

	@Override
	public void onEnable()
	{
		instance = this;
		// Runs on the enabling thread, so startup can wait up to the connect timeout plus the read
		// timeout.
		checkUpdate("63569");
		//Hooking into PlaceholderAPI if it is present
		
	      if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
		{
			// Registered before every other listener, so placeholders are already replaced when
			// SignColors and CustomSign read the lines.
			Bukkit.getPluginManager().registerEvents(new SignPAPI(), this);
		} else {
			
			Bukkit.getConsoleSender().sendMessage("§cPlaceholderAPI was not found! Disabling PAPI functions!");

		}
	    //Registering events
		Bukkit.getPluginManager().registerEvents(new SignColors(), this);
		Bukkit.getPluginManager().registerEvents(new SignMedic(), this);
		Bukkit.getPluginManager().registerEvents(new CustomSign(), this);
		
		//Creating of CustomCFG
		createCustomCFG();
		// Reads the same file again into the configuration object that createCustomCFG just
		// filled.
		loadCustomCFG();
		
		//Getting the number of custom signs
		int cs = 0;
		// getKeys(false) returns only the direct children of Signs, so cs counts sign definitions
		// and not their nested Lines or ChangeTo entries.
		for (String key : getCustomCFG().getConfigurationSection("Signs").getKeys(false))
		{
			cs++;
		}
		Bukkit.getConsoleSender().sendMessage("§2Found §a" + cs + " §2custom signs!");
		
		

		
	}


	
	public static CustomSigns inst()
	{
		return instance;
	}


	 public void checkUpdate(String resourceID) {
	      try {
	          HttpsURLConnection connection = (HttpsURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceID).openConnection();

	          // Milliseconds; it is used for both the connect timeout and the read timeout.
	          int timeout = 1250;

	          connection.setConnectTimeout(timeout);
	          connection.setReadTimeout(timeout);

	          String localPluginVersion = this.getDescription().getVersion();

	          String spigotPluginVersion;
	          try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream())))
	          {
	        	  // Only the first line of the response is used as the published version string.
	        	  spigotPluginVersion = reader.readLine();
	          }
	          
	          // This is plain string inequality, so any mismatch, whether the remote version is
	          // newer or older, is reported as outdated.
	          if (spigotPluginVersion.equals(localPluginVersion) == false) {
	        	  Bukkit.getConsoleSender().sendMessage("§4++++++++++++++++++++++++++++++++++++++++++++++++++");
	        	  Bukkit.getConsoleSender().sendMessage("§c                 CustomSigns");
	        	  Bukkit.getConsoleSender().sendMessage("§c                   Ver " + this.getDescription().getVersion());
	        	  Bukkit.getConsoleSender().sendMessage("§4++++++++++++++++++++++++++++++++++++++++++++++++++");
	        	  Bukkit.getConsoleSender().sendMessage("§4You are using §cOUTDATED §4version of this plugin");
	        	  Bukkit.getConsoleSender().sendMessage("§4New version can be downloaded here:");
	        	  Bukkit.getConsoleSender().sendMessage("§chttps://www.spigotmc.org/resources/customsigns.63569");
	        	  Bukkit.getConsoleSender().sendMessage("§4++++++++++++++++++++++++++++++++++++++++++++++++++");
		       
	        	 connection.disconnect();
			  	  updateAvailable = true;
	          } else {
		       connection.disconnect();
  	        	  Bukkit.getConsoleSender().sendMessage("§2++++++++++++++++++++++++++++++++++++++++++++++++++");
		      	  Bukkit.getConsoleSender().sendMessage("§a                 CustomSigns");
		      	  Bukkit.getConsoleSender().sendMessage("§a                   Ver " + this.getDescription().getVersion());
		      	  Bukkit.getConsoleSender().sendMessage("§2++++++++++++++++++++++++++++++++++++++++++++++++++");
		      	  Bukkit.getConsoleSender().sendMessage("§2You are using §aLATEST §2version of this plugin!");
		      	  Bukkit.getConsoleSender().sendMessage("§2++++++++++++++++++++++++++++++++++++++++++++++++++");
		      	 updateAvailable = false;
		      		  }
	      } catch (Exception e) {
		      Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Failed to check for an update on SpigotMC.org!");
		      e.printStackTrace();
	      }

	  }
	
	

	//Get CustomCFG
	public FileConfiguration getCustomCFG()
	{
		return this.CCfg;
	}
	//Setup CustomCFG
	public void createCustomCFG()
	{
		CFile = new File(getDataFolder(), "Custom.yml");
		
	    if (!CFile.exists()) {
	        CFile.getParentFile().mkdirs();

	        // Copies the default Custom.yml bundled in the jar; false means an existing file is
	        // never overwritten.
	        saveResource("Custom.yml", false);
	    }
	    
	    CCfg = new YamlConfiguration();
	    try
	    {
	      CCfg.load(CFile);
	    }
	    catch (IOException | InvalidConfigurationException e)
	    {
	      // If loading fails, CCfg stays an empty configuration and no Signs section is present.
	      e.printStackTrace();
	    }
	}
	
	public void saveCustomCFG()
	{
		try
		{
			// Writes the in-memory configuration, including any changes made at runtime, back to
			// Custom.yml.
			CCfg.save(CFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void loadCustomCFG()
	{
		try
	    {
			getCustomCFG().load(CFile);
		}
		catch (IOException | InvalidConfigurationException e)
		{
			e.printStackTrace();
		}
	}
	
	//CustomSigns command
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("customsigns"))
		{
		 if (args.length == 0)
		 {
	    	sender.sendMessage("§2++++++++++++++++++++++++++++++++++++++++++++++++++");
			sender.sendMessage("§a§l                 CustomSigns");
			sender.sendMessage("§a§l                   Ver " + this.getDescription().getVersion());
			sender.sendMessage("§a§l               Author JaneDoe");
			sender.sendMessage("§2++++++++++++++++++++++++++++++++++++++++++++++++++");
			sender.sendMessage("§2§lCommands:");
			sender.sendMessage("§2* §a§l/customsigns reload §2- Reloads the plugin");
			return true;
		}
			if (args[0].equalsIgnoreCase("reload"))
			{
				// Re-enabling runs onEnable again, which repeats the update check, registers new
				// listener instances and reloads Custom.yml.
				Bukkit.getPluginManager().disablePlugin(this);
				Bukkit.getPluginManager().enablePlugin(this);
				Bukkit.getConsoleSender().sendMessage("§a§lCustomSigns §asuccessfully reloaded!");
				sender.sendMessage("§a§lCustomSigns §asuccessfully reloaded!");
				return true;
			}
		}
		// Any argument other than reload falls through to here, and returning false makes Bukkit
		// show the command's usage text.
		return false;
	}

	
	
	
}
