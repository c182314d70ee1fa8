/*
 * Decodes server frames. dispatch drains Connection's frame queue oldest first, treating byte 0 as
 * the command and the rest as the payload that handle reads. Each case reads its fields in the
 * order the server writes them and updates the matching screen or shared list. Unknown commands
 * are ignored.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.GameMidlet;

public final class MessageHandler
{
	public static void dispatch()
	{
		Vector frames = Connection.getInstance().frames;

		while (!frames.isEmpty())
		{
			byte[] frame = (byte[]) frames.elementAt(0);
			// The frame is removed before handling, so a frame whose read fails with IOException
			// is dropped and the loop moves on.
			frames.removeElementAt(0);

			try
			{
				handle(frame[0], new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1)));
			}
			catch (IOException e)
			{
			}
		}
	}

	private static void handle(byte command, DataInputStream in) throws IOException
	{
		LoginScreen login = LoginScreen.getInstance();

		switch (command)
		{
		case -2:
			if (in.readBoolean())
			{
				login.saveCredentials();
				GameMidlet.player = new Player();
				GameMidlet.player.userId = in.readInt();
				GameMidlet.player.name = in.readUTF();
				GameCanvas.closePopup();
				// onShow adds the new player to the scene list and sends -47 to announce it.
				GameScreen.getInstance().onShow();
			}
			else
			{
				GameCanvas.showAlert(in.readUTF());
			}

			break;
		case -30:
			if (in.readBoolean())
			{
				NetworkState network = NetworkState.getInstance();
				// A successful -30 reply continues registration by sending -31 with the lowercased
				// user name and the registration password.
				network.beginMessage((byte) -31);
				network.writeString(login.userField.getText().toLowerCase());
				network.writeString(LoginScreen.registerPassword);
				network.sendMessage();
			}
			else
			{
				GameCanvas.showAlert(in.readUTF());
			}

			break;
		case -31:
			boolean registered = in.readBoolean();
			GameCanvas.showAlert(in.readUTF());

			if (registered)
			{
				new SwitchToLoginAction(login).execute();
			}

			break;
		case -40:
			String key = in.readUTF();
			// ByteArrayInputStream reports the exact remaining count, so data takes the whole rest
			// of the payload after the key.
			byte[] data = new byte[in.available()];
			in.readFully(data);
			FriendListScreen.dataCache.put(key, data);
			FriendListScreen.getInstance().loadFromCache(key);
			break;
		case -41:
			Friend friend = new Friend();
			friend.userId = in.readInt();
			friend.name = in.readUTF();
			FriendRequestManager.getInstance().showRequestDialog(friend, in.readUTF());
			break;
		case -42:
			FriendRequestManager.showFriendMessage(in.readBoolean(), in.readUTF());
			break;
		case -43:
			ChatScreen chat = ChatScreen.getInstance();
			int from = in.readInt();
			String name = in.readUTF();
			ChatTab tab = chat.findChat(from);

			if (tab == null)
			{
				// A sender without a tab gets a new one with the default tab's icon before the
				// line is added.
				chat.addChat(tab = new ChatTab(name, from, new Command("Chat", new ChatListener(chat)), ChatScreen.defaultTab.icon, true));
			}

			tab.addMessage(name + ": " + in.readUTF());
			break;
		case -46:
			int target = in.readInt();
			int type = in.readInt();
			String title = in.readUTF();
			String[] options = new String[in.readByte()];

			for (int i = 0; i < options.length; i++)
			{
				options[i] = in.readUTF();
			}

			FriendRequestManager.getInstance().showOptions(target, type, title, options);
			break;
		case -47:
			Player player = new Player();
			player.userId = in.readInt();
			player.name = in.readUTF();

			// Repeated announcements for the same userId are ignored.
			if (EffectManager.findEffect(player.userId) == null)
			{
				EffectManager.effects.addElement(player);
			}

			break;
		case -48:
			FriendRequestManager.setPlayerStatus(in.readInt(), in.readShort());
			break;
		case -49:
			int id = in.readInt();
			Vector extras = new Vector();

			// A count of zero or less yields an empty list.
			for (int n = in.readByte(); n > 0; n--)
			{
				extras.addElement(in.readUTF());
			}

			FriendRequestManager.setPlayerExtras(id, extras);
			break;
		case -50:
			FriendRequestManager.removeItem(in.readInt(), in.readInt());
			break;
		case -51:
			FriendRequestManager.toggleItem(in.readInt(), in.readShort());
		}
	}
}
