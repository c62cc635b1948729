/*
 * Plain holder grouping a label with two MenuItem entries and a visibility flag. It starts
 * enabled, with timer set from GameResources.nextRandom(10), so separate instances may start with
 * different timers. children is not created here and stays null until assigned.
 */
package game.dorrara4;

import java.util.Vector;

public final class MenuItem2 {

    public int timer;
    public String label;
    public boolean enabled;
    public boolean visible;
    public Vector children;
    public MenuItem first;
    public MenuItem second;

    public MenuItem2(String label, MenuItem first, MenuItem second, boolean visible) {
        this.label = label;
        this.first = first;
        this.second = second;
        this.visible = visible;
        this.enabled = true;
        this.timer = GameResources.nextRandom(10);
    }

    private static int indexOrZero(int index) {
        switch (index) {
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
