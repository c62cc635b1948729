/*
 * Draws the logo image centred at a fixed position, with an optional overlay animation above it
 * and a text string higher still. The overlay and text bob up and down together. Each paint call
 * advances a per-label phase counter that cycles from 0 to 7. Half of that phase, 0 to 3 pixels,
 * is added to the y of both the overlay and the text, so they move as one. Because each label
 * starts at a random phase, labels created at the same moment do not bob in step.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel extends ImageSprite2 {

    //// ============================================================
    //// LabelSprite fields
    //// ============================================================

    public String text;                                         // display text
    private byte bobPhase; // bob animation counter (0-7)

    /** Overlay animation drawn above the label */
    public static Animation2 overlay;

    //// ============================================================
    //// Constructor
    //// ============================================================

    public FloatingLabel(String text, int cx, int cy) {
        super(cx, cy, 0);
        // paint draws only from idX and idY, stored as shorts, so the coordinates must fit the
        // short range.
        this.idX = (short) cx;
        this.idY = (short) cy;
        this.text = text;
        this.bobPhase = (byte) GameAssets.randomInt(8);
    }

    //// ============================================================
    //// Sprite lifecycle
    //// ============================================================

    public final void onHide() {
    }

    //// ============================================================
    //// Drawing
    //// ============================================================

    public final void paint(Graphics g) {
        // Example: a phase of 7 becomes 8 here and wraps to 0, and a phase of 5 becomes 6, giving
        // a 3-pixel offset.
        this.bobPhase = (byte) (this.bobPhase + 1);
        // bob animation
        if (this.bobPhase >= 8) {
            this.bobPhase = 0;
        }
        g.drawImage(GameAssets.logoImage, this.idX, this.idY, 3);
        // draw overlay if set
        if (overlay != null) {
            overlay.drawFrame(0, this.idX, (this.idY - 10) + (this.bobPhase / 2), 0, 33, g);
        }
        // draw label text with bob offset
        TextRenderer.titleFont.drawString(g, this.text, this.idX,
                (this.idY - 32) + (this.bobPhase / 2), 2);
    }


    /**
     * Maps keys 1 to 5 to themselves and any other key to 0; for example 2 gives 2 and 6 gives 0.
     */
    private static int lookupStep(int key) {
        switch (key) {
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
