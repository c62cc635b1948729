/*
 * Mutable holder of three public fields; the constructor sets level to -1 and dirty to false, and
 * active keeps its default of false.
 */
package game.dorrara2;

public final class ToggleState {
    public boolean active;
    public int level;
    public boolean dirty;

    public ToggleState() {
        this.level = -1;
        this.dirty = false;
    }

    private static int clampIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
