/*
 * Runs as a reset command that copies level2 into the screen's send lock, marks the display as
 * waiting, moves the owner's menu selection back to the first entry and closes the game menu.
 */
package game.dorrara2;

public final class ResetStateCommand2 implements Command2 {

    private GameScreen2 owner;

    public ResetStateCommand2(final GameScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // Both fields are set before the menu closes, so anything that runs on closing already
        // sees the lock and waiting state.
        GameScreen2.sendLock = GameScreen2.level2;
        Game.display.waiting = (1 != 0);
        final GameScreen2 owner;
        (owner = this.owner).menuList.setSelection(0);
        Game.closeMenu();
    }

    private static int lookupResetCode(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
}
