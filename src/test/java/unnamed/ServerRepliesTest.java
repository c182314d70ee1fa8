package unnamed;

import static org.junit.Assert.*;
import static unnamed.LoginScreenTest.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Host;
import main.GameCanvas;
import main.GameMidlet;

/** Login and registration against the stand-in server, and the connection status. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerRepliesTest
{
	static LoginScreen screen;

	@BeforeClass
	public static void start() throws Exception
	{
		Host.startServer().addAccount("alice", "secret");
		Host.startMidlet("main.GameMidlet");
		screen = LoginScreen.getInstance();
	}

	/**
	 * Sends key -5 with the user field focused, and returns without waiting, so callers wait for
	 * the reply with Host.waitFor.
	 */
	static void login(String account, String password)
	{
		focus(screen.userField);
		screen.userField.setText(account);
		screen.passField.setText(password);
		Host.key(-5);
	}

	@Test
	public void a_connectionStatus() throws Exception
	{
		Host.waitFor("the socket", () -> Connection.getInstance().connected);
		choose(1);
		assertEquals("Đã kết nối", popup());
		Host.key(-5);
		// The wait below gives the client time to notice the closed server before the status is
		// read again.
		Host.server.close();
		Host.waitFor("the client to see the server go", () -> !Connection.getInstance().connected);
		choose(1);
		assertEquals("Chưa kết nối", popup());
		Host.key(-5);
		Host.startServer().addAccount("alice", "secret");
	}

	@Test
	public void b_loginRefused()
	{
		login("alice", "wrong");
		Host.waitFor("the refusal", () -> "Sai mật khẩu.".equals(popup()));
		Host.key(-5);
		login("nobody", "secret");
		Host.waitFor("the refusal", () -> "Tài khoản không tồn tại.".equals(popup()));
		Host.key(-5);
		// Both refusals must leave the login screen showing and no player set.
		assertSame(screen, GameCanvas.currentScreen);
		assertNull(GameMidlet.player);
	}

	@Test
	public void c_registerThenLogin()
	{
		choose(0);
		screen.userField.setText("Alice");
		screen.passField.setText("pw123");
		screen.confirmField.setText("pw123");
		focus(screen.confirmField);
		Host.key(-5);
		Host.key(-5);
		// The server already holds alice, so refusing Alice means the name check must treat the
		// two as one.
		Host.waitFor("the name taken", () -> "Tên tài khoản đã có người dùng.".equals(popup()));
		Host.key(-5);
		screen.userField.setText("Carol");
		Host.key(-5);
		Host.key(-5);
		Host.waitFor("the registration", () -> "Đăng ký thành công.".equals(popup()));
		assertFalse(screen.registerMode);
		Host.key(-5);
		login("Carol", "pw123");
		Host.waitFor("the game screen", () -> GameCanvas.currentScreen == GameScreen.getInstance());
		// The name comes back lower-case, while the saved setting keeps the typed case.
		assertEquals("carol", GameMidlet.player.name);
		assertEquals(2, GameMidlet.player.userId);
		assertEquals("Carol", Settings.getString("avatarac"));
		Host.key(-6);
		assertSame(GameCanvas.menu, GameCanvas.activeDialog);
	}
}
