/*
 * Singleton that writes short outgoing messages. Each send method opens a message with its own
 * negative command byte, writes an optional short payload and sends it. All but sendItem then show
 * an alert with a fixed text. The static block registers it as class 51 with Static, and clears()
 * drops the instance so getInstance() builds a new one.
 */
package unnamed;

import main.GameCanvas;

public final class ServerClient extends MessageWriter
{

	private static ServerClient instance;

	static
	{
		Static.regClass(51);
		cinitclone();
	}

	public static ServerClient getInstance()
	{
		if(instance == null)
			instance = new ServerClient();
		return instance;
	}

	public final void sendScore(short score)
	{
		beginMessage((byte)-14);
		writeShort(score);
		sendMessage();
		GameCanvas.showAlert("Playsite.example");
	}

	public final void sendSync()
	{
		beginMessage((byte)-15);
		sendMessage();
		GameCanvas.showAlert("Playsite.example");
	}

	public final void sendLogout()
	{
		beginMessage((byte)-16);
		sendMessage();
		GameCanvas.showAlert("Playsite.example");
	}

	public final void sendQuit()
	{
		beginMessage((byte)-37);
		sendMessage();
		GameCanvas.showAlert("Playsite.example");
	}

	public final void sendItem(short item)
	{
		beginMessage((byte)-80);
		writeShort(item);
		sendMessage();
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
		instance = null;
	}
}
