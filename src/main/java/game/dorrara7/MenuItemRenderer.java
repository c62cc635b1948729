/*
 * Draws a menu entry from template data and picks its resource table by frameIndex2: the value 6
 * uses pickString and any other value uses getTemplate, for both the label and the icon.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class MenuItemRenderer extends MovingEntity {
    private static int ordinal(int i) {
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

    public final String label() {
        if (this.frameIndex2 == 6) {
            return Resources.pickString(this.templateId).name;
        }
        return Resources.getTemplate(this.templateId).name;
    }

    public final void paint(Graphics graphics) {
        if (this.frameIndex2 == 6) {
            // Icons are drawn engine pixels above idY.
            Resources.drawFrame(graphics, Resources.pickString(this.templateId).iconId, this.idX, this.idY - this.engine);
            return;
        }
        // Sprite ids for this table lie 5500 past the template's iconId, and the template id is
        // cut to a byte here.
        SpriteCache.drawSprite(graphics, (short) (Resources.getTemplate((byte) this.templateId).iconId + 5500), this.idX, this.idY - this.engine);
    }

    public final boolean isFocusable() {
        return false ^ true;
    }
}
