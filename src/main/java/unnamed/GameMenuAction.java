/*
 * Carries out one game menu choice, picked by option. 0 opens the item grid with a tab of the
 * player's items and a tab of every id in SpriteSheet.items. 1 logs out and shows the login
 * screen. Any other value sends quit and ends the MIDlet.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import main.GameMidlet;

public final class GameMenuAction implements Action
{
	private int option;

	GameMenuAction(int option)
	{
		this.option = option;
	}

	public final void execute()
	{
		if (option == 0)
		{
			Vector tabs = new Vector();
			tabs.addElement(new Command("Đang dùng", null));
			tabs.addElement(new Command("Tất cả", null));
			Vector[] lists = { new Vector(), new Vector() };
			Vector worn = GameMidlet.player.items;

			for (int i = 0; i < worn.size(); i++)
			{
				lists[0].addElement(command(((IconRef) worn.elementAt(i)).id));
			}

			for (Enumeration ids = SpriteSheet.items.keys(); ids.hasMoreElements();)
			{
				lists[1].addElement(command(((Integer) ids.nextElement()).shortValue()));
			}

			ItemGrid grid = ItemGrid.getInstance();
			// pendingItems gets the tab captions before setItems gets the lists, matched by index.
			ItemGrid.pendingItems = tabs;
			ItemGrid.setItems(grid, lists);
			grid.enter();
		}
		else if (option == 1)
		{
			ServerClient.getInstance().sendLogout();
			LoginScreen.getInstance().onShow();
		}
		else
		{
			ServerClient.getInstance().sendQuit();
			GameMidlet.instance.notifyDestroyed();
		}
	}

	private static Command command(short id)
	{
		return new Command("Vật phẩm " + id, new ItemAction(id));
	}
}
