package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Plain stand-in for the game server, which is not part of this project. It listens on a loopback
 * port, keeps its accounts in memory and answers only the messages of the protocol table in
 * README.md. It prints one line for each message it receives.
 */
public final class StandInServer implements Runnable
{
	public static final int DEFAULT_PORT = 19128;

	private final ServerSocket serverSocket;
	private final Hashtable passwords = new Hashtable();
	private final Hashtable ids = new Hashtable();
	private final Vector clients = new Vector();
	private int nextId = 1;

	public StandInServer(int port) throws IOException
	{
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("game.port", DEFAULT_PORT).intValue();
		StandInServer server = new StandInServer(port);
		for (int i = 1; i < args.length; i++)
		{
			int colon = args[i].indexOf(':');
			server.addAccount(args[i].substring(0, colon), args[i].substring(colon + 1));
		}
		System.out.println("stand-in server on port " + server.getPort());
		server.run();
	}

	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	public synchronized int addAccount(String name, String password)
	{
		passwords.put(name, password);
		ids.put(name, new Integer(nextId));
		return nextId++;
	}

	public void start()
	{
		Thread thread = new Thread(this, "stand-in server");
		thread.setDaemon(true);
		thread.start();
	}

	public void close() throws IOException
	{
		serverSocket.close();
		for (Enumeration e = clients.elements(); e.hasMoreElements();)
		{
			((Client) e.nextElement()).socket.close();
		}
	}

	public void run()
	{
		try
		{
			while (true)
			{
				Client client = new Client(serverSocket.accept());
				clients.addElement(client);
				Thread thread = new Thread(client, "client");
				thread.setDaemon(true);
				thread.start();
			}
		}
		catch (IOException e)
		{
			// closed
		}
	}

	private void log(Client client, int code, String text)
	{
		System.out.println("server <- " + (client.name == null ? "?" : client.name) + " " + code + " " + text);
	}

	private synchronized void handle(Client client, int code, DataInputStream in) throws IOException
	{
		switch (code)
		{
		case -1:
			log(client, code, "support " + in.readInt());
			break;
		case -2:
		{
			String account = in.readUTF();
			String password = in.readUTF();
			log(client, code, "login " + account + " version " + in.readUTF());
			Message reply = new Message(-2);
			if (!passwords.containsKey(account))
			{
				reply.out.writeBoolean(false);
				reply.out.writeUTF("Tài khoản không tồn tại.");
			}
			else if (!passwords.get(account).equals(password))
			{
				reply.out.writeBoolean(false);
				reply.out.writeUTF("Sai mật khẩu.");
			}
			else
			{
				client.name = account;
				client.id = ((Integer) ids.get(account)).intValue();
				reply.out.writeBoolean(true);
				reply.out.writeInt(client.id);
				reply.out.writeUTF(account);
			}
			client.send(reply);
			break;
		}
		case -30:
		{
			String account = in.readUTF();
			log(client, code, "register " + account);
			Message reply = new Message(-30);
			reply.out.writeBoolean(!passwords.containsKey(account));
			reply.out.writeUTF(passwords.containsKey(account) ? "Tên tài khoản đã có người dùng." : "");
			client.send(reply);
			break;
		}
		case -31:
		{
			String account = in.readUTF();
			String password = in.readUTF();
			log(client, code, "register password for " + account);
			Message reply = new Message(-31);
			reply.out.writeBoolean(!passwords.containsKey(account));
			reply.out.writeUTF(passwords.containsKey(account) ? "Tên tài khoản đã có người dùng." : "Đăng ký thành công.");
			if (!passwords.containsKey(account))
			{
				addAccount(account, password);
			}
			client.send(reply);
			break;
		}
		case -14:
			log(client, code, "score " + in.readShort());
			break;
		case -15:
			log(client, code, "sync");
			break;
		case -16:
			log(client, code, "logout");
			client.name = null;
			break;
		case -37:
			log(client, code, "quit");
			break;
		case -80:
			log(client, code, "item " + in.readShort());
			break;
		default:
			log(client, code, "unknown");
		}
	}

	/** One frame being written: the command byte, a two-byte length, then the payload. */
	static final class Message
	{
		final int code;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		Message(int code)
		{
			this.code = code;
		}
	}

	final class Client implements Runnable
	{
		final Socket socket;
		String name;
		int id;
		private final OutputStream output;

		Client(Socket socket) throws IOException
		{
			this.socket = socket;
			output = socket.getOutputStream();
		}

		synchronized void send(Message message) throws IOException
		{
			DataOutputStream out = new DataOutputStream(output);
			out.writeByte(message.code);
			out.writeShort(message.bytes.size());
			message.bytes.writeTo(out);
			out.flush();
		}

		public void run()
		{
			try
			{
				InputStream input = socket.getInputStream();
				DataInputStream in = new DataInputStream(input);
				while (true)
				{
					int code = in.readByte();
					byte[] payload = new byte[in.readUnsignedShort()];
					in.readFully(payload);
					handle(this, code, new DataInputStream(new ByteArrayInputStream(payload)));
				}
			}
			catch (IOException e)
			{
				clients.removeElement(this);
			}
		}
	}
}
