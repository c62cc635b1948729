/*
 * An Action that, when run, stores one value into a Canvas2: into sprites at the given index when
 * primary is set, otherwise into effects. It then refreshes the matching tile's frame and saves
 * the game.
 */
package game.dorrara5;

public final class PendingWrite implements Action {
    private Canvas2 target;
    private final boolean primary;
    private final int index;
    private final int value;

    public PendingWrite(Canvas2 target, boolean primary, int index, int value) {
        this.target = target;
        this.primary = primary;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void execute() {
        // attackMode is set before the tile update because it picks the row of GameCanvas.tiles:
        // row 1 for primary writes, row 0 otherwise. It is put back to 0 once the save has run.
        if (this.primary) {
            GameWorld.attackMode = 1;
            this.target.sprites[this.index] = this.value;
        } else {
            GameWorld.attackMode = 0;
            this.target.effects[this.index] = this.value;
        }
        GameCanvas.tiles[GameWorld.attackMode][this.index].setFrame(this.value, this.primary);
        RecordIO.saveGame();
        GameWorld.attackMode = 0;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapSlot(int value) {
        switch (value) {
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
