package unnamed;

import static org.junit.Assert.*;
import static unnamed.LoginScreenTest.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import harness.Host;
import main.GameCanvas;
import main.GameMidlet;

/** The item grid, ServerClient, sprites and the class registry. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameScreenTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Host.startServer().addAccount("alice", "secret");
		Host.startMidlet("main.GameMidlet");
		// Points the shared login helper at this MIDlet's login screen before using it.
		ServerRepliesTest.screen = LoginScreen.getInstance();
		login();
	}

	static void login()
	{
		ServerRepliesTest.login("alice", "secret");
		Host.waitFor("the game screen", () -> GameCanvas.currentScreen == GameScreen.getInstance());
	}

	static void menu(int fromEnd)
	{
		// Counts from the end of the game menu: with 6 items, menu(3) picks index 3.
		choose(GameScreen.getInstance().menuItems.size() - fromEnd);
	}

	/**
	 * Swaps System.out for a buffer while user runs, waits for text, restores the stream and
	 * returns all captured output so callers can check several lines and their order.
	 */
	static String server(String text, Runnable user)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true));
		user.run();
		Host.waitFor(text, () -> seen.toString().contains(text));
		System.setOut(out);
		return seen.toString();
	}

	static void onLoop(Runnable code)
	{
		// Runs code under the GameCanvas.instance monitor, so its steps don't interleave with
		// other code locking that object.
		synchronized (GameCanvas.instance)
		{
			code.run();
		}
	}

	static String item()
	{
		// The left command's caption names the selected grid item.
		return ItemGrid.getInstance().leftCommand.caption;
	}

	@Test
	public void a_itemGrid()
	{
		Player player = GameMidlet.player;
		for (short id = 1; id <= 7; id++)
		{
			player.addItem(new IconRef(id));
		}
		menu(3);
		assertSame(ItemGrid.getInstance(), GameCanvas.currentScreen);
		assertEquals("Vật phẩm 1", item());
		// -5 on the selected item sends it, which the server logs as "-80 item 1".
		server("-80 item 1", () -> Host.key(-5));
		Host.key(-4);
		assertEquals("Vật phẩm 2", item());
		server("-80 item 2", () -> Host.key(-5));
		// -2 from item 2 lands on item 7, a step of five places (index 1 to 6); -1 goes back.
		Host.key(-2);
		assertEquals("Vật phẩm 7", item());
		Host.key(-1);
		assertEquals("Vật phẩm 2", item());
		Host.key(-2);
		Host.key(-3);
		Host.key(-3);
		assertEquals("Vật phẩm " + SpriteSheet.items.keys().nextElement(), item());
		// Tapping the far right of the tab bar's top row resets the selection to item 1.
		Host.tap(GameCanvas.screenWidth - 1, TabBar.getInstance().top + 1);
		assertEquals("Vật phẩm 1", item());
		Host.key(-7);
		assertSame(GameScreen.getInstance(), GameCanvas.currentScreen);
		menu(3);
		// Adds the player to the scene, raises an alert and toggles an item in one locked step;
		// afterwards the game screen is current and no popup shows.
		onLoop(() -> {
			EffectManager.effects.addElement(player);
			GameCanvas.showAlert("x");
			FriendRequestManager.toggleItem(player.userId, (short) 1);
		});
		assertSame(GameScreen.getInstance(), GameCanvas.currentScreen);
		assertNull(popup());
	}

	@Test
	public void b_serverClient()
	{
		String seen = server("-80 item 3", () -> onLoop(() -> {
			ServerClient client = ServerClient.getInstance();
			client.sendScore((short) 42);
			client.sendSync();
			client.sendItem((short) 3);
		}));
		// The score and sync lines must be adjacent and in this order in the captured log.
		assertTrue(seen.contains("-14 score 42\nserver <- alice -15 sync"));
		assertEquals("Playsite.example", popup());
		Host.key(-5);
		// menu(2) logs out and the popup remains on the login screen; after logging in again,
		// menu(1), the last entry, quits and ends the MIDlet.
		server("-16 logout", () -> menu(2));
		assertSame(LoginScreen.getInstance(), GameCanvas.currentScreen);
		assertEquals("Playsite.example", popup());
		Host.key(-5);
		login();
		server("-37 quit", () -> menu(1));
		Host.waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet));
	}

	@Test
	public void c_sprites()
	{
		Player player = new Player();
		player.addItem(new IconRef((short) 1));
		// A 120 by 60 image filled black, with one avatar drawn at x 30 and a flipped one at x 90.
		Image image = Image.createImage(120, 60);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 120, 60);
		player.paintAvatar(g, 30, 50, false);
		player.paintAvatar(g, 90, 50, true);
		int[] rgb = new int[7200];
		image.getRGB(rgb, 0, 120, 0, 0, 120, 60);
		for (int p = 0; p < 7200; p++)
		{
			// Compares each pixel with its mirror across the vertical centre: column c pairs with
			// 119 - c in the same row, e.g. p = 125 (row 1, column 5) with 120 + 114 = 234.
			assertEquals(rgb[p], rgb[p - p % 120 + 119 - p % 120]);
		}
		// Pixel row 18, column 22 stays background while row 14, column 26 is painted.
		assertEquals(rgb[0], rgb[18 * 120 + 22]);
		assertNotEquals(rgb[0], rgb[14 * 120 + 26]);
	}

	@Test
	public void d_registry() throws Exception
	{
		String[] numbered = { "0 ItemGrid", "5 ScreenMetrics", "12 Transforms", "13 SpriteSheet", "17 Friend", "19 FriendListScreen", "20 EffectManager",
				"21 FriendRequestManager", "27 Entity", "48 TabBar", "49 main.GameCanvas", "50 main.GameMidlet", "51 ServerClient", "55 LoginScreen",
				"56 CanvasScreen", "57 javak.microedition.midlet.MiDlet" };
		// Defines unnamed, main and javak classes itself from target/classes instead of asking the
		// parent, so their statics start fresh apart from the running MIDlet; findLoadedClass
		// stops a second definition, which would throw LinkageError.
		ClassLoader fresh = new URLClassLoader(new URL[] { new URL("file:target/classes/") }, getClass().getClassLoader())
		{
			protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException
			{
				Class loaded = findLoadedClass(name);
				return loaded != null ? loaded : name.matches("(unnamed|main|javak)\\..*") ? findClass(name) : super.loadClass(name, resolve);
			}
		};
		Class registry = fresh.loadClass("unnamed.Static");
		Object instance = registry.getConstructor().newInstance();
		Field registered = registry.getDeclaredField("staticvector");
		registered.setAccessible(true);
		for (String entry : numbered)
		{
			String[] parts = entry.split(" ");
			int n = Integer.parseInt(parts[0]);
			// Names without a dot get the unnamed prefix, so "17 Friend" becomes unnamed.Friend
			// while "49 main.GameCanvas" stays; true initialises the class before its state is
			// read.
			Class type = Class.forName(parts[1].indexOf('.') < 0 ? "unnamed." + parts[1] : parts[1], true, fresh);
			String initial = state(type);
			// For number n, clears must leave every static non-final field null, 0 or false,
			// cinitclones must restore the state first read, and n must then be in staticvector.
			registry.getMethod("clears", int.class).invoke(instance, n);
			assertTrue(entry, state(type).matches("(null |0 |false )*"));
			registry.getMethod("cinitclones", int.class).invoke(instance, n);
			assertEquals(entry, initial, state(type));
			assertTrue(entry, ((Vector) registered.get(null)).contains(n));
		}
	}

	static String state(Class type) throws Exception
	{
		String state = "";
		for (Field field : type.getDeclaredFields())
		{
			// The mask keeps fields that are static and not final.
			if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == Modifier.STATIC)
			{
				field.setAccessible(true);
				Object value = field.get(null);
				// Primitives and nulls appear by value and other objects by class name, so a
				// re-created object of the same class still compares equal.
				state += (value == null || field.getType().isPrimitive() ? value : value.getClass().getName()) + " ";
			}
		}
		return state;
	}
}
