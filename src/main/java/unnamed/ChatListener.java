/*
 * Sends the field text to the selected tab's user as message -43, with an int user id and then the
 * string. It then adds the text to that tab with the player's name in front and clears the field.
 */
package unnamed;

import main.GameMidlet;

public final class ChatListener implements Action
{
	private ChatScreen screen;

	ChatListener(ChatScreen screen)
	{
		this.screen = screen;
	}

	public final void execute()
	{
		ChatTab tab = (ChatTab) screen.tabs.elementAt(screen.currentIndex);
		NetworkState network = NetworkState.getInstance();
		network.beginMessage((byte) -43);
		network.writeInt(tab.userId);
		network.writeString(screen.field.getText());
		network.sendMessage();
		tab.addMessage(GameMidlet.player.name + ": " + screen.field.getText());
		screen.field.setText("");
	}
}
