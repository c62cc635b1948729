/*
 * Menu entry that draws the sprite of the NPC at its index and, next to it, that index's board
 * cell value as text.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class LabelButton extends MenuItem {
    private Board2 owner;
    private final int index;

    public LabelButton(Board2 owner, String label, Action command, int index) {
        super(label, command);
        this.owner = owner;
        this.index = index;
    }

    public final void paint(Graphics graphics, int x, int y) {
        Resources.drawSpriteLarge(graphics, GameCanvas.npcs[this.index].kind, x, y, 407 - 404);
        // The value is drawn with the fourth font frame, 8 px right of and 1 px below the sprite
        // origin.
        BitmapFont.fontFrames[153 - 150].drawString(graphics, new StringBuffer().append(Board2.cellValue(this.index)).toString(), x + (0x9d ^ 0x95), y + (923 - 922), 0x4b ^ 0x4a);
    }
}
