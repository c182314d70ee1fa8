package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameMidlet;
import main.GameState;

public final class MessageHandler
{
	public static void dispatch()
	{
		Vector frames = Connection.getInstance().frames;

		while (!frames.isEmpty())
		{
			byte[] frame = (byte[]) frames.elementAt(0);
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
				GameState.closePopup();
				GameScreen.getInstance().onShow();
			}
			else
			{
				GameState.showAlert(in.readUTF());
			}

			break;
		case -30:
			if (in.readBoolean())
			{
				NetworkState network = NetworkState.getInstance();
				network.beginMessage((byte) -31);
				network.writeString(login.userField.getText().toLowerCase());
				network.writeString(LoginScreen.registerPassword);
				network.sendMessage();
			}
			else
			{
				GameState.showAlert(in.readUTF());
			}

			break;
		case -31:
			boolean registered = in.readBoolean();
			GameState.showAlert(in.readUTF());

			if (registered)
			{
				new SwitchToLoginAction(login).execute();
			}
		}
	}
}
