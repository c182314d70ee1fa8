package harness;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import server.StandInServer;

/**
 * Starts a MIDlet in MicroEmulator's headless mode inside the test JVM, with the stand-in server
 * on a free loopback port, and drives it as the host does: keys and pointer go through the
 * emulator's display. Each test class runs in a JVM of its own (see pom.xml).
 */
public final class Host
{
	/**
	 * Set by the latest startServer; Peer connects to its port.
	 */
	public static StandInServer server;

	/** Starts the stand-in server on a free port and points the client at it. */
	public static StandInServer startServer() throws IOException
	{
		// Port 0 asks for a free port, read back through getPort.
		server = new StandInServer(0);
		server.start();
		System.setProperty("game.host", "localhost");
		System.setProperty("game.port", String.valueOf(server.getPort()));
		return server;
	}

	/** Points the client at a port where nothing listens. */
	public static void noServer() throws IOException
	{
		// Binds only to learn a free loopback port, then closes it so nothing listens there.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		System.setProperty("game.host", "localhost");
		System.setProperty("game.port", String.valueOf(socket.getLocalPort()));
		socket.close();
	}

	public static void startMidlet(String midletClass)
	{
		// With the system class loader the game's classes are the ones the tests load, so tests
		// read and set the game's statics directly.
		Headless.main(new String[] { "--usesystemclassloader", midletClass });
		waitFor("the MIDlet to show its canvas", () -> display() != null && display().getCurrent() != null);
	}

	private static DisplayAccess display()
	{
		// Null until a MIDlet is running, which startMidlet polls for.
		return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static void waitFor(String what, BooleanSupplier condition)
	{
		// Polls every 20 ms for up to 8 s, about 400 checks; a timeout fails the test, naming what
		// was awaited.
		long end = System.currentTimeMillis() + 8000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(20);
		}
	}

	public static void sleep(int millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Presses and releases a key, then gives the game loop a few frames to see it. */
	public static void key(int keyCode)
	{
		// Each key takes 240 ms: held for 120 ms, then 120 ms after the release.
		display().keyPressed(keyCode);
		sleep(120);
		display().keyReleased(keyCode);
		sleep(120);
	}

	public static void type(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			// Each char is sent as its own key code, so 'b' arrives as 98.
			key(text.charAt(i));
		}
	}

	public static void tap(int x, int y)
	{
		display().pointerPressed(x, y);
		sleep(120);
		display().pointerReleased(x, y);
		sleep(120);
	}

	/** A second user on a plain socket: writes frames and collects the frames the server sends. */
	public static final class Peer implements Runnable
	{
		/**
		 * frames is shared with the reader thread; both sides lock it.
		 */
		private final Socket socket;
		private final Vector frames = new Vector();

		public Peer() throws IOException
		{
			socket = new Socket("localhost", server.getPort());
			Thread thread = new Thread(this, "peer");
			// Daemon, so a reader blocked on the socket does not keep the JVM alive.
			thread.setDaemon(true);
			thread.start();
		}

		public interface Payload
		{
			void write(DataOutputStream out) throws IOException;
		}

		public void send(int code, Payload payload) throws IOException
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			payload.write(new DataOutputStream(bytes));
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// A frame is one code byte, a two-byte length and the payload; logging in as bob with
			// pw sends 16 payload bytes (5 for bob, 4 for pw, 7 for 2.4.0) in a 19-byte frame.
			out.writeByte(code);
			out.writeShort(bytes.size());
			bytes.writeTo(out);
			out.flush();
		}

		/** Logs in and returns the id the server gave. */
		public int login(String account, String password) throws IOException
		{
			send(-2, out -> { out.writeUTF(account); out.writeUTF(password); out.writeUTF("2.4.0"); });
			DataInputStream in = next(-2);
			if (!in.readBoolean())
			{
				throw new AssertionError("login refused: " + in.readUTF());
			}
			return in.readInt();
		}

		/** Waits for the next frame with this code and returns its payload. */
		public DataInputStream next(int code)
		{
			// A one-element array lets the lambda hand back the frame.
			byte[][] found = new byte[1][];
			waitFor("a frame " + code, () -> {
				synchronized (frames)
				{
					for (int i = 0; i < frames.size(); i++)
					{
						byte[] frame = (byte[]) frames.elementAt(i);
						// The byte is sign-extended before comparing, so negative codes such as -2
						// match; codes must fit in a byte.
						if (frame[0] == code)
						{
							// Only the first match is taken; other frames stay queued for later
							// calls.
							frames.removeElementAt(i);
							found[0] = frame;
							return true;
						}
					}
					return false;
				}
			});
			// Skips the code byte; the length was not kept.
			return new DataInputStream(new ByteArrayInputStream(found[0], 1, found[0].length - 1));
		}

		public void run()
		{
			try
			{
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true)
				{
					byte code = in.readByte();
					// Stored as the code byte followed by the payload.
					byte[] frame = new byte[in.readUnsignedShort() + 1];
					frame[0] = code;
					in.readFully(frame, 1, frame.length - 1);
					synchronized (frames)
					{
						frames.addElement(frame);
					}
				}
			}
			catch (IOException e)
			{
				// closed
			}
		}
	}
}
