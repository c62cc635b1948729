/*
 * Draws a map object as an image with a text label above it, both bobbing on an eight-step cycle;
 * an optional shared decor sheet adds a frame between them.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class LabeledSprite extends MapObject {
    public String label;
    private byte bobPhase;

    /**
     * Shared by every instance; while null, only the image and label are drawn.
     */
    public static SpriteSheet5 decor;

    public LabeledSprite(String label, int x, int y) {
        super(x, y, 0);
        this.idX = (short) x;
        this.idY = (short) y;
        this.label = label;
        // The starting phase comes from Resources.nextRandom(8); draw wraps it back to 0 once it
        // reaches 8.
        this.bobPhase = (byte) Resources.nextRandom(8);
    }

    public final void onSelect() {

    }

    public final void draw(Graphics graphics) {
        // Advancing and wrapping at 8 keeps bobPhase / 2 between 0 and 3, so phase 7 moves the
        // decor and label 3 pixels down.
        this.bobPhase += 1;
        if (this.bobPhase >= 8) {
            this.bobPhase = 0;
        }
        graphics.drawImage(Resources.fontImage, this.idX, this.idY, 3);
        if (decor != null) {
            decor.drawFrame(0, this.idX, this.idY - 10 + this.bobPhase / 2, 0, 33, graphics);
        }
        BitmapFont.fontSmall.drawString(graphics, this.label, this.idX, this.idY - 32 + this.bobPhase / 2, 2);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int pickScale(int index) {
        switch (index) {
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
