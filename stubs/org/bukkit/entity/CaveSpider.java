// Stand-in for the Bukkit type org.bukkit.entity.CaveSpider.
package org.bukkit.entity;

public interface CaveSpider extends Spider
{
}
