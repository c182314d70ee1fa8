package unnamed;

public final class ListView
{
	public static int scrollY;
	public static int targetScrollY;
	public boolean active;

	public void setup(int x, int y, int itemWidth, int itemHeight, int width, int contentHeight, int viewWidth, int viewHeight, int count)
	{
		active = true;
	}

	public void scrollTo(int index)
	{
	}
}
