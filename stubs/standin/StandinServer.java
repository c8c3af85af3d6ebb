// Stand-in for a Bukkit server, not a Minecraft server: it loads one plugin from its jar or classes folder,
// keeps players and mobs, and turns console lines (see README) into the events a server would fire.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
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
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandinServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender
{
	final PrintStream out;
	private final File pluginsFolder;
	private JavaPlugin plugin;
	// Players by name and mobs by id.
	final Map<String, Entity> world = new LinkedHashMap<String, Entity>();
	public final List<Permission> permissions = new ArrayList<Permission>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	// Each waiting task with the tick it is due at.
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long tick;
	private int taskIds;
	private int spawned;

	public StandinServer(PrintStream out, File pluginsFolder)
	{
		this.out = out;
		this.pluginsFolder = pluginsFolder;
	}

	public static void main(String[] args) throws Exception
	{
		StandinServer server = new StandinServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"), new File("plugins"));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null)
		{
			if (!server.run(line))
			{
				return;
			}
		}
		server.run("stop");
	}

	// Loads the class that plugin.yml names, gives it its data folder plugins/<name>/ and enables it.
	public void load(File path) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		plugin = loader.loadClass((String) description.get("main")).asSubclass(JavaPlugin.class).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		Bukkit.setServer(this);
		// Bukkit calls onLoad before onEnable, but this stub calls only onEnable.
		plugin.onEnable();
	}

	// Plays one console line; false once the server has stopped.
	public boolean run(String line)
	{
		String[] words = line.trim().split("\\s+");
		try
		{
			switch (words[0])
			{
				case "join":
					Entity joined = new Body(this, words[1], Player.class).self;
					world.put(words[1], joined);
					fire(new PlayerJoinEvent((Player) joined));
					break;
				case "quit":
					Player quitter = player(words[1]);
					fire(new PlayerQuitEvent(quitter));
					// A player who is gone carries no one and rides nothing.
					quitter.setPassenger(null);
					quitter.leaveVehicle();
					world.remove(words[1]);
					break;
				case "op":
					Body.of(player(words[1])).op = true;
					break;
				case "give":
					Body.of(player(words[1])).permissions.add(words[2]);
					break;
				case "spawn":
					Body mob = new Body(this, words[1] + "#" + (spawned + 1), Class.forName("org.bukkit.entity." + words[1]));
					if (words.length > 2)
					{
						mob.skeletonType = Skeleton.SkeletonType.valueOf(words[2]);
					}
					spawned++;
					world.put(mob.name, mob.self);
					out.println("spawned " + mob.name);
					break;
				case "rightclick":
					fire(new PlayerInteractEntityEvent(player(words[1]), entity(words[2])));
					break;
				case "leftclick":
					fire(new PlayerInteractEvent(player(words[1]), Action.LEFT_CLICK_AIR));
					break;
				case "use":
					fire(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR));
					break;
				case "hold":
					Body.of(player(words[1])).held = slot(words[2]);
					break;
				case "damage":
					if (!fire(new EntityDamageEvent(entity(words[1]), EntityDamageEvent.DamageCause.valueOf(words[2]))))
					{
						out.println(words[1] + " takes " + words[2] + " damage");
					}
					break;
				case "click":
				case "drag":
					Player clicker = player(words[1]);
					int slot = slot(words[2]);
					ItemStack item = clicker.getInventory().getItem(slot);
					if (!fire(words[0].equals("click") ? new InventoryClickEvent(clicker, item) : new InventoryDragEvent(clicker, null, item)))
					{
						clicker.getInventory().setItem(slot, null);
					}
					break;
				case "drop":
					Player dropper = player(words[1]);
					Body dropped = new Body(this, "dropped " + dropper.getItemInHand(), Item.class);
					dropped.itemStack = dropper.getItemInHand();
					dropper.setItemInHand(null);
					fire(new PlayerDropItemEvent(dropper, (Item) dropped.self));
					break;
				case "wait":
					tick += 20 * Long.parseLong(words[1]);
					List<Runnable> due = tasks.keySet().stream().filter(task -> tasks.get(task) <= tick).collect(Collectors.toList());
					tasks.keySet().removeAll(due);
					due.forEach(Runnable::run);
					break;
				case "look":
					Body looked = Body.of(player(words[1]));
					StringBuilder text = new StringBuilder(looked.name + " holds " + looked.getItemInHand());
					for (int i = 0; i < looked.slots.length; i++)
					{
						if (looked.slots[i] != null)
						{
							text.append(" | slot " + (i + 1) + ": " + looked.slots[i]);
						}
					}
					text.append(" | riders:");
					for (Entity rider = looked.passenger; rider != null; rider = Body.of(rider).passenger)
					{
						text.append(" " + rider);
					}
					out.println(text);
					break;
				case "stop":
					plugin.onDisable();
					return false;
				default:
					out.println("unknown line: " + line);
			}
		}
		catch (InvocationTargetException e)
		{
			out.println("the plugin failed: " + e.getCause());
		}
		catch (Exception e)
		{
			out.println("cannot do that: " + e);
		}
		return true;
	}

	public Entity entity(String name)
	{
		if (!world.containsKey(name))
		{
			throw new IllegalArgumentException("no one is named " + name);
		}
		return world.get(name);
	}

	private Player player(String name)
	{
		return (Player) entity(name);
	}

	private static int slot(String number)
	{
		return Integer.parseInt(number) - 1;
	}

	// Hands the event to every handler that takes it; true when it ends cancelled.
	private boolean fire(Event event) throws ReflectiveOperationException
	{
		// An exception from a handler stops the loop and reaches run as an
		// InvocationTargetException, so later handlers never see the event; Bukkit logs the
		// failure and goes on to the next handler.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
		{
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
			{
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
		if (cancelled)
		{
			out.println(event.getClass().getSimpleName() + " cancelled");
		}
		return cancelled;
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return this;
	}

	public BukkitScheduler getScheduler()
	{
		return this;
	}

	/**
	 * Bukkit throws IllegalArgumentException when a permission with the same name is already
	 * defined, but this stub appends duplicates.
	 */
	public void addPermission(Permission perm)
	{
		permissions.add(perm);
	}

	/**
	 * Unlike Bukkit, which also finds non-public handler methods, orders handlers by EventPriority
	 * and honours ignoreCancelled, this stub keeps only public annotated methods and runs them in
	 * the order they were registered; the plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
			{
				handlers.put(method, listener);
			}
		}
	}

	/**
	 * Tasks are keyed by the Runnable, so scheduling the same Runnable twice keeps only the last
	 * due tick, whereas Bukkit schedules each call as its own task.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		tasks.put(task, tick + delay);
		return ++taskIds;
	}

	public void sendMessage(String message)
	{
		out.println(message);
	}

	public String getName()
	{
		return "CONSOLE";
	}
}
