// Stand-in for the mark of a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener
{
}
