/*
 * An action that sets Game.loaded to null; the panel passed to the constructor is not kept.
 */
package game.dorrara4;

// ============================================
// Helper: PendingClearer (clears Game.loaded)
// ============================================
public final class PendingClearer implements Action {

    public PendingClearer(TextPanel panel) {
    }

    public final void run() {
        // After ListItemOpener stores its dialog here, running this action drops that reference.
        Game.loaded = null;
    }

    /**
     * 1 to 5 map to themselves, and everything else maps to 0.
     */
    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 768 - 767;

        case 2: // '\002'
            return 0x37 ^ 0x35;

        case 3: // '\003'
            return 787 - 784;

        case 4: // '\004'
            return 503 - 26 ^ 0x1d9;

        case 5: // '\005'
            return 0x3a9 ^ 0x3ac;
        }
        return 0x96 ^ 0x96;
    }
}
