/*
 * Refreshes the menu, then copies the target's eventTimerC into the screen's facing field and sets
 * the grid view to that same value with mode 0.
 */
package dorrara.game;

public final class ShowMenuAction2
implements MenuAction {
    private GameScreen2 game;

    public ShowMenuAction2(GameScreen2 game) {
        this.game = game;
    }

    @Override
    public final void execute() {
        Game.refreshMenu();
        // Both assignments read eventTimerC after refreshMenu has run, so facing and the grid mode
        // always receive the same value.
        this.game.facing = this.game.target.eventTimerC;
        this.game.gridView.setGridMode(this.game.target.eventTimerC, (byte)0);
    }

    private static int lookupConstant(int constantId) {
        block0 : switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
