/*
 * Action whose run4 calls the static PlayField.showSelectedItem, so its effect does not depend on
 * which PlayField instance was given to the constructor.
 */
package game.dorrara8;

public final class FlushCommand implements Action {
    private PlayField playField;

    public FlushCommand(PlayField playField) {
        this.playField = playField;
    }

    public final void run4() {
        PlayField.showSelectedItem();
    }

    private static int selectIndex(int i) {
        int index = 0;
        switch (i) {
            case 1:
                index = 0x168 ^ 0x169;
                break;
            case 2:
                index = 0x15f ^ 0x15d;
                break;
            case 3:
                index = 0x155 ^ 0x156;
                break;
            case 4:
                index = 544 - 540;
                break;
            case 5:
                index = 0x37 ^ 0x32;
                break;
            default:
                index = 0 ^ 0;
                break;
        }
        return index;
    }
}
