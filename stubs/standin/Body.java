// Part of the stand-in Bukkit server: the state of one player, mob or dropped item, behind a proxy that
// implements that entity's Bukkit interface. A player's body is its inventory too.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

class Body implements InvocationHandler, PlayerInventory
{
	private final StandinServer server;
	final String name;
	final Entity self;
	Entity passenger;
	private Entity vehicle;
	boolean op;
	final Set<String> permissions = new HashSet<String>();
	final ItemStack[] slots = new ItemStack[36];
	int held;
	Skeleton.SkeletonType skeletonType = Skeleton.SkeletonType.NORMAL;
	ItemStack itemStack;

	Body(StandinServer server, String name, Class<?> type)
	{
		this.server = server;
		this.name = name;
		self = (Entity) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this);
	}

	static Body of(Entity entity)
	{
		return (Body) Proxy.getInvocationHandler(entity);
	}

	// A call on the proxy goes to the public method of this body with the same name and parameters.
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		if (method.getName().equals("equals"))
		{
			return proxy == args[0];
		}
		try
		{
			// A Bukkit method Body lacks fails here with UndeclaredThrowableException.
			return getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}

	public Entity getPassenger()
	{
		return passenger;
	}

	public boolean setPassenger(Entity entity)
	{
		if (entity == self)
		{
			return false;
		}
		if (entity != null)
		{
			of(entity).leaveVehicle();
		}
		if (passenger != null)
		{
			of(passenger).vehicle = null;
		}
		passenger = entity;
		if (entity != null)
		{
			of(entity).vehicle = self;
		}
		return true;
	}

	public boolean leaveVehicle()
	{
		if (vehicle == null)
		{
			return false;
		}
		of(vehicle).passenger = null;
		vehicle = null;
		return true;
	}

	public boolean isInsideVehicle()
	{
		return vehicle != null;
	}

	public void setVelocity(Vector velocity)
	{
		// Only prints the velocity; nothing moves.
		server.out.println(name + " velocity " + velocity);
	}

	public Location getLocation()
	{
		// Every location is the same empty one, with no world or coordinates.
		return new Location();
	}

	public void remove()
	{
		server.world.values().remove(self);
		server.out.println(name + " removed from the world");
	}

	public String getName()
	{
		return name;
	}

	public PlayerInventory getInventory()
	{
		return this;
	}

	public ItemStack getItemInHand()
	{
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}

	public void setItemInHand(ItemStack item)
	{
		slots[held] = item;
	}

	public void closeInventory()
	{
		server.out.println(name + "'s inventory closed");
	}

	public boolean hasPermission(String node)
	{
		// An op passes every check here, even for nodes Bukkit defaults to false.
		return op || permissions.contains(node);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		server.out.println(name + " hears " + sound);
	}

	public void sendMessage(String message)
	{
		server.out.println(name + "> " + message);
	}

	public ItemStack getItemStack()
	{
		return itemStack;
	}

	public Skeleton.SkeletonType getSkeletonType()
	{
		return skeletonType;
	}

	@Override
	public void setItem(int index, ItemStack item)
	{
		slots[index] = item;
	}

	@Override
	public ItemStack getItem(int index)
	{
		return slots[index];
	}

	@Override
	public String toString()
	{
		return name;
	}
}
