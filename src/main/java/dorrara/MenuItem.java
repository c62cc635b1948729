/*
 * Plain data holder for a menu entry: a label, two widgets for the select and alternate actions,
 * visibility and enabled flags, a state value and a child list, which the constructor leaves null.
 */
package dorrara;

import java.util.Vector;

public final class MenuItem {

    public String label;

    public Widget selectAction;

    public Widget altAction;

    public boolean visible;

    public boolean enabled;

    public int state;

    public Vector children;

    public MenuItem(String name, Widget select, Widget alt, boolean vis) {
        label = name;
        selectAction = select;
        altAction = alt;
        this.visible = vis;
        // 4 ^ 7 is 3, which is nonzero, so every new item starts enabled.
        enabled = (4 ^ 7) != 0;
        // state starts as GameResources.nextRandom(10).
        state = GameResources.nextRandom(10);
    }

    /**
     * 4 ^ 6 is 2 and 7 ^ 4 is 3, so inputs 1 to 5 return themselves and all others 0.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return 4 ^ 6;
            }
            case 3: {
                return 7 ^ 4;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
