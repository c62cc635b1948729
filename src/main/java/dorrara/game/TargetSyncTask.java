/*
 * A menu action that, when the player has a target, selects it in the grid view with 0 and the
 * target's eventTimer narrowed to a byte. With no target it does nothing.
 */
package dorrara.game;

public final class TargetSyncTask implements MenuAction {

    private GameScreen2 player;

    public TargetSyncTask(GameScreen2 player) {
        this.player = player;
    }

    public final void perform() {
        if (player.target != null) {
            // The target must be a CountdownSprite, or this cast throws ClassCastException.
            CountdownSprite target = (CountdownSprite) player.target;
            this.player.gridView.select((byte) 0, (byte) target.eventTimer);
        }
    }

    private static int constantFor(int i) {
        switch (i) {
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
