/*
 * UI element whose label and action go to UiElement, while its drawing is delegated to the
 * GameItem it wraps.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class DrawableItem extends UiElement
{
    private final GameItem item;

    public DrawableItem(GameState state, String label, Action action, GameItem item) {
        super(label, action);
        this.item = item;
    }

    /**
     * x and y are passed through unchanged, so the item draws exactly at the element's position.
     */
    public final void paint(Graphics g, int x, int y) {
        this.item.render(g, x, y);
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 8 ^ 9;
            }
            case 2 : {
                return 78 ^ 76;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4;
            }
            case 5 : {
                return 621 - 616;
            }
            default : {
                return 208 - 208;
            }
        }
    }
}
