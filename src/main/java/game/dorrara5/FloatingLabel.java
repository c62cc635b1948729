/*
 * Map object that draws a text label bobbing over a point: the cursor image centred on the point,
 * an optional shared icon above it and the text above that. The bob comes from phase, which starts
 * at a random step and advances in paint rather than in update, so its speed follows the repaint
 * rate.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel extends MapObject {
    public String text;
    private byte phase;
    public static SpriteSheet6 icon;

    public FloatingLabel(String t, int ix, int iy) {
        super(ix, iy, 0x59 ^ 0x59);
        this.idX = (short) ix;
        this.idY = (short) iy;
        this.text = t;
        this.phase = (byte) Resources.randomBelow(8);
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        // phase runs 0..7 and wraps, so phase / 2 is a downward offset of 0 to 3 pixels; for
        // example, phase 5 moves the icon and the text down 2.
        this.phase += 1;
        if (this.phase >= 8) {
            this.phase = (byte) 0;
        }
        g.drawImage(Resources.cursorImage, this.idX, this.idY, 3);
        // icon is static and may be unset, and then only the cursor and the text are drawn.
        if (icon != null) {
            icon.drawFrame(0x21 ^ 0x21, this.idX, this.idY - 10 + this.phase / 2, 0, 33, g);
        }
        BitmapFont.fontDigits.drawString(g, this.text, this.idX, this.idY - 32 + this.phase / 2, 2);
    }

    // Returns the given index for 1..5, otherwise 0.
    private static int valueFor(int index) {
        switch (index) {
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
}
