/*
 * Command that calls commitTiles on the Board given at construction and does nothing else. Unlike
 * several of its sibling commands, it does not close a dialog.
 */
package game.dorrara7;

public final class ReloadAction3 implements Command2 {
    private Board target;

    public ReloadAction3(Board target) {
        this.target = target;
    }

    @Override
    public final void run3() {
        this.target.commitTiles();
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 603 - 279 ^ 0x145;
            case 2:
                return 0x199 ^ 0x19b;
            case 3:
                return 582 - 579;
            case 4:
                return 0x3e8 ^ 0x3ec;
            case 5:
                return 911 - 906;
            default:
                return 0x24 ^ 0x24;
        }
    }
}
