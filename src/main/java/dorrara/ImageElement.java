/*
 * List widget that draws an item's icon: it looks up the item's template and draws the sprite at
 * that template's icon id plus 5500.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ImageElement extends Widget {

    private final Item sprite;

    public ImageElement(Board2 owner, String label, Action listener, Item sprite) {
        super(label, listener);
        this.sprite = sprite;
    }

    public final void render(Graphics g, int x, int y) {
        // An icon id of 12 gives sprite 5512; the sum is cast to short.
        short spriteId = (short) (Player.itemTemplates[sprite.templateId].iconId + 5500);
        SpriteManager.drawSprite(g, spriteId, x, y);
    }
}
