/*
 * Menu callback that, when performed, refreshes the GameScreen3 panel given at construction
 * through the static GameScreen3.refresh, holding no other state.
 */
package dorrara.game;

public final class RefreshTask4 implements MenuAction {
    private GameScreen3 panel;

    public RefreshTask4(GameScreen3 panel) {
        this.panel = panel;
    }

    @Override // dorrara.game.MenuAction
    public final void perform() {
        // The stored panel is passed explicitly because refresh is static rather than an instance
        // method.
        GameScreen3.refresh(this.panel);
    }

    private static int lookupTableValue(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
