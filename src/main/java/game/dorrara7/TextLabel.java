/*
 * A map object that draws a text label over a top-bar image, with an optional spark frame. The
 * spark and text bob up and down by a few pixels. The bob phase advances on each paint call, since
 * onTick does nothing.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends MapObject {

    public static ImageStrip sparkEffect;
    public String label;
    private byte bobPhase;

    public TextLabel(String text, int x, int y) {
        super(x, y, 0);
        this.idX = (short) x;
        this.idY = (short) y;
        this.label = text;
        // Each label starts at a random phase, so labels created together need not bob in step.
        this.bobPhase = (byte) Resources.randomBelow(8);
    }

    public final void onTick() {
    }

    public final void paint(Graphics g) {
        // bobPhase cycles through 0 to 7, and halving it gives an offset of 0 to 3 pixels. For
        // example, phase 7 moves the spark and the text down by 3.
        this.bobPhase += 1;
        if (this.bobPhase >= 8) {
            this.bobPhase = 0;
        }

        // Anchor 3 is HCENTER | VCENTER, so the bar is centred on idX, idY.
        g.drawImage(Resources.imgTopBar, this.idX, this.idY, 3);
        if (sparkEffect != null) {
            sparkEffect.drawFrame(0, this.idX,
                    (this.idY - 10) + (this.bobPhase / 2),
                    0, 33, g);
        }

        // The text sits 32 pixels above the anchor point, plus the same bob offset as the spark.
        BitmapFont.fontLarge.drawText(g, this.label,
                this.idX, (this.idY - 32) + (this.bobPhase / 2),
                2);
    }

    private static int indexOrZero(int i) {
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
}
