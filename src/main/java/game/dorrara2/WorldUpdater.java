/*
 * Command that selects the screen's current target again, passing GameScreen2.selectTarget the
 * target's dc field together with the target itself.
 */
package game.dorrara2;

public final class WorldUpdater implements Command2
{

	private GameScreen2 game;

	public WorldUpdater(GameScreen2 game)
	{
		this.game = game;
	}

    public final void execute() {
        GameScreen2.selectTarget(game.target.dc, game.target);
    }

    private static int valueFor(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
