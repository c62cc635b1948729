/*
 * Action whose execute sends one byte through the session's network and then clears Game.loaded;
 * the session is fixed at construction.
 */
package game.dorrara5;

public final class CancelAction implements Action {
    private GameWorld session;

    public CancelAction(GameWorld session) {
        this.session = session;
    }

    @Override
    public final void execute() {
        // Subtraction binds tighter than XOR, so 799 - 417 is 382 and 382 ^ 382 is 0; the byte
        // sent is 0.
        this.session.network.sendByte((byte)(799 - 417 ^ 382));
        Game.loaded = null;
    }

    private static int lookupSmall(int key) {
        switch (key) {
            case 1: {
                return 0x69 ^ 104;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 735 - 297 ^ 434;
            }
            case 5: {
                return 634 - 250 ^ 389;
            }
        }
        return 0;
    }
}
