/*
 * A UI element that keeps its label and action in UiElement and paints the icon for an item's
 * rarity. It finds that rarity's slot in GameCanvas.slots and draws the sprite numbered iconId +
 * 5500 at the given point.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class IconPainter
extends UiElement {
    private final GameItem sprite;

    public IconPainter(Screen screen, String label, Action action, GameItem activeEffect) {
        super(label, action);
        this.sprite = activeEffect;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // A rarity outside the bounds of GameCanvas.slots throws ArrayIndexOutOfBoundsException.
        SpriteManager.drawSprite(graphics, (short)(GameCanvas.slots[this.sprite.rarity].iconId + 5500), x, y);
    }

    private static int lookupCode(int n) {
        switch (n) {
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
