/*
 * An action whose run step activates the shared WorldScreen instance; the screen passed to the
 * constructor is not kept.
 */
package game.dorrara4;

// ============================================
// Helper: CacheRefresher (activates the world screen)
// ============================================
public final class CacheRefresher implements Action {

    public CacheRefresher(ItemListScreen2 screen) {
    }

    public final void run() {
        WorldScreen.getInstance().activate();
    }

    /**
     * Maps 1 to 5 onto themselves, e.g. case 3 computes 431 ^ 0x1ac = 3; any other input gives 0.
     */
    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 0x1f ^ 0x1e;

        case 2: // '\002'
            return 183 - 181;

        case 3: // '\003'
            return 882 - 451 ^ 0x1ac;

        case 4: // '\004'
            return 596 - 592;

        case 5: // '\005'
            return 405 - 400;
        }
        return 880 - 880;
    }
}
