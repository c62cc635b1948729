/*
 * Sends status code 1 with the selected unit's cellY through the owner's map renderer; when no
 * unit is selected it does nothing.
 */
package game.dorrara4;

// ============================================
// Helper: StatusSender (sends status code 1 with the selected unit's cellY)
// ============================================
public final class StatusSender implements Action {

    private GameWorld owner;

    public StatusSender(GameWorld world) {
        owner = world;
    }

    public final void run() {
        if (owner.selectedUnit != null) {
            // The cast throws ClassCastException unless the selected unit is a TimedTag.
            Actor2 unit = (TimedTag) owner.selectedUnit;
            // 0x249 ^ 0x248 is 1; cellY is cut to its low byte, so 260 becomes 4.
            owner.mapRenderer.sendStatus((byte) (0x249 ^ 0x248), (byte) unit.cellY);
        }
    }

    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 0x111 ^ 0x110;

        case 2: // '\002'
            return 0x3dd ^ 0x3df;

        case 3: // '\003'
            return 676 - 232 ^ 0x1bf;

        case 4: // '\004'
            return 682 - 678;

        case 5: // '\005'
            return 0x2a9 ^ 0x2ac;
        }
        return 144 - 36 ^ 0x6c;
    }
}
