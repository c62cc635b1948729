/*
 * Sends status code 2 with the selected unit's cellY through the owner's map renderer, and does
 * nothing when no unit is selected.
 */
package game.dorrara4;

// ============================================
// Helper: CodeSender (sends status code 2 with the selected unit's cellY)
// ============================================
public final class CodeSender implements Action {

    private GameWorld owner;

    public CodeSender(GameWorld world) {
        owner = world;
    }

    public final void run() {
        if (owner.selectedUnit != null) {
            Actor2 unit = (TimedTag) owner.selectedUnit;
            // 0x342 ^ 0x340 is 2; the byte cast keeps only cellY's low 8 bits, so 300 goes out as
            // 44.
            owner.mapRenderer.sendStatus((byte) (0x342 ^ 0x340), (byte) unit.cellY);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 131 - 50 ^ 0x50;

        case 2: // '\002'
            return 734 - 328 ^ 0x194;

        case 3: // '\003'
            return 944 - 941;

        case 4: // '\004'
            return 890 - 886;

        case 5: // '\005'
            return 0x329 ^ 0x32c;
        }
        return 494 - 115 ^ 0x17b;
    }
}
