package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;
import main.GameState;

public final class GameScreen extends CanvasScreen implements Action
{
	private static GameScreen instance;
	public Vector menuItems = new Vector();

	public GameScreen()
	{
		leftCommand = new Command("Menu", this);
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

	public void execute()
	{
		GameState.menu.show(menuItems, 0);
	}

	public void paint(Graphics g)
	{
		GameState.background.drawBackground(g);
		GameState.textFont.drawString(g, GameMidlet.player.name, GameState.centerX, GameState.centerY, 2);
		super.paint(g);
	}
}
