// Stand-in for the Bukkit type org.bukkit.entity.Spider.
package org.bukkit.entity;

public interface Spider extends Entity
{
}
