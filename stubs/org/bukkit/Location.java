// Stand-in for the Bukkit type org.bukkit.Location.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location
{
	// Every look here is level and straight ahead along z.
	public Vector getDirection()
	{
		return new Vector(0, 0, 1);
	}
}
