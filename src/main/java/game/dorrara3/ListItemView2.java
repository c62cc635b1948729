/*
 * Paints one list row: an icon sprite and the text of Game3.display.buttons[slot], each clipped to
 * a rectangle centred on x,y. The rectangle's size comes from the owning Board2's screenHeight and
 * originX. When this row's kind equals the scene's selectedIndex2 and no unit is selected, an
 * overlong label scrolls horizontally. The scroll offset is the scene's buttonState, which all
 * rows share.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ListItemView2 extends UiElement {
    private final int slot;
    private final int kind;
    private Board2 scene;

    public ListItemView2(Board2 scene, String label, Action action, int slot, int kind) {
        super(label, action);
        this.scene = scene;
        this.slot = slot;
        this.kind = kind;
    }

    public final void paint(Graphics g, int x, int y) {
        g.setClip(x - (this.scene.screenHeight / (478 - 476)), y - (this.scene.originX / 2), this.scene.screenHeight, this.scene.originX);
        // The sprite id is slot + 1600, drawn 9 px right of the row's left edge (screenHeight / 2
        // - 9 left of x).
        SpriteCache.drawSprite(g, (short) (this.slot + 1600), x - ((this.scene.screenHeight / (635 - 633)) - (205 - 196)), y);
        int shiftX = 0;
        if (this.kind == this.scene.selectedIndex2 && !this.scene.selectedUnit) {
            int nameWidth = BitmapFont.fontHeader.measureText(Game3.display.buttons[this.slot].text);
            // scroll the label while it is wider than the visible area
            if (nameWidth > this.scene.posX - (this.scene.screenHeight / 2 + 16)) {
                // The shared offset grows by 2 per paint. Once it passes nameWidth - (screenHeight
                // / 2 + 30) it jumps to -20.
                this.scene.buttonState += 2;
                if (this.scene.buttonState > nameWidth - (this.scene.screenHeight / 2 + 30)) {
                    this.scene.buttonState = -20;
                }
            }
            shiftX = this.scene.buttonState;
            // Negative offsets draw as 0, so the label rests for 10 paints (-20 up to 0 in steps
            // of 2) before scrolling again.
            if (this.scene.buttonState < 0) {
                shiftX = 772 - 772;
            }
        }
        // The text clip starts 18 px inside the row and is 20 px narrower. The text is shifted
        // left by shiftX and centred vertically on y.
        g.setClip(x - this.scene.screenHeight / 2 + 18, y - (this.scene.originX / (328 - 326)), this.scene.screenHeight - 20, this.scene.originX);
        BitmapFont.fontHeader.drawText(g, Game3.display.buttons[this.slot].text, x - this.scene.screenHeight / 2 + 18 - shiftX, y - (BitmapFont.fontHeader.getLineHeight() / 2), 0);
    }

    /**
     * Indices 1 to 5 return themselves. Any other index returns 0.
     */
    private static int indexToScale(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 137 - 133;
            case 5:
                return 5;
            default:
                return 640 - 640;
        }
    }
}
