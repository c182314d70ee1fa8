/*
 * Keeps an editable text line with a blinking caret. handleKey appends a character or deletes the
 * last one, update advances the blink counter, and paint draws the box. paint masks the text with
 * asterisks when inputType is 2, and shows the caret while cursor / 5 is even.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameFont;

public final class InputField implements Action
{
	public static GameFont font;
	public int cursor;
	public int posX;
	public int posY;
	public int width;
	public int height;
	public Command deleteCommand = new Command("Xóa", this);
	private String text = "";
	private boolean focused;
	private int inputType;

	public void setFocused(boolean focused)
	{
		this.focused = focused;
	}

	public boolean isFocused()
	{
		return focused;
	}

	public void setInputType(int inputType)
	{
		this.inputType = inputType;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
	}

	public String getText()
	{
		return text;
	}

	public void handleKey(int key)
	{
		// Key 8 deletes through execute, the same path deleteCommand uses, and resetting cursor
		// afterwards shows the caret at once.
		if (key == 8)
		{
			execute();
		}
		else
		{
			text += (char) key;
		}

		cursor = 0;
	}

	public void execute()
	{
		if (text.length() > 0)
		{
			text = text.substring(0, text.length() - 1);
		}
	}

	public void update()
	{
		cursor++;
	}

	public void paint(Graphics g)
	{
		String shown = text;

		if (inputType == 2)
		{
			shown = "";

			for (int i = 0; i < text.length(); i++)
			{
				shown += '*';
			}
		}

		if (focused && cursor / 5 % 2 == 0)
		{
			shown += "|";
		}

		g.setClip(posX, posY, width + 1, height + 1);
		g.setColor(focused ? 0xffffff : 0xc8c8c8);
		g.fillRect(posX, posY, width, height);
		g.setColor(0x808080);
		g.drawRect(posX, posY, width, height);
		// Long text shifts left so its end stays visible. Text 120 px wide in a 100 px box shifts
		// by 25 and ends at posX + 97.
		font.drawString(g, shown, posX + 2 - Math.max(0, font.stringWidth(shown) - width + 5), posY + 1, 0);
	}
}
