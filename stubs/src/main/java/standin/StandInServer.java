// Stand-in game server: loads the plug-in, enables it, then turns each typed line into a player's or the console's action.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer
{
	private final PluginManager manager;
	private final JavaPlugin plugin;
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Block> blocks = new HashMap<>();

	public StandInServer(File pluginFile, boolean placeholderAPI, File pluginsFolder) throws Exception
	{
		manager = new PluginManager(placeholderAPI);
		Bukkit.setPluginManager(manager);
		plugin = manager.loadPlugin(pluginFile, pluginsFolder);
		manager.enablePlugin(plugin);
	}

	// Arguments: the plug-in jar, then --papi when PlaceholderAPI is to be present.
	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(new File(args[0]), Arrays.asList(args).contains("--papi"), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine())
		{
			server.handle(line);
		}
		server.manager.disablePlugin(server.plugin);
	}

	// perm <player> <node>, sign <player> <id> <l1>|<l2>|<l3>|<l4>, click <player> <id>,
	// as <player> <command line>; any other line is a console command.
	public void handle(String line)
	{
		String[] words = line.split(" ", 3);
		switch (words[0])
		{
			case "perm" -> player(words[1]).permissions.add(words[2]);
			case "sign" -> sign(player(words[1]), words[2].split(" ", 2));
			case "click" -> click(player(words[1]), blocks.getOrDefault(words[2], new Block(null)));
			case "as" -> Bukkit.dispatchCommand(player(words[1]), words[2]);
			default -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
		}
	}

	private Player player(String name)
	{
		return players.computeIfAbsent(name, Player::new);
	}

	// A right-click on a block comes as one event for each hand, the main hand first.
	private void click(Player player, Block block)
	{
		for (EquipmentSlot hand : EquipmentSlot.values())
		{
			manager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, hand));
		}
	}

	private void sign(Player player, String[] idAndText)
	{
		SignChangeEvent event = new SignChangeEvent(player, Arrays.copyOf((idAndText[1] + "||||").split("\\|", -1), 4));
		manager.callEvent(event);
		if (event.isCancelled())
		{
			System.out.println("Sign " + idAndText[0] + " was cancelled");
			return;
		}
		blocks.put(idAndText[0], new Block(new Sign(event.getLines())));
		System.out.println("Sign " + idAndText[0] + ": " + String.join(" | ", event.getLines()));
	}
}
