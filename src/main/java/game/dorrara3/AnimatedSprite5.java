/*
 * A confirmable UI element that paints the icon of the slot its ItemEntry points to, using that
 * slot's icon id plus 5500 as the sprite id.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite5 extends UiElement {
    private final ItemEntry frame;

    public AnimatedSprite5(GameState3 gameState3, String confirmMessage, Action action, ItemEntry frame) {
        super(confirmMessage, action);
        this.frame = frame;
    }

    public final void paint(Graphics graphics, int x, int y) {
        SpriteCache.drawSprite(graphics, (short) (Sprite.slots[frame.slotIndex].iconId + 5500), x, y);
    }
}
