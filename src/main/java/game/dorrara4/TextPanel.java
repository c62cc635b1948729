/*
 * A shared text viewer. open wraps the text into lines, works out how far it can scroll and makes
 * itself the current screen. refresh turns two keys into a target line and eases the scroll offset
 * toward it. paint draws the frame, the title and only the lines visible in a clipped window.
 * Scroll state is static and belongs to the one instance that getInstance hands out, and open must
 * run before paint or refresh because both read lines.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

/**
 * A scrollable text viewer with a title, scrolled by key input.
 */
public final class TextPanel extends Screen2 {

    /**
     * Created lazily by getInstance and reused for every text that is shown.
     */
    private static TextPanel instance;

    private String[] lines;
    private String title;
    /**
     * Geometry is fixed from the screen size when the instance is built; height also leaves room
     * for BaseScreen.panelInset.
     */
    private int x = 50, y = 20, width = Game.screenWidth - 100, height = Game.screenHeight - 40 - BaseScreen.panelInset;

    /**
     * Scroll values are in pixels, except scrollLine and minLine, which count 14-pixel lines.
     */
    private static int targetScroll;
    private static int scrollPos;
    /**
     * Carries the sub-pixel remainder of the easing, in sixteenths of a pixel.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int scrollLine = 0, minLine = 0;
    private static String[] strings;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 27549, strings, 0);
        "".toCharArray()[3] ^= 23637;
        int packed = 0x3EB36CDB;
        scrollLine = 0;
        minLine = 0;
    }

    public static TextPanel getInstance() {
        if (instance == null) {
            return instance = new TextPanel();
        }
        return instance;
    }

    public TextPanel() {
        menuItem = new MenuItem(strings[0], new PendingClearer(this));
        // minLine is the number of lines that fit in half the body, so the marker line starts near
        // mid-window: with height 200, (200 - 30) / 2 / 14 = 6.
        minLine = (height - 30) / 2 / 14;
    }

    public final void open(String text, String title) {
        // Lines wrap 15 pixels narrower than the panel, which leaves a margin beside the 7-pixel
        // text indent.
        this.lines = BitmapFont.symbolFont.wrapText(text, width - 15);
        this.title = title;
        // Content height minus visible height plus a 15-pixel margin: 20 lines with height 200
        // give 280 - 175 + 15 = 120.
        maxScroll = lines.length * 14 - (height - 25) + 15;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        // Each open restarts at the top, with the marker line at minLine.
        scrollPos = targetScroll = 0;
        scrollLine = minLine;
        TextPanel self = this;
        Game.currentScreen = this;
    }

    public final void paint(Graphics g) {
        Game.drawBackground(g);
        Resources.drawTiledHeader(g, x, y, width, height);
        BitmapFont.tertiaryFont.drawString(g, title, x + width / 2, y + 2, 2);
        // Shifting to the body origin and then by -scrollPos lets lines be drawn at fixed content
        // coordinates, while the clip hides whatever falls outside the body.
        g.translate(x, y + 25);
        g.setClip(0, 0, width, height - 30);
        g.translate(0, -scrollPos);
        int idx, end=(idx=scrollPos / 14) + height / 14 + 1;
        if(end >= lines.length) end = lines.length;
        for(int i = idx;i<end;i++)BitmapFont.symbolFont.drawString(g,lines[i],7,5+i*14,0);
        super.paint(g);
    }

    public final void refresh() {
        int mayUpdate = 0;
        // Key 2 moves the marker back and key 8 moves it forward; because of the else-if, key 2
        // wins when both are held.
        if (Game.keys[2]) {
            scrollLine--;
            if (scrollLine < minLine) {
                scrollLine = minLine;
            }
            mayUpdate = 1;
        } else if (Game.keys[8]) {
            mayUpdate = 1;
            // The marker advances only while scrolling room remains, and it is also capped at
            // lines.length - minLine + 1.
            if (scrollPos < maxScroll) {
                scrollLine++;
            }
            if (scrollLine > lines.length - minLine + 1) {
                scrollLine = lines.length - minLine + 1;
            }
        }
        if (mayUpdate != 0) {
            if ((targetScroll = scrollLine * 14 - (height - 25) / 2) < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        // ease toward the target, keeping the low 4 bits of the velocity as remainder
        if (scrollPos != targetScroll) {
            // Each step adds a quarter of the remaining distance, in sixteenths of a pixel: a
            // distance of 40 adds 160, moves 10 pixels and leaves a remainder of 0.
            scrollDelta = targetScroll - scrollPos << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        // super.update runs on every refresh, whether or not anything scrolled.
        super.update();
    }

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

    /**
     * XORs each char with the key and with a mask picked by its position modulo 7, then splits the
     * result into entries written from offset onward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 49878;
                    break;
                case 1:
                    mask = 54302;
                    break;
                case 2:
                    mask = 36472;
                    break;
                case 3:
                    mask = 37818;
                    break;
                case 4:
                    mask = 39438;
                    break;
                case 5:
                    mask = 26829;
                    break;
                default:
                    mask = 30822;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        // The decoded lengths must exactly cover the array, and out must have a slot for every
        // entry.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
