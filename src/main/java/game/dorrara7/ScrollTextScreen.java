/*
 * A single shared screen that shows wrapped text inside a panel with a title and scrolls it with
 * keys. The constructor sizes the panel, sends a byte through ServerSender and shows loading.
 * setText then wraps the text, picks a font per line and hides loading. Each onHide call moves
 * scrollPos a step toward targetScroll and handles the up and down keys. paint draws only the
 * lines that fall inside the clipped body.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen extends BaseScreen {

    private static ScrollTextScreen instance;
    private int targetScroll;
    private int scrollPos;
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;
    public String[] lines;
    private int[] lineFlags;
    private short offsetX;
    private short offsetY;
    private short viewWidth;
    private short viewHeight;
    private static String[] stringTable;

    static {
        // Registers the class, then fills stringTable, which the constructor needs for its softkey
        // label.
        Static.regClass(64);
        cinitclone();
    }

    /**
     * Creates the screen on first use. resetInstance discards it, ignoring its argument, so the
     * next call builds a new one.
     */
    public static ScrollTextScreen getInstance() {
        if (instance == null) {
            instance = new ScrollTextScreen();
        }

        return instance;
    }

    public ScrollTextScreen() {
        // Placeholder limit until setText computes the real one.
        maxScroll = 10000;
        lines = null;
        offsetY = (short) 20;
        offsetX = (short) 20;
        // The panel keeps a 20-pixel border on each side. A 240-wide screen gives viewWidth 200,
        // and viewHeight also subtracts BaseScreen.margin.
        viewWidth = (short)(Game3.screenWidth - (offsetX << 1));
        viewHeight = (short)(Game3.screenHeight - (offsetY << 1) - BaseScreen.margin);
        softKey = new Element(stringTable[0], new ClearAction2(this));
        // Loading stays visible until setText hides it, so setText is expected after construction.
        ServerSender.getInstance().sendByteQ(0);
        Game3.showLoading();
    }

    public final void setText(String s) {
        // Wrapping happens before marker detection, so a marker only counts at the start of a
        // wrapped line.
        lines = BitmapFont.fontsByKind[0].wrapText(s, Game3.screenWidth - 30);

        // Lines before the first marker keep flag 0.
        int flags = 0;
        lineFlags = new int[lines.length];

        // A 3-character marker at the start of a line selects the font for it and the lines after it
        for (int j = 0; j < lines.length; j++) {
            if (lines[j].startsWith(stringTable[1])) {
                lines[j] = lines[j].substring(3);
                flags = 0;
            } else if (lines[j].startsWith(stringTable[2])) {
                lines[j] = lines[j].substring(3);
                flags = 1;
            }

            lineFlags[j] = flags;
        }

        // Each line is 13 pixels tall and the body shows viewHeight - 35 pixels. For example, 20
        // lines with viewHeight 200 give 260 - 165 = 95. Short text gives a negative value, which
        // the clamp in onHide then turns into 0.
        maxScroll = lines.length * 13 - (viewHeight - 35);
        Game3.hideLoading();
    }

    public final boolean onKey(int i) {
        return super.onKey(i);
    }

    public final void paint(Graphics g) {
        Game3.display.paint(g);

        // Draws the game display behind the panel, then shifts the origin to the panel's top-left
        // corner.
        g.translate(offsetX, offsetY);
        GameAssets.drawTiledHeader(g, 0, 0, viewWidth, viewHeight);
        BitmapFont.fontBold.drawText(g, stringTable[3], viewWidth / 2, 6, 2);

        // The body starts 30 pixels below the title, and the clip keeps text inside it.
        g.translate(0, 30);
        g.setClip(0, -2, viewWidth - 4, viewHeight - 32);
        // Shifting up by scrollPos lets line i be drawn at y = i * 13 in document space.
        g.translate(0, -scrollPos);

        if (lines != null) {
            int i = scrollPos / 13;
            int limit = i + (viewHeight - 35) / 13 + 2;

            if (limit > lines.length) {
                limit = lines.length;
            }

            for (; i < limit; i++) {
                // Flag 0 uses fontSymbols and flag 1 uses fontsByKind[0].
                BitmapFont font = lineFlags[i] == 0 ? BitmapFont.fontSymbols : BitmapFont.fontsByKind[0];
                font.drawText(g, lines[i], 7, i * 13, 0);
            }
        }

        super.paint(g);
    }

    public final void show() {
        super.show();
    }

    /**
     * Runs each frame as the scroll step, before the base class's onHide.
     */
    public final void onHide() {
        boolean scrolled = false;
        if (scrollPos != targetScroll) {
            //Text scrolling is done by springy animation
            scrollDelta = (targetScroll - scrollPos) << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        // A held key moves the target one line on every frame.
        if (Game3.keyStates[8]) {
            targetScroll += 13;
            scrolled = true;
        }
        if (Game3.keyStates[2]) {
            targetScroll -= 13;
            scrolled = true;
        }

        if (scrolled) {
            // The clamp runs only after a key changes the target. The upper bound is applied
            // first, so a negative maxScroll still ends at 0.
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
            if (targetScroll < 0) {
                targetScroll = 0;
            }
        }

        super.onHide();
    }

    public static void resetInstance(ScrollTextScreen screen) {
        instance = null;
    }

    private static int oneToFiveOrZero(int i) {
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

    // Unmasks the data, then reads entries stored as a length char followed by that many chars
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] cs = data.toCharArray();
        for (int n = 0; n < cs.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 59279;
                    break;
                case 1:
                    mask = 43805;
                    break;
                case 2:
                    mask = 6245;
                    break;
                case 3:
                    mask = 26255;
                    break;
                case 4:
                    mask = 28651;
                    break;
                case 5:
                    mask = 13426;
                    break;
                default:
                    mask = 38626;
                    break;
            }
            cs[n] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < cs.length) {
            char len = cs[pos];
            pos++;
            out[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Four slots: the softkey label, the two line markers and the title.
        stringTable = new String[4];
        decodeStrings("", 46387, stringTable, 0);
        "".toCharArray()[2] ^= 7410;
        int marker = 10483 << 16 | 14780;
    }

    public static void clears() {
    }
}
