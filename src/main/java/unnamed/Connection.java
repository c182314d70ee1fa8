/*
 * Shared socket to the game server, opened by the first send, which also starts a reader thread.
 * Each outgoing message is a command byte, a two-byte payload length and the payload. The reader
 * appends each incoming message to frames, with the command byte in front.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameMidlet;

public final class Connection implements Runnable
{
	private static Connection instance;
	public boolean connected;
	public Vector frames = new Vector();
	private StreamConnection socket;
	private DataInputStream in;
	private DataOutputStream out;

	public static Connection getInstance()
	{
		if (instance == null)
		{
			instance = new Connection();
		}

		return instance;
	}

	/**
	 * The descriptor property wins, then the system property, then the default.
	 */
	private static String setting(String key, String value)
	{
		String set = GameMidlet.instance.getAppProperty(key);
		return set != null ? set : System.getProperty(key, value);
	}

	synchronized void send(byte command, byte[] payload)
	{
		try
		{
			if (!connected)
			{
				socket = (StreamConnection) Connector.open("socket://" + setting("game.host", "localhost") + ":" + setting("game.port", "19128"));
				in = socket.openDataInputStream();
				out = socket.openDataOutputStream();
				connected = true;
				new Thread(this).start();
			}

			out.writeByte(command);
			out.writeShort(payload.length);
			out.write(payload);
			out.flush();
		}
		catch (Exception e)
		{
			close(in);
		}
	}

	private synchronized void close(DataInputStream input)
	{
		// Only the failure of the current stream closes the link, so a reader left from an earlier
		// socket cannot drop a newer one.
		if (input == in)
		{
			connected = false;

			try
			{
				socket.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	public void run()
	{
		DataInputStream input = in;

		try
		{
			while (true)
			{
				byte command = input.readByte();
				// The extra byte holds the command at index 0, so a 3-byte payload gives a 4-byte
				// frame.
				byte[] frame = new byte[input.readUnsignedShort() + 1];
				frame[0] = command;
				input.readFully(frame, 1, frame.length - 1);
				frames.addElement(frame);
			}
		}
		catch (Exception e)
		{
			close(input);
		}
	}
}
