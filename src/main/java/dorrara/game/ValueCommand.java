/*
 * A menu action that passes a fixed int, given at construction, to the select method of its
 * owner's gridView.
 */
package dorrara.game;

public final class ValueCommand implements MenuAction {
    private GameScreen2 owner;
    private final int value;

    public ValueCommand(GameScreen2 owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    public final void perform() {
        owner.gridView.select(value);
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int valueScale(int index) {
        switch (index) {
            case 1:
                return 230 - 229;
            case 2:
                return 982 - 488 ^ 0x1ec;
            case 3:
                return 0x39c ^ 0x39f;
            case 4:
                return 0x36 ^ 0x32;
            case 5:
                return 397 - 292 ^ 0x6c;
            default:
                return 963 - 963;
        }
    }
}
