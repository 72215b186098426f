// Stand-in for the server's plugin manager: loads plug-ins through plugin.yml, enables and disables them, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private record Handler(JavaPlugin plugin, Listener listener, Method method, EventHandler options)
	{
	}

	private final boolean placeholderAPI;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(boolean placeholderAPI)
	{
		this.placeholderAPI = placeholderAPI;
	}

	// Loads the plug-in in a jar (or a folder of classes) and gives it the data folder <pluginsFolder>/<name>.
	public JavaPlugin loadPlugin(File file, File pluginsFolder) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.main).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.name));
		plugins.add(plugin);
		return plugin;
	}

	public List<JavaPlugin> getPlugins()
	{
		return plugins;
	}

	// PlaceholderAPI is the only other plug-in, present when the server was started with it.
	public boolean isPluginEnabled(String name)
	{
		return placeholderAPI && name.equals("PlaceholderAPI");
	}

	public void enablePlugin(JavaPlugin plugin)
	{
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin)
	{
		handlers.removeIf(handler -> handler.plugin == plugin);
		plugin.onDisable();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			EventHandler options = method.getAnnotation(EventHandler.class);
			if (options != null)
			{
				handlers.add(new Handler(plugin, listener, method, options));
			}
		}
	}

	// Handlers run by priority, in order of registration within one; the list is copied first,
	// so a handler may disable or enable a plug-in.
	public void callEvent(Event event)
	{
		List<Handler> ordered = new ArrayList<>(handlers);
		ordered.sort(Comparator.comparing(handler -> handler.options.priority()));
		for (Handler handler : ordered)
		{
			if (handler.method.getParameterTypes()[0].isInstance(event) && !(event.isCancelled() && handler.options.ignoreCancelled()))
			{
				try
				{
					handler.method.invoke(handler.listener, event);
				}
				catch (InvocationTargetException e)
				{
					e.getCause().printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
