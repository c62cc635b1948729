/*
 * Dismisses the game overlay; the constructor argument is ignored.
 */
package dorrara.game;

public final class RefreshAction2 implements MenuAction {

    public RefreshAction2(GameScreen2 arg1) {
    }

    public final void perform() {
        Game.overlay.dismiss();
    }
}
