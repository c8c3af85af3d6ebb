/*
 * Boots the compiled plugin into a scripted server whose data root is a fresh temporary folder,
 * then drives it with console commands such as join, spawn, rightclick, use, wait and damage, and
 * compares the printed text exactly or by substring. start() creates the server, so it must run
 * before run() or inventory(), which both use it. start() and run() each clear the shared buffer
 * first, so each call returns only its own output. A second start() in one test loads a new server
 * over the same folder, so the edited config.yml is read back. Expected text carries § formatting
 * codes, the form ChatColor.toString gives.
 */
package me.solravan.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandinServer;

// Each test loads the plugin from target/classes into the stand-in server and plays console lines.
public class MainTest
{
	/**
	 * How a named ItemStack prints: material, a space, then the display name in quotes, as
	 * ItemStack.toString builds it; here a MAGMA_CREAM named in red bold. Every look line that
	 * shows the toggle item in slot 2 is compared against this.
	 */
	private static final String DISABLE = "MAGMA_CREAM \"\u00A7c\u00A7lDisable Stacker\"";

	/**
	 * JUnit makes a new empty folder before each test and deletes it afterwards, so a config.yml
	 * written in one test never reaches another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The server's PrintStream writes here; each helper resets it before acting, so output from
	 * earlier steps never leaks into a later assertion.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandinServer server;

	private String start() throws Exception
	{
		out.reset();
		// Autoflush makes every println land in the buffer at once, and UTF-8 on both ends keeps
		// the § characters intact when the buffer is read back.
		server = new StandinServer(new PrintStream(out, true, "UTF-8"), folder.getRoot());
		// target/classes must already hold the compiled plugin when the tests run.
		server.load(new File("target/classes"));
		return out.toString("UTF-8");
	}

	/**
	 * Lines run in order on the same server and their output is concatenated, so an expected
	 * string lists every printed line in order, each ending in a newline; a command that prints
	 * nothing adds nothing.
	 */
	private String run(String... lines) throws Exception
	{
		out.reset();
		for (String line : lines)
		{
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private PlayerInventory inventory(String name)
	{
		// Only for the name of a joined player, since the entity is cast to Player.
		return ((Player) server.entity(name)).getInventory();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void enableWritesEveryDefaultAndKeepsEditedValues() throws Exception
	{
		assertTrue(start().contains("[SimpleStacker] \u00A79\u00A7lThanks For Purchasing!"));
		// The same count, 26, is checked below as the number of NoPermission messages.
		assertEquals(26, server.permissions.size());
		Path config = folder.getRoot().toPath().resolve("SimpleStacker/config.yml");
		String text = new String(Files.readAllBytes(config), "UTF-8");
		// The header comes first, each of its lines prefixed with "# " when saved.
		assertTrue(text.startsWith("# ============================== SimpleStacker By ExampleDev"));
		Map<String, Object> values = new Yaml().load(text);
		assertEquals(5, values.get("CoolDown-Duration-Seconds"));
		assertEquals(2, values.get("Toggle-Slot-Number"));
		assertEquals(26, ((Map<String, Map<String, Map<?, ?>>>) values.get("Stack")).get("Messages").get("NoPermission").size());

		// Changes three values on disk and restarts: cooldown 5 to 2, toggle slot 2 to 4, and the
		// Cow name &b&nCow to &aCows, whose & code shows up as §a in the refusal below.
		Files.write(config, text.replace("Seconds: 5", "Seconds: 2").replace("Number: 2", "Number: 4").replace("&b&nCow", "&aCows").getBytes("UTF-8"));
		start();
		assertTrue(run("join bob", "spawn Cow", "rightclick bob Cow#1").contains("bob> \u00A7cYou Donot Have The Permission To Stack \u00A7aCows"));
		// With a 2 second cooldown, a use after 1 second is still blocked and the wait message
		// shows 2 rather than 5.
		assertTrue(run("hold bob 4", "use bob", "wait 1", "use bob").contains("You Must Wait \u00A762"));
		// One more second makes 2 in all, so the toggle now goes through.
		assertTrue(run("wait 1", "use bob").contains("You Have Enabled Stacker!"));
	}

	@Test
	public void disableSaysThanksOnStop() throws Exception
	{
		start();
		assertTrue(run("stop").contains("[SimpleStacker] \u00A79\u00A7lThanks For Purchasing!"));
	}

	@Test
	public void stackSeatsEachOnTheTopmostRiderAndRidersTakeNoDamage() throws Exception
	{
		start();
		run("join alice", "op alice", "spawn Cow", "spawn Zombie", "spawn Pig");
		// Clicking Zombie#2 again while it already rides leaves the order Cow, Zombie, Pig
		// unchanged. Damage to riders is cancelled whatever the cause, and once the player quits,
		// Cow#1 takes fall damage again.
		String said = run("rightclick alice Cow#1", "rightclick alice Zombie#2", "rightclick alice Pig#3", "rightclick alice Zombie#2", "look alice", "damage Cow#1 ENTITY_ATTACK", "damage Pig#3 FALL", "quit alice", "damage Cow#1 FALL");
		assertEquals("alice holds AIR | slot 2: " + DISABLE + " | riders: Cow#1 Zombie#2 Pig#3\nEntityDamageEvent cancelled\nEntityDamageEvent cancelled\nCow#1 takes FALL damage\n", said);
	}

	@Test
	public void refusalSendsTheTypesMessageAndStacksNothing() throws Exception
	{
		start();
		// The player holds the Skeleton and PigZombie nodes but is not op.
		run("join bob", "give bob Stacker.Skeleton", "give bob Stacker.PigZombie", "spawn Skeleton WITHER", "spawn Skeleton", "spawn PigZombie");
		String said = run("rightclick bob Skeleton#1", "rightclick bob PigZombie#3", "rightclick bob Skeleton#2", "look bob");
		String refused = "bob> \u00A7cYou Donot Have The Permission To Stack \u00A7b\u00A7n";
		// The refusal names the resolved type: the WITHER skeleton is refused as WitherSkeleton
		// despite Stacker.Skeleton, and the PigZombie is named Zombie; only the normal Skeleton#2
		// ends up riding.
		assertEquals(refused + "WitherSkeleton\n" + refused + "Zombie\nbob holds AIR | slot 2: " + DISABLE + " | riders: Skeleton#2\n", said);
	}

	@Test
	public void playerWithStackingOffIsRefusedAndOneWithItOnIsStacked() throws Exception
	{
		start();
		run("join alice", "join bob", "join carol", "op alice", "hold bob 2", "use bob", "spawn Cow");
		// The second player used the slot 2 item and is off, so stacking them gives the Is Not
		// Playing message; the third is still on, rides on Cow#1, and has fall damage cancelled
		// like a mob rider.
		String said = run("rightclick alice Cow#1", "rightclick alice bob", "rightclick alice carol", "look alice", "damage carol FALL");
		assertEquals("alice> \u00A76bob\u00A7c Is Not Playing Stacker!\nalice holds AIR | slot 2: " + DISABLE + " | riders: Cow#1 carol\nEntityDamageEvent cancelled\n", said);
	}

	@Test
	public void throwLaunchesTheBottomRiderAndReseatsTheRest() throws Exception
	{
		start();
		run("join alice", "op alice", "spawn Cow", "spawn Pig", "spawn Sheep", "rightclick alice Cow#1", "rightclick alice Pig#2", "rightclick alice Sheep#3");
		// Every direction in this server is (0, 0, 1), so the throw shows only in y and z; Cow#1
		// is launched, the thrower hears the sound, and Pig#2 and Sheep#3 stay seated in order.
		assertEquals("Cow#1 velocity (0.0, 1.0, 1.5)\nalice hears GHAST_FIREBALL\nalice holds AIR | slot 2: " + DISABLE + " | riders: Pig#2 Sheep#3\n", run("leftclick alice", "look alice"));
	}

	@Test
	public void loneRiderLeavesAndIsSparedOneFallOnly() throws Exception
	{
		start();
		run("join alice", "op alice", "spawn Cow", "rightclick alice Cow#1");
		// The second leftclick, with no riders left, prints nothing. The thrown cow takes an
		// attack as usual, its first fall is cancelled and its second fall goes through.
		String said = run("leftclick alice", "leftclick alice", "look alice", "damage Cow#1 ENTITY_ATTACK", "damage Cow#1 FALL", "damage Cow#1 FALL");
		assertEquals("Cow#1 velocity (0.0, 1.0, 1.5)\nalice hears GHAST_FIREBALL\nalice holds AIR | slot 2: " + DISABLE + " | riders:\n"
			+ "Cow#1 takes ENTITY_ATTACK damage\nEntityDamageEvent cancelled\nCow#1 takes FALL damage\n", said);
	}

	@Test
	public void toggleNeedsTheExactItemAndWaitsOutTheCooldown() throws Exception
	{
		start();
		run("join alice");
		// A MAGMA_CREAM without the display name, in the held index 0, must do nothing when used.
		inventory("alice").setItem(0, new ItemStack(Material.MAGMA_CREAM));
		assertEquals("", run("use alice"));
		// look numbers slots from 1, so index 0 shows as slot 1 and index 1 as slot 2. The wait of
		// 5 is the default cooldown, and a use right after re-enabling is blocked again.
		String said = run("hold alice 2", "use alice", "use alice", "wait 5", "use alice", "use alice", "look alice");
		String waiting = "alice> \u00A7cYou Must Wait \u00A765\u00A7c To Do That Again!\n";
		assertEquals("alice> \u00A7c\u00A7lYou Have Disabled Stacker!\n" + waiting + "alice> \u00A7a\u00A7lYou Have Enabled Stacker!\n" + waiting
			+ "alice holds " + DISABLE + " | slot 1: MAGMA_CREAM | slot 2: " + DISABLE + " | riders:\n", said);
	}

	@Test
	public void joinPutsTheDisableItemInItsSlot() throws Exception
	{
		start();
		assertEquals("alice holds AIR | slot 2: " + DISABLE + " | riders:\n", run("join alice", "look alice"));
	}

	@Test
	public void clickOnAToggleItemIsCancelledAndOthersPass() throws Exception
	{
		start();
		run("join alice");
		inventory("alice").setItem(2, new ItemStack(Material.SLIME_BALL));
		// click takes a slot number: slot 2 holds the named toggle item, so the inventory closes
		// and the click is cancelled; slot 3 holds a plain SLIME_BALL and slot 4 is empty, and
		// both pass with no output.
		assertEquals("alice's inventory closed\nInventoryClickEvent cancelled\nalice holds AIR | slot 2: " + DISABLE + " | riders:\n",
			run("click alice 2", "click alice 3", "click alice 4", "look alice"));
	}

	@Test
	public void dragWithAToggleItemIsCancelled() throws Exception
	{
		start();
		run("join alice");
		inventory("alice").setItem(2, new ItemStack(Material.SLIME_BALL));
		// Only the drag from slot 2, with the toggle item, is closed and cancelled; the plain
		// SLIME_BALL in slot 3 drags freely.
		assertEquals("alice's inventory closed\nInventoryDragEvent cancelled\n", run("drag alice 2", "drag alice 3"));
	}

	@Test
	public void droppedToggleItemGoesBackToItsSlot() throws Exception
	{
		start();
		run("join alice");
		// Puts the toggle item at index 0, the held slot, and a plain SLIME_BALL where it was, so
		// the drop must restore slot 2 by overwriting that ball.
		inventory("alice").setItem(0, inventory("alice").getItem(1));
		inventory("alice").setItem(1, new ItemStack(Material.SLIME_BALL));
		assertEquals("dropped " + DISABLE + " removed from the world\nalice holds AIR | slot 2: " + DISABLE + " | riders:\n", run("drop alice", "look alice"));
	}

	@Test
	public void rejoiningPlayerHasStackingOnAgain() throws Exception
	{
		start();
		run("join alice", "join bob", "op alice", "hold bob 2", "use bob", "quit bob", "join bob");
		// The second player turned stacking off, quit and joined again, and can be stacked once
		// more, so the off state does not outlast a quit.
		assertTrue(run("rightclick alice bob", "look alice").endsWith("riders: bob\n"));
	}
}
