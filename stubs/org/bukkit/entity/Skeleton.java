// Stand-in for the Bukkit type org.bukkit.entity.Skeleton.
package org.bukkit.entity;

public interface Skeleton extends Entity
{
	SkeletonType getSkeletonType();

	enum SkeletonType
	{
		NORMAL, WITHER
	}
}
