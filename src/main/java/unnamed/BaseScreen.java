/*
 * ScreenMetrics subclass adding a shared margin value of 2.
 */
package unnamed;

public final class BaseScreen extends ScreenMetrics
{
	public static int margin = 2;
}
