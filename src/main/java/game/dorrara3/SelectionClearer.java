/*
 * Clears Game3.loaded by setting it to null; the TextPage passed to the constructor is ignored.
 */
package game.dorrara3;

public final class SelectionClearer implements Action {
    public SelectionClearer(TextPage page) {
    }

    public final void execute() {
        // This undoes the assignment in ItemOpener.execute, so code that reads Game3.loaded
        // afterwards finds no screen there.
        Game3.loaded = null;
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 768 - 767;
            case 2:
                return 0x37 ^ 0x35;
            case 3:
                return 787 - 784;
            case 4:
                return 503 - 26 ^ 0x1d9;
            case 5:
                return 0x3a9 ^ 0x3ac;
            default:
                return 0x96 ^ 0x96;
        }
    }
}
