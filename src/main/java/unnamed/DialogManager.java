/*
 * Screen showing queued dialogs through one shared instance. show records the current screen,
 * picks the first dialog, takes its softkeys and makes itself current. paint draws that dialog's
 * title and its text wrapped and centred from y 40. removeDialog drops a dialog and returns to the
 * recorded screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class DialogManager extends CanvasScreen
{
	private static DialogManager instance;
	public Vector dialogs = new Vector();
	public int currentIndex;
	private CanvasScreen previousScreen;

	public static DialogManager getInstance()
	{
		if (instance == null)
		{
			instance = new DialogManager();
		}

		return instance;
	}

	public Dialog getDialog(int index)
	{
		return (Dialog) dialogs.elementAt(index);
	}

	public void addDialog(Dialog dialog)
	{
		dialogs.addElement(dialog);
	}

	public void removeDialog(Dialog dialog)
	{
		dialogs.removeElement(dialog);
		previousScreen.goBack();
	}

	public void show()
	{
		previousScreen = GameCanvas.currentScreen;
		// At least one dialog must be queued, or elementAt throws.
		Dialog dialog = getDialog(currentIndex = 0);
		leftCommand = dialog.leftCommand;
		rightCommand = dialog.rightCommand;
		onShow();
	}

	public void paint(Graphics g)
	{
		Dialog dialog = getDialog(currentIndex);
		GameCanvas.background.drawBackground(g);
		GameCanvas.skin.paintHeader(g, dialog.title, "", "");
		Vector lines = GameCanvas.textFont.wrap(dialog.text, GameCanvas.screenWidth - 8);

		for (int i = 0; i < lines.size(); i++)
		{
			GameCanvas.textFont.drawString(g, (String) lines.elementAt(i), GameCanvas.centerX, 40 + i * CanvasScreen.lineHeight, 2);
		}
	}
}
