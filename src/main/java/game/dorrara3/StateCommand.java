/*
 * Clears the db field of the owner's player and selected unit, then, if that unit is not busy,
 * either shows a speech bubble with a random phrase for its state or, for six listed states, asks
 * the GameScreen to apply menu items with an empty Vector.
 */
package game.dorrara3;

import java.util.Vector;

public final class StateCommand implements Action {
    private GameScreen owner;

    public StateCommand(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.player.db = null;
        this.owner.selectedUnit.db = null;
        // States 7, 10, 21, 22, 25 and 31 skip the bubble; a busy unit gets neither a bubble nor
        // menu items, since both branches require isBusy to be false.
        if (!this.owner.selectedUnit.isBusy() && this.owner.selectedUnit.getState() != 7
                && this.owner.selectedUnit.getState() != 10
                && this.owner.selectedUnit.getState() != 22
                && this.owner.selectedUnit.getState() != 31
                && this.owner.selectedUnit.getState() != 21
                && this.owner.selectedUnit.getState() != 25) {
            GameScreen.showBubble(this.owner.selectedUnit,
                    GameAssets.randomPhrase(this.owner.selectedUnit.getState()),
                    500);
            return;
        }
        if (!this.owner.selectedUnit.isBusy()) {
            GameScreen.applyMenuItems(this.owner, this.owner.selectedUnit.getState(), new Vector());
        }
    }

    private static int stateCode(int i) {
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
        }
        return 0;
    }
}
