/*
 * Shares one MessageWriter buffer for every outgoing message, and each method builds and sends one
 * command. The commands are -1 with a code, -2 login with three strings, -41 friend request, -42
 * reply with a boolean, and a caller-chosen code with three ints. Because the buffer is shared,
 * each message must be sent before the next one begins.
 */
package unnamed;

public final class NetworkState extends MessageWriter
{
	private static NetworkState instance;

	public static NetworkState getInstance()
	{
		if (instance == null)
		{
			instance = new NetworkState();
		}

		return instance;
	}

	public void sendSupportCode(int code)
	{
		beginMessage((byte) -1);
		writeInt(code);
		sendMessage();
	}

	public void login(String account, String password, String version)
	{
		beginMessage((byte) -2);
		writeString(account);
		writeString(password);
		writeString(version);
		sendMessage();
	}

	public void requestFriend(int userId)
	{
		beginMessage((byte) -41);
		writeInt(userId);
		sendMessage();
	}

	public void sendChoice(byte code, int id, int type, int choice)
	{
		beginMessage(code);
		writeInt(id);
		writeInt(type);
		writeInt(choice);
		sendMessage();
	}

	public void replyFriendRequest(int userId, boolean accept)
	{
		beginMessage((byte) -42);
		writeInt(userId);
		writeBoolean(accept);
		sendMessage();
	}
}
