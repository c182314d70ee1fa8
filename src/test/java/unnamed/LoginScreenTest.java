package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import harness.Host;
import main.GameCanvas;
import main.GameMidlet;

/** The login screen, with a plain socket standing where the server would be. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginScreenTest
{
	static ServerSocket listener;
	static Socket client;
	static final Vector frames = new Vector();
	static LoginScreen login;

	@BeforeClass
	public static void start() throws Exception
	{
		// A free loopback port with a backlog of 5; game.port is set before the MIDlet starts so
		// its connection lands here, and accept() runs only once.
		listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		System.setProperty("game.port", "" + listener.getLocalPort());
		// Any exception, including the one when e_login closes the socket, ends the reader
		// quietly.
		new Thread(() -> {
			try
			{
				client = listener.accept();
				DataInputStream in = new DataInputStream(client.getInputStream());
				while (true)
				{
					// Each frame is a code byte and a big-endian two-byte length followed by that
					// many bytes, e.g. header -2, 0, 10 gives a 13-byte array; the header stays in
					// the array, so next() reads from offset 3.
					byte[] frame = new byte[3];
					in.readFully(frame);
					byte[] all = new byte[3 + ((frame[1] & 255) << 8 | frame[2] & 255)];
					System.arraycopy(frame, 0, all, 0, 3);
					in.readFully(all, 3, all.length - 3);
					frames.addElement(all);
				}
			}
			catch (Exception e)
			{
			}
		}).start();
		Host.startMidlet("main.GameMidlet");
		login = LoginScreen.getInstance();
	}

	static DataInputStream next(int code) throws Exception
	{
		Host.waitFor("frame " + code, () -> frames.size() > 0);
		// Takes the oldest frame whatever its code and fails on a mismatch, so frames must be
		// consumed in the order the client sends them.
		byte[] frame = (byte[]) frames.remove(0);
		assertEquals(code, frame[0]);
		return new DataInputStream(new ByteArrayInputStream(frame, 3, frame.length - 3));
	}

	static String popup()
	{
		// The open dialog's text, or null when none is open.
		return GameCanvas.activeDialog == null ? null : GameCanvas.activeDialog.text;
	}

	static void choose(int index)
	{
		choose(index, true);
	}

	/**
	 * With menu false the -6 press is skipped, for stepping through a list or dialog already
	 * showing.
	 */
	static void choose(int index, boolean menu)
	{
		if (menu)
		{
			Host.key(-6);
		}
		for (int i = 0; i < index; i++)
		{
			Host.key(-2);
		}
		Host.key(-5);
	}

	static void focus(InputField field)
	{
		// Presses -2 until the field has focus.
		while (!field.isFocused())
		{
			Host.key(-2);
		}
	}

	/**
	 * Captures standard output while user runs and waits for url to appear there, then restores
	 * System.out.
	 */
	static void opens(String url, Runnable user)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true));
		user.run();
		Host.waitFor("a platform request for " + url, () -> seen.toString().contains(url));
		System.setOut(out);
	}

	@Test
	public void a_fieldsFocusAndTyping() throws Exception
	{
		// The first frame after connecting is -1 carrying 0; the user field has focus at start, so
		// "Alice" goes there.
		assertEquals(0, next(-1).readInt());
		Host.type("Alice");
		Host.key(-2);
		assertTrue(login.passField.isFocused());
		Host.type("secret");
		Host.key(-2);
		assertFalse(login.passField.isFocused() || login.userField.isFocused());
		Host.key(-1);
		assertTrue(login.passField.isFocused());
		assertEquals("Alice", login.userField.getText());
		assertEquals("secret", login.passField.getText());
		// A new LoginScreen reads the saved values when built; stored avatarcheck 1 gives
		// avatarCheck false.
		Settings.putString("avatarac", "bob");
		Settings.putString("avatarpass", "pw");
		Settings.putInt("avatarcheck", 1);
		LoginScreen fresh = new LoginScreen();
		assertEquals("bob", fresh.userField.getText());
		assertEquals("pw", fresh.passField.getText());
		assertFalse(fresh.avatarCheck);
	}

	@Test
	public void b_remember()
	{
		// From the password field, where a_ left focus, -2 reaches the remember control; -5 and
		// the tap each flip it.
		Host.key(-2);
		boolean check = login.avatarCheck;
		Host.key(-5);
		assertEquals(!check, login.avatarCheck);
		Host.tap(40, GameCanvas.centerY + 35);
		assertEquals(check, login.avatarCheck);
		// avatarCheck true saves the account and writes 0; false clears the password and writes 1.
		login.avatarCheck = true;
		login.saveCredentials();
		assertEquals("Alice", Settings.getString("avatarac"));
		assertEquals(0, Settings.getInt("avatarcheck"));
		login.avatarCheck = false;
		login.saveCredentials();
		assertEquals("", Settings.getString("avatarpass"));
		assertEquals(1, Settings.getInt("avatarcheck"));
	}

	@Test
	public void c_menu()
	{
		choose(0);
		assertTrue(login.registerMode);
		choose(0);
		assertFalse(login.registerMode);
		choose(1);
		assertEquals("Đã kết nối", popup());
		Host.key(-5);
		// Entry 2 opens GameCanvas.inputDialog, closed with -5; entry 3 issues the update check
		// URL with the game number and version.
		choose(2);
		assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
		Host.key(-5);
		assertNull(popup());
		opens("checkupdate&game=8&version=2.4.0", () -> choose(3));
	}

	@Test
	public void d_register() throws Exception
	{
		choose(0);
		login.userField.setText("");
		login.passField.setText("");
		// The sixth row passes every check and leaves the terms popup open, so only the first five
		// popups are dismissed.
		String[][] cases = { { "", "", "", "Bạn chưa nhập tên tài khoản" }, { "alice", "", "", "Bạn chưa nhập mật khẩu lần một." },
				{ "alice", "pw1", "", "Bạn chưa nhập mật khẩu lần hai." }, { "bob", "pw1", "pw1", "Tên tài khoản phải nhiều hơn 5 ký tự" },
				{ "Alice", "pw1", "pw2", "Mật khẩu không chính xác." }, { "Alice", "pw1", "pw1", "Bạn phải chấp nhận điều khoản." } };
		focus(login.confirmField);
		for (int i = 0; i < cases.length; i++)
		{
			login.userField.setText(cases[i][0]);
			login.passField.setText(cases[i][1]);
			login.confirmField.setText(cases[i][2]);
			Host.key(-5);
			assertEquals(cases[i][3], popup());
			if (i < 5)
			{
				Host.key(-5);
			}
		}
		// The third entry of the open terms popup opens the URL.
		opens("Http://Playhub.example", () -> choose(2, false));
		Host.key(-5);
		Host.key(-2);
		Host.key(-5);
		Host.sleep(300);
		// No frame may have been sent yet; the 300 ms pause gives the client time to send one if
		// it would.
		assertTrue(frames.isEmpty());
		Host.key(-5);
		Host.key(-5);
		// Registration sends -30 with the name lower-cased from "Alice" and keeps the password in
		// registerPassword.
		assertEquals("alice", next(-30).readUTF());
		assertEquals("pw1", LoginScreen.registerPassword);
		// -7 and choose(0) leave register mode for e_login.
		Host.key(-7);
		choose(0);
	}

	@Test
	public void e_login() throws Exception
	{
		focus(login.userField);
		login.userField.setText("");
		// With an empty password, -5 moves focus to the password field and sends nothing.
		Host.key(-5);
		login.userField.setText("Alice");
		login.passField.setText("");
		Host.key(-5);
		assertTrue(login.passField.isFocused());
		assertTrue(frames.isEmpty());
		Host.type("pw1");
		Host.key(-5);
		// The wait dialog offers "Hủy" on its right command while login runs.
		assertEquals("Hủy", GameCanvas.activeDialog.rightCommand.caption);
		// Another -1 frame with 0 comes ahead of the -2 login frame, which carries the lower-cased
		// name, the password and the version string.
		assertEquals(0, next(-1).readInt());
		DataInputStream in = next(-2);
		assertEquals("alice", in.readUTF());
		assertEquals("pw1", in.readUTF());
		assertEquals("2.4.0", in.readUTF());
		assertTrue(Connection.getInstance().connected);
		Host.key(-7);
		// Closing both sockets ends the reader thread; once the client notices, -5 retries and
		// shows the same wait dialog, which -7 closes.
		client.close();
		listener.close();
		Host.waitFor("the client to see the socket close", () -> !Connection.getInstance().connected);
		Host.key(-5);
		assertEquals("Hủy", GameCanvas.activeDialog.rightCommand.caption);
		Host.key(-7);
		assertNull(popup());
	}

	@Test
	public void z_exit()
	{
		// Entry 4 asks for exit confirmation and -6 confirms it, ending the MIDlet.
		choose(4);
		assertEquals(" thoát?", popup());
		Host.key(-6);
		Host.waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet));
	}
}
