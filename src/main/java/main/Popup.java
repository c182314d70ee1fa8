/*
 * Dialog screen that GameCanvas draws and ticks over the current screen while it is activeDialog.
 * It can hold wrapped text, a selectable item list and one text field. open sets the content and
 * builds softkeys: the left and centre run this popup's execute, while the right only closes it.
 * execute closes the dialog, then runs the selected item's action or the stored action.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.CanvasScreen;
import unnamed.Command;
import unnamed.InputField;

public final class Popup extends CanvasScreen implements Action
{
	public String text;
	private Vector items;
	private int index;
	private Action action;
	public InputField textField;

	public void show(Vector items, int index)
	{
		open(null, items, null, null, "Chọn", "Đóng");
		this.index = index;
	}

	public void show(String title, Action action, int inputType)
	{
		textField = new InputField();
		textField.setInputType(inputType);
		textField.setFocused(true);
		open(title, null, action, null, "OK", "Đóng");
	}

	void open(String text, Vector items, Action action, String left, String center, String right)
	{
		this.text = text;
		this.items = items;
		this.action = action;
		index = 0;
		leftCommand = left == null ? null : new Command(left, this);
		centerCommand = center == null ? null : new Command(center, this);
		rightCommand = right == null ? null : new Command(right, GameCanvas.instance);
		GameCanvas.activeDialog = this;
	}

	public void execute()
	{
		// The dialog closes before the action runs, so that action may open a new dialog.
		GameCanvas.activeDialog = null;

		if (items != null && index < items.size())
		{
			((Command) items.elementAt(index)).action.execute();
		}
		else if (action != null)
		{
			action.execute();
		}
	}

	public void updateTick()
	{
		if (items != null)
		{
			// Down adds one and up subtracts one, clamped to the list: with 3 items at index 2,
			// pressing down keeps 2.
			index = Math.max(0, Math.min(items.size() - 1, index + (GameCanvas.keyPressed[8] ? 1 : GameCanvas.keyPressed[2] ? -1 : 0)));
		}

		if (textField != null)
		{
			textField.update();
		}
	}

	public void onKey(int key)
	{
		if (textField != null)
		{
			textField.handleKey(key);
		}
	}

	public void paint(Graphics g)
	{
		int lineHeight = CanvasScreen.lineHeight + 2;
		int width = GameCanvas.screenWidth - 20;
		Vector lines = GameCanvas.textFont.wrap(text == null ? "" : text, width - 8);
		int first = text == null ? 0 : lines.size();
		// Rows are the text lines, then the items, then one row for the field, and the box is
		// centred in the space above the softkey bar.
		int rows = first + (items == null ? 0 : items.size()) + (textField == null ? 0 : 1);
		int y = (GameCanvas.screenHeight - CanvasScreen.softkeyBarHeight - rows * lineHeight) / 2;
		g.setColor(0x303030);
		g.fillRect(10, y - 4, width, rows * lineHeight + 8);

		for (int i = 0; i < rows; i++, y += lineHeight)
		{
			if (items != null && i - first == index)
			{
				g.setColor(0xdaa417);
				g.fillRect(10, y, width, lineHeight);
			}

			// Rows after the text are items when a list exists; otherwise the row holds the text
			// field.
			if (i < first || items != null)
			{
				GameCanvas.textFont.drawString(g, i < first ? (String) lines.elementAt(i) : ((Command) items.elementAt(i - first)).caption, GameCanvas.centerX, y, 2);
			}
			else
			{
				textField.posX = 14;
				textField.posY = y;
				textField.width = width - 8;
				textField.height = lineHeight - 1;
				textField.paint(g);
			}
		}
	}
}
