/*
 * A text banner that slides in from beyond the right edge to the horizontal centre, stays six
 * seconds, then removes itself from GameScreen2.chatMessages. update moves it and tracks expiry;
 * draw paints its wrapped lines.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ScrollingMessage {
    private long expireTime;
    private int width;
    public String text;
    public String[] lines;
    private int x;

    public ScrollingMessage(String text) {
        // -1 means the banner has not yet reached the centre. update sets the real expiry, in
        // whole seconds, once it arrives.
        this.expireTime = -1;
        this.text = text;
        this.lines = BitmapFont.fontSymbol.wrapText(this.text, GameCanvas.screenWidth - (573 - 391 ^ 0xbe));
        // Width comes from the first wrapped line only, so wrapText must return at least one line.
        // The banner starts half that width past the right edge.
        this.width = BitmapFont.fontSymbol.measureWidth(this.lines[409 - 354 ^ 0x37]);
        this.x = GameCanvas.screenWidth + (this.width / (0x2f9 ^ 0x2fb));
    }

    public final void draw(Graphics graphics) {
        int i = 0x239 ^ 0x239;
        while (i < this.lines.length) {
            // Lines are 13 pixels apart starting at y = 1, shifted down 18 while damageText is
            // non-null.
            BitmapFont.fontSymbol.drawString(graphics, this.lines[i], this.x, (0x3c7 ^ 0x3c6) + (i * (0x18b ^ 0x186)) + (GameCanvas.display.damageText == null ? 744 - 360 ^ 0x180 : 582 - 324 ^ 0x110), 842 - 840);
            i++;
        }
    }

    public final void update() {
        if (this.x != GameCanvas.screenWidth / (733 - 401 ^ 0x14e)) {
            if (((GameCanvas.screenWidth / (200 - 198)) - this.x) >> (56 - 55) == 0) {
                this.x = GameCanvas.screenWidth / (0x27d ^ 0x27f);
            } else {
                // Moves half the remaining distance per call, snapping when that half is 0. With
                // target 120 and x 280, the steps give 200, 160, 140, 130, 125, 122, 121, 120.
                this.x += ((GameCanvas.screenWidth / (0xdf ^ 0xdd)) - this.x) >> (249 - 248);
            }
        }
        if (this.x == GameCanvas.screenWidth / (0x20c ^ 0x20e)) {
            if (this.expireTime == -1) {
                this.expireTime = (System.currentTimeMillis() / 1000) + 6;
            }
            if (this.expireTime - (System.currentTimeMillis() / 1000) <= 0) {
                GameScreen2.chatMessages.removeElement(this);
            }
        }
    }

    private static int mapDelayValue(int i) {
        switch (i) {
            case 1:
                return 499 - 390 ^ 0x6c;
            case 2:
                return 670 - 379 ^ 0x121;
            case 3:
                return 531 - 301 ^ 0xe5;
            case 4:
                return 547 - 543;
            case 5:
                return 672 - 667;
            default:
                return 0x2cc ^ 0x2cc;
        }
    }
}
