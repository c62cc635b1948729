/*
 * Resets the display's grid tile selected by the player's eventTimerC, clears the player's
 * cooldownTicks flag, and then closes the popup. The OpenListAction argument is not kept.
 */
package dorrara.game;

public final class ResetDisplayAction
implements MenuAction {
    public ResetDisplayAction(OpenListAction peer) {
    }

    @Override
    public final void execute() {
        Game.display.gridView.resetGridTile((int)Game.display.player.eventTimerC);
        Game.display.player.cooldownTicks = false;
        Game.popup = null;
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
