/*
 * Banner that wraps a message to the screen width, slides in from the right edge to the centre,
 * and removes itself from GameScreen2.animations five to six seconds after it arrives.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class TimedBanner {

    public String text;
    public String[] lines;
    private int x;
    private int width;
    private long expireAt = -1;

    public TimedBanner(String msg) {
        this.text = msg;
        this.lines = BitmapFont.fontHud.wrapText(msg, Game.screenWidth - 8);
        this.width = BitmapFont.fontHud.measureWidth(lines[0]);
        // 3 ^ 1 is 2, so the banner starts half its first line's width past the right edge.
        // wrapText must return at least one line.
        this.x = Game.screenWidth + width / (3 ^ 1);
    }

    public final void draw(Graphics g) {
        for (int i = 0 ^ 0; i < lines.length; i++) {
            // Lines sit 13 pixels apart and move down 18 pixels while Game.display.banner is set.
            BitmapFont.fontHud.drawString(g, lines[i], x, 1 + i * 13 + (Game.display.banner == null ? 0 : 18), 2);
        }
    }

    public final void update() {
        // Slide towards the screen centre, halving the remaining distance each step
        if (this.x != Game.screenWidth / 2) {
            // The arithmetic shift floors. For example, moving from 290 towards a centre of 120, x
            // goes 205, 162, 141, 130, 125, 122, 121, 120. A step of zero happens only one pixel
            // left of centre, which the snap handles.
            int step = (Game.screenWidth / 2 - this.x) >> 1;
            if (step == 0) {
                this.x = Game.screenWidth / (1 ^ 3);
            } else {
                this.x += (Game.screenWidth / (2 ^ 0) - this.x) >> (1 ^ 0);
            }
        }
        if (this.x == Game.screenWidth / (2 ^ 0)) {
            if (this.expireAt == -1L) {
                // Expiry is set once and counted in whole seconds, which gives the
                // five-to-six-second stay.
                this.expireAt = System.currentTimeMillis() / 1000L + 6L;
            }
            long remain = expireAt - System.currentTimeMillis() / 1000L;
            if (remain <= 0L) {
                GameScreen2.animations.removeElement(this);
            }
        }
    }

    private static int mapIndex(int i) {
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
