/*
 * Base menu entry that pairs a label with the Action to run; its paint does nothing, so an entry
 * draws something only through a subclass such as ItemSprite.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;
    public Action handler;

    public MenuItem(String label, Action handler) {
        this.label = label;
        this.handler = handler;
    }

    public void paint(Graphics graphics, int x, int y) {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for every other value.
     */
    private static int indexToFlag(int index) {
        switch (index) {
            case 1: {
                return 0xa8 ^ 0xa9;
            }
            case 2: {
                return 747 - 409 ^ 0x150;
            }
            case 3: {
                return 261 - 127 ^ 0x85;
            }
            case 4: {
                return 669 - 449 ^ 0xd8;
            }
            case 5: {
                return 218 - 97 ^ 0x7c;
            }
        }
        return 0x8e ^ 0x8e;
    }
}
