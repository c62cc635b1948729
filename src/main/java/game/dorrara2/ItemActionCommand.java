/*
 * Action that sends a target action for the screen's current target to the battle view.
 */
package game.dorrara2;

public final class ItemActionCommand implements Action {
    private GameScreen2 owner;
    public ItemActionCommand(GameScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.target != null) {
            // The target must be a CountdownItem or the cast throws; nothing happens when there is
            // no target.
            Sprite2 target = (CountdownItem) owner.target;
            // Sends action code 4 with the target's charId narrowed to a byte.
            owner.battleView.sendTargetAction((byte) 4, (byte) target.charId);
        }
    }

    private static int actionDelay(int idx) {
        switch (idx) {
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
        }
        return 0;
    }
}
