/*
 * Lets players stack mobs and other players on top of themselves by right-clicking them, and throw
 * the bottom rider forward with a left click. Right-clicking an entity first runs a per-type
 * permission check, whose refusal message comes from the config. It then walks the passenger chain
 * up from the player and seats the entity on the topmost rider. Four shared lists carry state
 * between handlers: toggle holds the names of players who opted out, noDmg and noFall shield
 * riders and thrown entities from damage, and coolDown rate-limits the toggle item. The toggle
 * item is a named slime ball or magma cream written into a configured inventory slot on join, and
 * the inventory, drag and drop handlers keep it there.
 */
package me.solravan.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Horse;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * All four lists are plain ArrayLists that are read and written only from event handlers and sync
 * scheduled tasks. Bukkit runs both on the server main thread, so no locking is used. Lookups are
 * linear scans by equals.
 */
public class Main extends JavaPlugin implements Listener
{
	/**
	 * Names of players who switched stacking off with the toggle item. Only the target of a stack
	 * is checked against it, so a listed player can still stack others. The name is removed on
	 * quit, so each join starts enabled.
	 */
	List<String> toggle = new ArrayList<String>();
	/**
	 * Entities currently riding in a stack. All damage to them is cancelled while they ride, until
	 * they are thrown off or quit.
	 */
	List<Entity> noDmg = new ArrayList<Entity>();
	/**
	 * Entities thrown off by a left click. onDmg cancels their next fall damage and then removes
	 * them; damage of any other cause passes through and keeps the entry.
	 */
	List<Entity> noFall = new ArrayList<Entity>();
	/**
	 * Names of players who used the toggle item within the last CoolDown-Duration-Seconds. Each
	 * entry is removed by a delayed task scheduled at the moment it is added.
	 */
	List<String> coolDown = new ArrayList<String>();
	
