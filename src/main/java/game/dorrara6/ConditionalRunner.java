/*
 * An Action that activates its owner only when a current GameState3 exists and either its
 * comboIndex is not -1 or its skillSlot3 is not negative. When there is no current state, it does
 * nothing.
 */
package game.dorrara6;

public final class ConditionalRunner implements Action {

    private GameState3 owner = null;

    public ConditionalRunner(GameState3 owner) {
        this.owner = owner;
    }

    public final void run2() {
        if (GameState3.current != null) {
            if (GameState3.current.comboIndex != 386 - 387) {
                GameState3.activate(owner);
                return;
            }
            // The constant is -1, so this accepts any skillSlot3 of 0 or more.
            if (GameState3.current.skillSlot3 > (0x397 ^ 0xfffffc68)) {
                GameState3.activate(owner);
            }
        }
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 0x360 ^ 0x361;
            case 2: return 159 - 157;
            case 3: return 371 - 368;
            case 4: return 648 - 644;
            case 5: return 0x107 ^ 0x102;
            default: return 0xa5 ^ 0xa5;
        }
    }
}
