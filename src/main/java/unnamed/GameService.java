package unnamed;

public final class GameService extends GameDataManager
{
}
