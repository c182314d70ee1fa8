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
	private final Hashtable names = new Hashtable();
	private final Hashtable friends = new Hashtable();
	private int nextId = 1;
	private int status;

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
		names.put(new Integer(nextId), name);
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

	/**
	 * Sends to the logged-in user with this id, or to every logged-in user for id 0; with no message
	 * it only tells whether the user is logged in.
	 */
	private boolean sendTo(int id, Message message) throws IOException
	{
		boolean sent = false;
		for (Enumeration e = clients.elements(); e.hasMoreElements();)
		{
			Client client = (Client) e.nextElement();
			if (client.name != null && (id == 0 || client.id == id))
			{
				if (message != null)
				{
					client.send(message);
				}
				sent = true;
			}
		}
		return sent;
	}

	private Vector friendsOf(int id)
	{
		if (!friends.containsKey(new Integer(id)))
		{
			friends.put(new Integer(id), new Vector());
		}
		return (Vector) friends.get(new Integer(id));
	}

	/** A -40 list as FriendListScreen.parseData reads it, up to its rows. */
	private Message list(String key, String title, int id, int type, int count) throws IOException
	{
		Message list = new Message(-40);
		list.out.writeUTF(key);
		list.out.writeUTF(title);
		list.out.writeInt(id);
		list.out.writeByte(type);
		list.out.writeByte(0);
		list.out.writeShort(count);
		return list;
	}

	/** A -40 list of player rows, up to its menu. */
	private Message players(String key, String title, int id, Vector members) throws IOException
	{
		Message list = list(key, title, id, 1, members.size());
		for (int i = 0; i < members.size(); i++)
		{
			Integer member = (Integer) members.elementAt(i);
			list.out.writeByte(0);
			list.out.writeInt(member.intValue());
			list.out.writeShort(-1);
			list.out.writeUTF((String) names.get(member));
			list.out.writeUTF(sendTo(member.intValue(), null) ? "Đang trực tuyến, có thể nhắn tin" : "Không trực tuyến");
		}
		return list;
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
		case -40:
		{
			log(client, code, "friend list");
			Message reply = players("friendlist", client.name, 0, friendsOf(client.id));
			reply.out.writeByte(2);
			reply.out.writeByte(1);
			reply.out.writeUTF("Người chơi trực tuyến");
			reply.out.writeByte(2);
			reply.out.writeUTF("Thông tin");
			client.send(reply);
			break;
		}
		case -41:
		{
			int id = in.readInt();
			log(client, code, "friend request to " + id);
			Message request = new Message(-41);
			request.out.writeInt(client.id);
			request.out.writeUTF(client.name);
			request.out.writeUTF(client.name + " muốn kết bạn với bạn.");
			sendTo(id, request);
			break;
		}
		case -42:
		{
			int id = in.readInt();
			boolean yes = in.readBoolean();
			log(client, code, "friend answer to " + id + " " + yes);
			if (yes)
			{
				friendsOf(id).addElement(new Integer(client.id));
				friendsOf(client.id).addElement(new Integer(id));
			}
			Message answer = new Message(-42);
			answer.out.writeBoolean(yes);
			answer.out.writeUTF(client.name + (yes ? " đã đồng ý kết bạn." : " từ chối kết bạn."));
			sendTo(id, answer);
			break;
		}
		case -43:
		{
			int id = in.readInt();
			String text = in.readUTF();
			log(client, code, "chat to " + id + " " + text);
			Message chat = new Message(-43);
			chat.out.writeInt(client.id);
			chat.out.writeUTF(client.name);
			chat.out.writeUTF(text);
			sendTo(id, chat);
			break;
		}
		case -44:
		{
			int list = in.readInt();
			in.readInt();
			int row = in.readInt();
			log(client, code, "select list " + list + " row " + row);
			if (list == 1 && row < client.shown.size())
			{
				Integer id = (Integer) client.shown.elementAt(row);
				Message options = new Message(-46);
				options.out.writeInt(id.intValue());
				options.out.writeInt(0);
				options.out.writeUTF((String) names.get(id));
				options.out.writeByte(4);
				options.out.writeUTF("Đổi trạng thái");
				options.out.writeUTF("Gửi lời chào");
				options.out.writeUTF("Bỏ vật phẩm");
				options.out.writeUTF("Đổi vật phẩm");
				client.send(options);
			}
			break;
		}
		case -45:
		{
			int list = in.readInt();
			in.readInt();
			int menu = in.readInt();
			log(client, code, "menu list " + list + " code " + menu);
			Message reply;
			if (menu == 1)
			{
				client.shown = new Vector();
				for (Enumeration e = clients.elements(); e.hasMoreElements();)
				{
					Client other = (Client) e.nextElement();
					if (other.name != null && other != client)
					{
						client.shown.addElement(new Integer(other.id));
					}
				}
				reply = players("online", "Người chơi trực tuyến", 1, client.shown);
			}
			else
			{
				reply = list("info", "Thông tin", 2, 0, 2);
				reply.out.writeShort(-1);
				reply.out.writeUTF(client.name);
				reply.out.writeUTF("Số bạn bè: " + friendsOf(client.id).size());
				reply.out.writeShort(-1);
				reply.out.writeUTF("Máy chủ");
				reply.out.writeUTF("Máy chủ thay thế của trò chơi, chạy trên máy này");
			}
			reply.out.writeByte(0);
			client.send(reply);
			break;
		}
		case -46:
		{
			int id = in.readInt();
			in.readInt();
			int option = in.readInt();
			log(client, code, "option " + option + " for " + id);
			Message update = new Message(-48 - option);
			update.out.writeInt(id);
			if (option == 0)
			{
				update.out.writeShort(++status);
			}
			else if (option == 1)
			{
				update.out.writeByte(1);
				update.out.writeUTF("Lời chào từ " + client.name);
			}
			else if (option == 2)
			{
				update.out.writeInt(1);
			}
			else
			{
				update.out.writeShort(1);
			}
			sendTo(0, update);
			break;
		}
		case -47:
		{
			log(client, code, "enter scene");
			Message self = new Message(-47);
			self.out.writeInt(client.id);
			self.out.writeUTF(client.name);
			for (Enumeration e = clients.elements(); e.hasMoreElements();)
			{
				Client other = (Client) e.nextElement();
				if (other.name != null && other != client)
				{
					Message player = new Message(-47);
					player.out.writeInt(other.id);
					player.out.writeUTF(other.name);
					client.send(player);
					other.send(self);
				}
			}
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
		Vector shown = new Vector();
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
