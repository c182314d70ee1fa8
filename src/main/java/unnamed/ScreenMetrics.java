/*
 * Registers with Static at class load and sets scale 1 and padding 2; clears zeroes both.
 */
package unnamed;

public class ScreenMetrics
{
	public static int scale;
	public static int padding;

	static
	{
		Static.regClass(5);
		cinitclone();
	}

	public static void cinitclone()
	{
		scale = 1;
		padding = 2;
	}

	public static void clears()
	{
		scale = 0;
		padding = 0;
	}
}
