/*
 * Dismisses the current popup when executed, by setting the shared Game.popup field to null. The
 * LoginDispatchAction passed to the constructor is ignored and nothing is stored, so every
 * instance behaves the same.
 */
package dorrara.game;

public final class ClearPopupAction
implements MenuAction {
    public ClearPopupAction(LoginDispatchAction event) {
    }

    @Override
    public final void execute() {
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
