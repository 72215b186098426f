// Stand-in for a block of the world: its state is a Sign once a sign was written on it, else null.
package org.bukkit.block;

public class Block
{
	private final Object state;

	public Block(Object state)
	{
		this.state = state;
	}

	public Object getState()
	{
		return state;
	}
}
