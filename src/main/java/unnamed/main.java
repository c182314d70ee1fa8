package unnamed;

import main.GameCanvas;

public final class main
{
	public static GameCanvas instance;
}
