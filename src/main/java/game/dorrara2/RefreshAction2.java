/*
 * A command that clears the db fields of the owning game screen's player and target, then acts on
 * the target by its lock and state.
 */
package game.dorrara2;

import java.util.Vector;

public final class RefreshAction2
implements Command2 {
    private GameScreen2 owner;

    public RefreshAction2(GameScreen2 gameScreen2) {
        this.owner = gameScreen2;
    }

    @Override
    public final void execute() {
        owner.player.db = null;
        owner.target.db = null;
        // A locked target enters this branch and then does nothing; only an unlocked target in
        // state 7, 10, 21, 22, 25 or 31 gets items added, with an empty vector.
        if (owner.target.isLocked() || owner.target.getState() == 7 || owner.target.getState() == 10 || owner.target.getState() == 22 || owner.target.getState() == 31 || owner.target.getState() == 21 || owner.target.getState() == 25) {
            if (!owner.target.isLocked()) {
                GameScreen2.addItems(this.owner, this.owner.target.getState(), new Vector());
            }
        } else {
            // Any other unlocked target shows a label chosen from its state, passing 500.
            GameScreen2.showLabelMessage(owner.target, GameAssets.pickLabel(owner.target.getState()), 500);
        }
    }

    private static int constantFor(int n) {
        switch (n) {
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 1: {
                return 1;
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
