/*
 * Map sprite that draws a text label over an icon with a small bobbing motion. Because tick does
 * nothing, all movement happens in paint. Each paint advances a phase counter and shifts the
 * optional sheet frame and the text down by half that phase.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel extends MapSprite {
    public String text;
    private byte phase;
    public static SpriteSheet4 painter;

    public FloatingLabel(String text, int x, int y) {
        super(x, y, 0);
        this.idX = (short) x;
        this.idY = (short) y;
        this.text = text;
        // Each label starts at a random phase so that labels created together do not bob in step;
        // paint wraps the phase back to 0 once it reaches 8.
        this.phase = (byte) GameResources.nextRandom(8);
    }

    public final void tick() {}

    public final void paint(Graphics g) {
        // After wrapping, the phase cycles from 0 to 7, so phase / 2 moves the frame and text by 0
        // to 3 pixels; for example, phase 5 gives an offset of 2.
        phase = (byte) (phase + 1);
        if (phase >= 8) {
            phase = 0;
        }

        g.drawImage(GameResources.iconA, this.idX, this.idY, 3);

        // The painter is static, so every label shares it, and it may be unset; in that case only
        // the icon and the text are drawn.
        if (painter != null) {
            painter.drawFrame(
                0,
                this.idX,
                this.idY - 10 + phase / 2,
                0,
                33,
                g
            );
        }

        BitmapFont.fontSmall.drawString(
            g,
            this.text,
            this.idX,
            this.idY - 32 + phase / 2,
            2
        );
    }

    private static int indexFor(int value) {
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
