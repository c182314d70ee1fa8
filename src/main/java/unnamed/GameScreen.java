/*
 * Runs the scene screen, which the local player and other players share. Its left command opens a
 * menu of five commands, and onShow adds the local player to EffectManager.effects and announces
 * it with message -47. paint then lays the entries out in a three-column grid. MessageHandler also
 * fills that list when other players' -47 messages arrive, and selected indexes into it for both
 * the highlight and the friend-request command. Leaving the screen empties the list unless
 * ItemGrid.instance is the current screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

public final class GameScreen extends CanvasScreen implements Action
{
	private static GameScreen instance;
	public Vector menuItems = new Vector();
	public EffectManager effectManager = new EffectManager();
	public int selected;

	public GameScreen()
	{
		leftCommand = new Command("Menu", this);
		menuItems.addElement(new Command("Bạn bè", new Action()
		{
			public void execute()
			{
				FriendListScreen.getInstance().show();
			}
		}));
		menuItems.addElement(new Command("Kết bạn", new Action()
		{
			public void execute()
			{
				// Sends a request for the highlighted entry, or passes null when selected has run
				// past the end of the list.
				FriendRequestManager.sendFriendRequest(selected < EffectManager.effects.size() ? (Friend) EffectManager.effects.elementAt(selected) : null);
			}
		}));
		menuItems.addElement(new Command("Vật phẩm", new GameMenuAction(0)));
		menuItems.addElement(new Command("Đăng xuất", new GameMenuAction(1)));
		menuItems.addElement(new Command("Thoát", new GameMenuAction(2)));
	}

	public static GameScreen getInstance()
	{
		if (instance == null)
		{
			instance = new GameScreen();
		}

		return instance;
	}

	public void resume()
	{
		onShow();
	}

	public void onShow()
	{
		super.onShow();

		// The userId check stops a second onShow, such as one from resume, from adding the player
		// twice or announcing again.
		if (EffectManager.findEffect(GameMidlet.player.userId) == null)
		{
			EffectManager.effects.addElement(GameMidlet.player);
			NetworkState network = NetworkState.getInstance();
			network.beginMessage((byte) -47);
			network.sendMessage();
		}
	}

	public void onLeave()
	{
		if (GameCanvas.currentScreen != ItemGrid.instance)
		{
			EffectManager.clearEffects();
		}
	}

	public void update()
	{
		if (!DialogManager.getInstance().dialogs.isEmpty())
		{
			DialogManager.getInstance().show();
		}
	}

	public void handleInput()
	{
		if (GameCanvas.keyPressed[4] || GameCanvas.keyPressed[6])
		{
			int count = EffectManager.effects.size();
			// Adding count - 1 steps back one place with wrap-around. With 5 entries and selected
			// 0, key 4 gives (0 + 4) % 5 = 4, and key 6 at 4 gives 0.
			selected = (selected + (GameCanvas.keyPressed[6] ? 1 : count - 1)) % count;
		}
	}

	public void execute()
	{
		GameCanvas.menu.show(menuItems, 0);
	}

	public void paint(Graphics g)
	{
		GameCanvas.background.drawBackground(g);

		for (int i = 0; i < EffectManager.effects.size(); i++)
		{
			Player player = (Player) EffectManager.effects.elementAt(i);
			// The Friend-typed alias reaches the status field declared in Friend, which Player's
			// own String status hides.
			Friend friend = player;
			// Columns are 58 px apart and rows 62 px apart, so entry 4 lands at x 88, y 112.
			int x = 30 + i % 3 * 58;
			int y = 50 + i / 3 * 62;
			player.paintAvatar(g, x, y, false);

			if (i == selected)
			{
				GameCanvas.skin.paintSelection(g, x - 29, y, 58, CanvasScreen.lineHeight);
			}

			GameCanvas.textFont.drawString(g, player.name + (friend.status != 0 ? " " + friend.status : ""), x, y, 2);

			// Lines go upward from 36 px above the avatar, one lineHeight per index j, starting at
			// extraIndex.
			for (int j = friend.extraIndex; friend.extras != null && j < friend.extras.size(); j++)
			{
				GameCanvas.textFont.drawString(g, (String) friend.extras.elementAt(j), x - 28, y - 36 - j * CanvasScreen.lineHeight, 0);
			}
		}

		super.paint(g);
	}
}
