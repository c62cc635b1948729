package game.dorrara8;

import java.util.Vector;

/**
 * Shows the target object in the display's viewer: as a {@link GameItem} when the
 * element at the given index is one, otherwise as an {@link ItemRecord}.
 */
public final class SelectionAction2 implements Action {

    private final Vector items;
    private final int index;
    private final Object target;

    public SelectionAction2(GameScreen3 owner, Vector items, int idx, Object obj) {
        this.items = items;
        this.index = idx;
        this.target = obj;
    }

    public final void run4() {
        if (items.elementAt(index) instanceof GameItem) {
            GameCanvas.display.viewer.show(((GameItem) target).bonus, 659 - 659, 0x134 ^ 0x134);
            return;
        }
        GameCanvas.display.viewer.show(((ItemRecord) target).width, 126 - 124, 0x12a ^ 0x12a);
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1:
                return 0x7e ^ 0x7f;
            case 2:
                return 331 - 101 ^ 0xe4;
            case 3:
                return 550 - 547;
            case 4:
                return 0x299 ^ 0x29d;
            case 5:
                return 0x229 ^ 0x22c;
            default:
                return 761 - 761;
        }
    }
}
