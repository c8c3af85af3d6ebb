// Stand-in for the Bukkit type org.bukkit.entity.Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * Only seven of Bukkit's Entity methods.
 */
public interface Entity
{
	Entity getPassenger();

	boolean setPassenger(Entity passenger);

	boolean leaveVehicle();

	boolean isInsideVehicle();

	void setVelocity(Vector velocity);

	Location getLocation();

	void remove();
}