	@Override
	public void onEnable()
	{
		//Registers Permissions
		getServer().getPluginManager().addPermission(new Permission("Stacker.Creeper"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Skeleton"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.WitherSkeleton"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Spider"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Zombie"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Slime"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Ghast"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.PigZombie"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Enderman"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.CaveSpider"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Silverfish"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Blaze"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.MagmaCube"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Bat"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Witch"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Pig"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Sheep"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Cow"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Chicken"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Squid"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Wolf"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.MushroomCow"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Ocelot"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Horse"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Villager"));
		getServer().getPluginManager().addPermission(new Permission("Stacker.Player"));
		
		// loadConfig turns on copyDefaults, so the saveConfig call below writes each default added
		// here into the file wherever the key is missing, while values already in the file are
		// kept.
		loadConfig();
		
		// Read in seconds. onLeftClick multiplies it by 20 because the scheduler counts ticks, so
		// the default 5 becomes a 100-tick delay.
		getConfig().addDefault("CoolDown-Duration-Seconds", 5);
		
		// One-based slot number. Handlers subtract 1 to get the inventory index, so the default 2
		// puts the toggle item at index 1.
		getConfig().addDefault("Toggle-Slot-Number", 2);
		
		// Message keys end in the same type names as the permission nodes. Values use & color
		// codes, which translateAlternateColorCodes converts before the message is sent.
		getConfig().addDefault("Stack.Messages.NoPermission.Creeper", "&cYou Donot Have The Permission To Stack &b&nCreeper");
		getConfig().addDefault("Stack.Messages.NoPermission.Skeleton", "&cYou Donot Have The Permission To Stack &b&nSkeleton");
		getConfig().addDefault("Stack.Messages.NoPermission.WitherSkeleton", "&cYou Donot Have The Permission To Stack &b&nWitherSkeleton");
		getConfig().addDefault("Stack.Messages.NoPermission.Spider", "&cYou Donot Have The Permission To Stack &b&nSpider");
		getConfig().addDefault("Stack.Messages.NoPermission.Zombie", "&cYou Donot Have The Permission To Stack &b&nZombie");
		getConfig().addDefault("Stack.Messages.NoPermission.Slime", "&cYou Donot Have The Permission To Stack &b&nSlime");
		getConfig().addDefault("Stack.Messages.NoPermission.Ghast", "&cYou Donot Have The Permission To Stack &b&nGhast");
		getConfig().addDefault("Stack.Messages.NoPermission.PigZombie", "&cYou Donot Have The Permission To Stack &b&nPigZombie");
		getConfig().addDefault("Stack.Messages.NoPermission.Enderman", "&cYou Donot Have The Permission To Stack &b&nEnderman");
		getConfig().addDefault("Stack.Messages.NoPermission.CaveSpider", "&cYou Donot Have The Permission To Stack &b&nCaveSpider");
		getConfig().addDefault("Stack.Messages.NoPermission.Silverfish", "&cYou Donot Have The Permission To Stack &b&nSilverfish");
		getConfig().addDefault("Stack.Messages.NoPermission.Blaze", "&cYou Donot Have The Permission To Stack &b&nBlaze");
		getConfig().addDefault("Stack.Messages.NoPermission.MagmaCube", "&cYou Donot Have The Permission To Stack &b&nMagmaCube");
		getConfig().addDefault("Stack.Messages.NoPermission.Bat", "&cYou Donot Have The Permission To Stack &b&nBat");
		getConfig().addDefault("Stack.Messages.NoPermission.Witch", "&cYou Donot Have The Permission To Stack &b&nWitch");
		getConfig().addDefault("Stack.Messages.NoPermission.Pig", "&cYou Donot Have The Permission To Stack &b&nPig");
		getConfig().addDefault("Stack.Messages.NoPermission.Sheep", "&cYou Donot Have The Permission To Stack &b&nSheep");
		getConfig().addDefault("Stack.Messages.NoPermission.Cow", "&cYou Donot Have The Permission To Stack &b&nCow");
		getConfig().addDefault("Stack.Messages.NoPermission.Chicken", "&cYou Donot Have The Permission To Stack &b&nChicken");
		getConfig().addDefault("Stack.Messages.NoPermission.Squid", "&cYou Donot Have The Permission To Stack &b&nSquid");
		getConfig().addDefault("Stack.Messages.NoPermission.Wolf", "&cYou Donot Have The Permission To Stack &b&nWolf");
		getConfig().addDefault("Stack.Messages.NoPermission.MushroomCow", "&cYou Donot Have The Permission To Stack &b&nMushroomCow");
		getConfig().addDefault("Stack.Messages.NoPermission.Ocelot", "&cYou Donot Have The Permission To Stack &b&nOcelot");
		getConfig().addDefault("Stack.Messages.NoPermission.Horse", "&cYou Donot Have The Permission To Stack &b&nHorse");
		getConfig().addDefault("Stack.Messages.NoPermission.Villager", "&cYou Donot Have The Permission To Stack &b&nVillager");
		
		getConfig().addDefault("Stack.Messages.NoPermission.Player", "&cYou Donot Have The Permission To Stack &b&nPlayer");
		
		
		
		saveConfig();
		
		// Registering this instance as a listener wires up every @EventHandler method below.
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "[SimpleStacker] " + ChatColor.BLUE + ChatColor.BOLD + "Thanks For Purchasing!");
		
	}
	
	@Override
	public void onDisable()
	{
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "[SimpleStacker] " + ChatColor.BLUE + ChatColor.BOLD + "Thanks For Purchasing!");
	}
	
	/**
	 * Does nothing and returns true, so Bukkit never prints a usage message for a command routed
	 * here.
	 */
	public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		
		
		return true;
	}
	
	@EventHandler
	public void onClick(PlayerInteractEntityEvent e)
	{
		final Player p = e.getPlayer();
		Entity ent = e.getRightClicked();
		// The player's direct passenger, which is the bottom of the stack; null when nothing rides
		// the player.
		Entity pas = p.getPassenger();
		
		
		
		// Permission checks run in this order, and the first failing one sends its message and
		// ends the click. Bukkit's subtype relations matter here: a CaveSpider is a Spider, a
		// PigZombie a Zombie, a MagmaCube a Slime and a MushroomCow a Cow. Those mobs therefore
		// need the parent node checked first as well as their own node further down.
		if(ent instanceof Creeper && !p.hasPermission("Stacker.Creeper"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Creeper")));
			return;
		}
		
		if(ent instanceof Skeleton)
		{
			Skeleton s = (Skeleton) ent;
			
			// The required node depends on the skeleton type returned here, not only on the
			// Skeleton class.
			if(s.getSkeletonType() == Skeleton.SkeletonType.NORMAL && !p.hasPermission("Stacker.Skeleton"))
			{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Skeleton")));
				return;
			}
			
			if(s.getSkeletonType() == Skeleton.SkeletonType.WITHER && !p.hasPermission("Stacker.WitherSkeleton"))
			{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.WitherSkeleton")));
				return;
			}
		}
		
		if(ent instanceof Spider && !p.hasPermission("Stacker.Spider"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Spider")));
			return;
		}
		
		if(ent instanceof Zombie && !p.hasPermission("Stacker.Zombie"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Zombie")));
			return;
		}
		
		if(ent instanceof Slime && !p.hasPermission("Stacker.Slime"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Slime")));
			return;
		}
		
		if(ent instanceof Ghast && !p.hasPermission("Stacker.Ghast"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Ghast")));
			return;
		}
		
		if(ent instanceof PigZombie && !p.hasPermission("Stacker.PigZombie"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.PigZombie")));
			return;
		}
		
		if(ent instanceof Enderman && !p.hasPermission("Stacker.Enderman"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Enderman")));
			return;
		}
		
		if(ent instanceof CaveSpider && !p.hasPermission("Stacker.CaveSpider"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.CaveSpider")));
			return;
		}
		
		if(ent instanceof Silverfish && !p.hasPermission("Stacker.Silverfish"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Silverfish")));
			return;
		}
		
		if(ent instanceof Blaze && !p.hasPermission("Stacker.Blaze"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Blaze")));
			return;
		}
		
		if(ent instanceof MagmaCube && !p.hasPermission("Stacker.MagmaCube"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.MagmaCube")));
			return;
		}
		
		if(ent instanceof Bat && !p.hasPermission("Stacker.Bat"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Bat")));
			return;
		}
		
		if(ent instanceof Witch && !p.hasPermission("Stacker.Witch"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Witch")));
			return;
		}
		
		if(ent instanceof Pig && !p.hasPermission("Stacker.Pig"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Pig")));
			return;
		}
		
		if(ent instanceof Sheep && !p.hasPermission("Stacker.Sheep"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Sheep")));
			return;
		}
		
		if(ent instanceof Cow && !p.hasPermission("Stacker.Cow"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Cow")));
			return;
		}
		
		if(ent instanceof Chicken && !p.hasPermission("Stacker.Chicken"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Chicken")));
			return;
		}
		
		if(ent instanceof Squid && !p.hasPermission("Stacker.Squid"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Squid")));
			return;
		}
		
		if(ent instanceof Wolf && !p.hasPermission("Stacker.Wolf"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Wolf")));
			return;
		}
		
		if(ent instanceof MushroomCow && !p.hasPermission("Stacker.MushroomCow"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.MushroomCow")));
			return;
		}
		
		if(ent instanceof Ocelot && !p.hasPermission("Stacker.Ocelot"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Ocelot")));
			return;
		}
		
		if(ent instanceof Horse && !p.hasPermission("Stacker.Horse"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Horse")));
			return;
		}
		
		if(ent instanceof Villager && !p.hasPermission("Stacker.Villager"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Villager")));
			return;
		}
		
		// A player target gets an extra step before stacking: the target's opt-out is checked.
		if(ent instanceof Player && !p.hasPermission("Stacker.Player"))
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Stack.Messages.NoPermission.Player")));
			return;
		}
		
		if(ent instanceof Player && p.hasPermission("Stacker.Player"))
		{
			Player ep = (Player) ent;
			
			// An opted-out target is refused with a message. The clicking player's own toggle
			// state is not looked at.
			if(toggle.contains(ep.getName()))
			{
				p.sendMessage(ChatColor.GOLD + ep.getName() + ChatColor.RED + " Is Not Playing Stacker!");
				return;
			}
			else if(!toggle.contains(ep.getName()))
			{
				// Empty stack: the target becomes the player's direct passenger and is shielded
				// from damage until it is thrown or quits.
				if(pas == null)
				{
					p.setPassenger(ep);
					noDmg.add(ep);
					return;
				}
				else
				{
					// Same chain walk as the general case below, kept inside this branch so the
					// opt-out check applies only to players.
					while(pas != null)
					{
						if(pas.equals(ent))
						{
							return;
						}
						
						Entity nextPas = pas.getPassenger();
						
						if(nextPas == null)
						{
							pas.setPassenger(ep);
							noDmg.add(ep);
							break;
						}
						
						pas = nextPas;
					}
					
					return;
				}
			}
		}
		
		// Non-player targets that passed their permission checks arrive here.
		if(pas == null)
		{
			p.setPassenger(ent);
			noDmg.add(ent);
			return;
		}
		else
		{
			// Walks the passenger chain upward and seats the target on the topmost rider. Example:
			// the player carries A, which carries B. Clicking C gives pas = A and next = B, then
			// pas = B and next = null, so C rides B and the stack reads A, B, C.
			while(pas != null)
			{
				// An entity already riding in this stack stays where it is.
				if(pas.equals(ent))
				{
					return;
				}
				
				Entity nextPas = pas.getPassenger();
				
				// The topmost rider has been found. Adding the target to noDmg here means its
				// damage is cancelled for as long as it stays inside a vehicle.
				if(nextPas == null)
				{
					pas.setPassenger(ent);
					noDmg.add(ent);
					break;
				}
				
				pas = nextPas;
			}
			
			return;
		}
	}
	
	@EventHandler
	public void onLeftClick(PlayerInteractEvent e)
	{
		final Player p = e.getPlayer();
		// Only the bottom rider, the one sitting directly on the player, is ever thrown.
		Entity ent = p.getPassenger();
		
		
		// Left clicks throw, and right clicks below handle the toggle item; any other action does
		// nothing.
		if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK)
		{
			if(ent == null)
			{
				return;
			}
			
			// Single rider: it dismounts, is launched along the look direction, and moves from
			// noDmg to noFall so its landing does no harm. Velocity example: looking level due
			// north gives direction (0, 0, -1); times 1.5 that is (0, 0, -1.5), and setY(1) makes
			// (0, 1, -1.5).
			if(ent.getPassenger() == null)
			{
				ent.leaveVehicle();
				ent.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
				p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1, 1);
				noFall.add(ent);
				
				if(noDmg.contains(ent))
				{
					noDmg.remove(ent);
				}
			}
			
			// Reached only when the bottom rider carries others, since the block above leaves that
			// passenger in place. The thrown entity leaves the player and the rider it carried is
			// seated on the player in its place, so the rest of the stack moves down one step.
			if(ent.getPassenger() != null)
			{
				ent.leaveVehicle();
				p.setPassenger(ent.getPassenger());
				ent.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
				p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1, 1);
				noFall.add(ent);
				
				if(noDmg.contains(ent))
				{
					noDmg.remove(ent);
				}
			}
			
			return;
		}
		
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			// The toggle items are rebuilt on every event and compared with ItemStack.equals. That
			// checks material, amount and meta, so only a single item with exactly this display
			// name matches.
			final ItemStack slime = new ItemStack(Material.SLIME_BALL);
			final ItemMeta sm = slime.getItemMeta();
			
			sm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Enable Stacker");
			slime.setItemMeta(sm);
			
			final ItemStack magma = new ItemStack(Material.MAGMA_CREAM);
			final ItemMeta mm = magma.getItemMeta();
			
			mm.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Disable Stacker");
			magma.setItemMeta(mm);
			
			
			// Holding the magma cream means stacking is on. Using it records the opt-out and swaps
			// in the slime ball, whose name offers the reverse step.
			if(p.getItemInHand().equals(magma))
			{
				if(coolDown.contains(p.getName()))
				{
					// The message quotes the full configured duration, not the time left.
					p.sendMessage(ChatColor.RED + "You Must Wait " + ChatColor.GOLD +  getConfig().getInt("CoolDown-Duration-Seconds") + ChatColor.RED + " To Do That Again!");
					return;
				}
				
				toggle.add(p.getName());
				p.setItemInHand(slime);
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You Have Disabled Stacker!");
				
				coolDown.add(p.getName());
				
				// The task clears the cooldown after 20 ticks per configured second. p is final so
				// the anonymous Runnable can read it.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
				{
					@Override
					public void run()
					{
						coolDown.remove(p.getName());
						
					}
				}, 20*getConfig().getInt("CoolDown-Duration-Seconds"));
				
				return;
			}
			
			// The reverse swap. Both branches share the coolDown list, so switching back is
			// blocked for the same period.
			if(p.getItemInHand().equals(slime))
			{
				if(coolDown.contains(p.getName()))
				{
					p.sendMessage(ChatColor.RED + "You Must Wait " + ChatColor.GOLD +  getConfig().getInt("CoolDown-Duration-Seconds") + ChatColor.RED + " To Do That Again!");
					return;
				}
				
				toggle.remove(p.getName());
				p.setItemInHand(magma);
				p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You Have Enabled Stacker!");
				
				coolDown.add(p.getName());
				
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
				{
					@Override
					public void run()
					{
						coolDown.remove(p.getName());
						
					}
				}, 20*getConfig().getInt("CoolDown-Duration-Seconds"));
				
				return;
			}
		}
		
	}
	
	@EventHandler
	public void onDmg(EntityDamageEvent e)
	{
		// Riders in noDmg are shielded only while isInsideVehicle is true. An entity that left the
		// stack some other way takes damage even if it is still listed.
		if(noDmg.contains(e.getEntity()) && e.getEntity().isInsideVehicle())
		{
			e.setCancelled(true);
			
			return;
		}
		
		// Only reached when the check above did not cancel the event.
		if(noFall.contains(e.getEntity()))
		{
			if(e.getCause() == EntityDamageEvent.DamageCause.FALL)
			{
				e.setCancelled(true);
				noFall.remove(e.getEntity());
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		// Each join writes the magma cream, the enabled state, into the configured slot and
		// overwrites whatever was there. This matches toggle, which onLeave has already cleared
		// for this player.
		final ItemStack slime = new ItemStack(Material.SLIME_BALL);
		final ItemMeta sm = slime.getItemMeta();
		
		sm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Enable Stacker");
		slime.setItemMeta(sm);
		
		final ItemStack magma = new ItemStack(Material.MAGMA_CREAM);
		final ItemMeta mm = magma.getItemMeta();
		
		mm.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Disable Stacker");
		magma.setItemMeta(mm);
		final Player p = e.getPlayer();
		p.getInventory().setItem(getConfig().getInt("Toggle-Slot-Number")-1, magma);
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e)
	{
		final ItemStack slime = new ItemStack(Material.SLIME_BALL);
		final ItemMeta sm = slime.getItemMeta();
		
		sm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Enable Stacker");
		slime.setItemMeta(sm);
		
		final ItemStack magma = new ItemStack(Material.MAGMA_CREAM);
		final ItemMeta mm = magma.getItemMeta();
		
		mm.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Disable Stacker");
		magma.setItemMeta(mm);
		
		// Clicks on either toggle item are cancelled and the inventory closed, which keeps the
		// item from being moved out of its slot by clicking.
		if(e.getWhoClicked() instanceof Player)
		{
			Player p = (Player) e.getWhoClicked();
			
			// getCurrentItem can return null, for example for a click outside the window, so it is
			// checked before equals is called on it.
			if(e.getCurrentItem() == null)
			{
				return;
			}
			
			if(e.getCurrentItem().equals(slime) || e.getCurrentItem().equals(magma))
			{
				e.setCancelled(true);
				p.closeInventory();
			}
		}
	}
	
	@EventHandler
	public void onDrag(InventoryDragEvent e)
	{
		final ItemStack slime = new ItemStack(Material.SLIME_BALL);
		final ItemMeta sm = slime.getItemMeta();
		
		sm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Enable Stacker");
		slime.setItemMeta(sm);
		
		final ItemStack magma = new ItemStack(Material.MAGMA_CREAM);
		final ItemMeta mm = magma.getItemMeta();
		
		mm.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Disable Stacker");
		magma.setItemMeta(mm);
		
		// Same cancel-and-close response as onInvClick.
		if(e.getWhoClicked() instanceof Player)
		{
			Player p = (Player) e.getWhoClicked();
			
			// Dragging is checked by the item on the cursor when the drag began, not by slot contents.
			if(e.getOldCursor().equals(slime) || e.getOldCursor().equals(magma))
			{
				e.setCancelled(true);
				p.closeInventory();
			}
		}
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		
		// Clears only the quitting player's own entries. coolDown is left to its scheduled task,
		// and noFall is not touched.
		if(noDmg.contains(p))
		{
			noDmg.remove(p);
		}
		
		if(toggle.contains(p.getName()))
		{
			toggle.remove(p.getName());
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e)
	{
		final Player p = e.getPlayer();
		
		final ItemStack slime = new ItemStack(Material.SLIME_BALL);
		final ItemMeta sm = slime.getItemMeta();
		
		sm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Enable Stacker");
		slime.setItemMeta(sm);
		
		final ItemStack magma = new ItemStack(Material.MAGMA_CREAM);
		final ItemMeta mm = magma.getItemMeta();
		
		mm.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Disable Stacker");
		magma.setItemMeta(mm);
		
		// A dropped toggle item's entity is removed and a fresh copy is written back into the
		// configured slot, replacing whatever that slot holds. The drop event itself is not
		// cancelled.
		if(e.getItemDrop().getItemStack().equals(slime))
		{
			e.getItemDrop().remove();
			p.getInventory().setItem(getConfig().getInt("Toggle-Slot-Number")-1, slime);
		}
		
		if(e.getItemDrop().getItemStack().equals(magma))
		{
			e.getItemDrop().remove();
			p.getInventory().setItem(getConfig().getInt("Toggle-Slot-Number")-1, magma);
		}
	}
	
	/**
	 * Sets the header, enables copyDefaults and saves. onEnable adds its defaults after this call
	 * and saves again, and that second save is the one that writes them.
	 */
	public void loadConfig()
	{
		getConfig().options().header("============================== SimpleStacker By ExampleDev ==============================");
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
