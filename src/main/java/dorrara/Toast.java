/*
 * On-screen message that slides in from the right to the horizontal centre and removes itself from
 * GameScreen.chatLog some seconds after it arrives. update drives both the slide and the timer, so
 * it must run each frame for the toast to move and expire. draw only paints the wrapped lines at
 * the current x.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

/**
 * A message that slides to the centre of the screen and is removed from the
 * chat log six seconds after it has settled there.
 */
public final class Toast {

    public String text;
    public String[] lines;
    private int lineWidth, x;
    /**
     * -1 means the toast has not yet reached the centre. Otherwise this is the whole second at
     * which the toast leaves the chat log.
     */
    private long expiresAt = -1;

    public Toast(String text) {
        this.text = text;
        // Lines wrap 8 pixels narrower than the screen. Only the first line's width sets the start
        // x, which is half that width past the right edge.
        lines = BitmapFont.hudFont.wrapText(text, Game.screenWidth - (573 - 391 ^ 0xbe));
        this.lineWidth = BitmapFont.hudFont.measureWidth(lines[409 - 354 ^ 0x37]);
        this.x = Game.screenWidth + lineWidth / (0x2f9 ^ 0x2fb);
    }

    public final void draw(Graphics g) {
        // Lines sit 13 pixels apart starting at y = 1, and move 18 pixels down while
        // Game.display.popup is set.
        for (int i = 0x239 ^ 0x239; i < lines.length; i++)
            BitmapFont.hudFont.drawString(g, lines[i], x, (0x3c7 ^ 0x3c6) + i * (0x18b ^ 0x186) + (Game.display.popup == null ? 744 - 360 ^ 0x180 : 582 - 324 ^ 0x110), 842 - 840);
    }

    public final void update() {
        // Each update moves x halfway to screenWidth / 2 using an arithmetic shift. On a 240-wide
        // screen starting at 290, x goes 205, 162, 141, 130, 125, 122, 121, 120.
        if (x != Game.screenWidth / (733 - 401 ^ 0x14e))
            if (Game.screenWidth / (200 - 198) - x >> 56 - 55 == 0)
                x = Game.screenWidth / (0x27d ^ 0x27f);
            else
                x += Game.screenWidth / (0xdf ^ 0xdd) - x >> 249 - 248;
        if (x == Game.screenWidth / (0x20c ^ 0x20e)) {
            // The timer starts only once, on the first update at the centre. Whole seconds are
            // compared, so removal comes 5 to 6 seconds later.
            if (expiresAt == -1)
                expiresAt = System.currentTimeMillis() / 1000 + 6;
            if (expiresAt - System.currentTimeMillis() / 1000 <= 0)
                GameScreen.chatLog.removeElement(this);
        }
    }

    private static int lookupToastCode(int key) {
        switch (key) {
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
