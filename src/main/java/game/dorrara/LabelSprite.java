/*
 * Map sprite that draws a button image at its position, an optional icon shared by every label
 * above it, and its text above that. The icon and text bob up and down through an eight-step phase
 * that moves on by one on each draw call.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class LabelSprite extends MapSprite {

    public String label;
    /**
     * Static, so one assignment changes the icon of every label; when it is null only the button
     * and text are drawn.
     */
    public static Animation2 icon;
    private byte bobPhase;

    public LabelSprite(String text, int posX, int posY) {
        super(posX, posY, 0);
        // Positions are narrowed to short, so values outside -32768..32767 wrap around.
        super.idX = (short) posX;
        super.idY = (short) posY;
        label = text;
        // Starting phase comes from Resources.nextRandom(8) rather than always 0.
        bobPhase = (byte) Resources.nextRandom(8);
    }

    @Override
    public final void unused() {
    }

    public final void draw(Graphics g) {
        // Phase counts 0..7 and wraps; bobPhase / 2 gives an offset of 0..3 pixels, so phase 5
        // draws the icon at idY - 8 and the text at idY - 30.
        bobPhase += 1;
        if (bobPhase >= 8) {
            bobPhase = 0;
        }
        // Anchor 3 is HCENTER | VCENTER, so the button is centred on (idX, idY).
        g.drawImage(Resources.buttonImage, super.idX, super.idY, 3);
        if (icon != null) {
            icon.drawFrame(0, super.idX, super.idY - 10 + (bobPhase / 2), 0, 33, g);
        }
        BitmapFont.smallFont.drawString(g, label, super.idX, super.idY - 32 + (bobPhase / 2), 2);
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
        switch (value) {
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
