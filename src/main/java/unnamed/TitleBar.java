/*
 * Holds bar width and bottom. setup sets the shared static height to lines times lineHeight, so 2
 * lines at 14 give 28.
 */
package unnamed;

public final class TitleBar
{
	public static int height;
	private static TitleBar instance;
	public int top;
	public int bottom;
	public int width;

	public static TitleBar getInstance()
	{
		if (instance == null)
		{
			instance = new TitleBar();
		}

		return instance;
	}

	public void setup(String title, int width, int bottom, int lines)
	{
		this.width = width;
		this.bottom = bottom;
		height = lines * CanvasScreen.lineHeight;
	}
}
