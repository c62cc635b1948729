/*
 * Draws an inventory item's icon as a scene element, with a 16 by 16 filled square behind it while
 * the item's showPrice flag is set. The label and action go to SceneElement, and the screen
 * argument is not kept.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class HighlightedWidget
extends SceneElement {
    private final InventoryItem owner;

    public HighlightedWidget(GameScreen3 screen, String label, MenuAction action, InventoryItem owner) {
        super(label, action);
        this.owner = owner;
    }

    @Override
    public final void draw(Graphics g, int offsetX, int offsetY) {
        // The square runs from offset minus 8 to offset plus 8 on each axis, so it is centred on
        // the draw point. It is filled before drawIcon so that the icon is painted over it.
        if (this.owner.showPrice) {
            g.setColor(0x7596F0);
            g.fillRect(offsetX - 8, offsetY - 8, 16, 16);
        }
        this.owner.drawIcon(g, offsetX, offsetY);
    }

    private static int lookupConstant(int constantId) {
        block0 : switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
