package unnamed;

public class ScreenMetrics
{
	public static int scale = 1;
	public static int padding = 2;

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
