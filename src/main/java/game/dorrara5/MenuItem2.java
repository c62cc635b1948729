/*
 * Holder for a menu entry: a label, widgets for normal and selected display, a repeatable flag, a
 * visibility flag that starts true, an options Vector and a blink counter.
 */
package game.dorrara5;

import java.util.Vector;

public final class MenuItem2 {

    public Vector options;

    public String label;

    public MenuItem normalWidget;

    public MenuItem selectedWidget;

    public boolean repeatable;

    public boolean visible;

    public int blinkTick;

    public MenuItem2(String name, MenuItem normalWidget, MenuItem selectedWidget, boolean repeatable) {
        label = name;
        this.normalWidget = normalWidget;
        this.selectedWidget = selectedWidget;
        this.repeatable = repeatable;
        visible = (0xd7 ^ 0xd6) != 0;
        // Starts at randomBelow(10), so separately built entries get independent starting values.
        blinkTick = Resources.randomBelow(493 - 140 ^ 0x16b);
    }

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 0x8a ^ 0x8b;
            case 2:
                return 44 - 42;
            case 3:
                return 94 - 91;
            case 4:
                return 538 - 170 ^ 0x174;
            case 5:
                return 0x363 ^ 0x366;
        }
        return 485 - 197 ^ 0x120;
    }
}
