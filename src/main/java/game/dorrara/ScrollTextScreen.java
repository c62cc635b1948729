/*
 * Singleton screen that shows a titled block of wrapped text in a framed box and scrolls it.
 * setContent wraps the text, computes the scroll limit and makes this the current screen. Each
 * call to stop moves a row cursor on key flags 2 and 8, derives a target offset that centres that
 * row, and eases the offset toward it. paint draws only the rows visible at that offset. The
 * scroll state lives in static fields, so every instance shares it.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen extends AbstractView {
    private int width;
    /**
     * Lowest cursor row, equal to half the visible rows, so the cursor row sits mid-box. For
     * example, height 200 gives (200-30)/2/14 = 6.
     */
    private static int minRow;
    private String[] lines;
    private int left;

    private static ScrollTextScreen instance;
    /**
     * Largest scroll offset in pixels; it is clamped to 0 when the text fits.
     */
    private static int maxOffset;
    private String title;
    /**
     * Row the view centres on, kept between minRow and lines.length - minRow + 1.
     */
    private static int rowIndex;

    private int top;
    /**
     * Carries the fractional step between calls; only the low 4 bits survive each step.
     */
    private static int scrollVelocity;
    private int height;
    private static int scrollOffset;
    private static int targetOffset;
    private static int scrollDelta;

    public final void setContent(final String text, final String title) {
        this.lines = BitmapFont.boldFont.wrapText(text, this.width - 15);
        this.title = title;
        // Text height is 14 px per line plus 15 px padding, minus the box height left after the 25
        // px title. For example, 20 lines in a 200 px box give 280 - 175 + 15 = 120.
        if ((ScrollTextScreen.maxOffset = this.lines.length * 14 - (this.height - 25) + 15) < 0) {
            ScrollTextScreen.maxOffset = 0;
        }
        // New content starts at the top, with the cursor at its minimum row.
        ScrollTextScreen.scrollOffset = (ScrollTextScreen.targetOffset = 0);
        rowIndex = minRow;
        ScrollTextScreen screen = this;
        Game.currentScreen = this;
    }

    public final void paint(Graphics g) {
        Game.paintBackground(g);
        Resources.drawBar(g, left, top, width, height);
        // 64 ^ 66 is 2, so the title's x is the horizontal middle of the box.
        BitmapFont.largeFont.drawString(g, title, left + width / (64 ^ 66), top + 2, 26 ^ 24);
        // The origin moves to the text area below the 25 px title. The clip ends 5 px above the
        // box bottom, and the later translate shifts content up by scrollOffset.
        g.translate(left, top + 25);
        g.setClip(0, 0, width, height - 30);
        g.translate(0, -scrollOffset);
        // only the rows that can be visible at the current scroll position are drawn
        int offsetY = scrollOffset / 14;
        // The extra row covers a partly visible row at the bottom. For example, offset 30 with
        // height 200 draws rows 2 to 16, capped at lines.length.
        int i = offsetY + height / 14 + 1;
        if (i >= lines.length) {
            i = lines.length;
        }
        while (offsetY < i) {
            // Row n is drawn at y = 5 + 14n in scrolled coordinates, so the translate and clip
            // hide rows above the view.
            BitmapFont.boldFont.drawString(g, lines[offsetY], 7, 5 + offsetY++ * 14, 0);
        }
        super.paint(g);
    }

    public final void stop() {
        boolean scrollChanged = false;
        if (Game.keys[2]) {
            rowIndex = rowIndex - 1;
            if (rowIndex < minRow) {
                rowIndex = minRow;
            }
            // This evaluates to true, because 9 << 2 is 36, which is nonzero.
            scrollChanged = (4 + 5 << 1 + (true ? 1 : 0)) != 0 != false;
        } else {
            if (Game.keys[8]) {
                scrollChanged = true;
                // The cursor advances only while scrollOffset is below maxOffset, so at the
                // bottom, rowIndex stops growing.
                if (scrollOffset < maxOffset) {
                    ++rowIndex;
                }
                if (rowIndex > lines.length - minRow + 1) {
                    rowIndex = lines.length - minRow + 1;
                }
            }
        }
        if (scrollChanged) {
            // This puts the cursor row mid-view, then clamps the result to 0..maxOffset. For
            // example, rowIndex 10 with height 200 gives 140 - 87 = 53.
            targetOffset = rowIndex * 14 - (height - 25) / 2;
            if (targetOffset < 0) {
                targetOffset = 0;
            }
            if (targetOffset > ScrollTextScreen.maxOffset) {
                targetOffset = ScrollTextScreen.maxOffset;
            }
        }
        if (scrollOffset != targetOffset) {
            // eases toward the target; the low 4 bits of the velocity carry the fractional remainder
            scrollDelta = targetOffset - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            ScrollTextScreen.scrollVelocity = scrollVelocity & 15;
        }
        // Base input handling runs on every call, after scrolling.
        super.handleInput();
    }

    private static int switchValue(int value) {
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

    // Unmasks the packed string table; each entry is a length char followed by its chars.
    private static void decodeStrings8(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0;i < chars.length;++i) {
            int k2;
            int k = key;
            // The mask is key XOR the constant for i mod 7. For example, i=9 selects 36472.
            switch (i % 7) {
                case 0:
                    k2 = 49878;
                    break;
                case 1:
                    k2 = 54302;
                    break;
                case 2:
                    k2 = 36472;
                    break;
                case 3:
                    k2 = 37818;
                    break;
                case 4:
                    k2 = 39438;
                    break;
                case 5:
                    k2 = 26829;
                    break;
                default:
                    k2 = 30822;
                    break;
            }
            chars[i] ^= k ^ k2;
        }
        int i = 0;int j = offset;
        // Entries fill consecutive slots from offset, so out must have room for each one.
        while (i < chars.length) {
            int len = chars[i++];
            out[j++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void clears() {
    }

    private static String[] strings5;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        strings5 = new String[1];
        decodeStrings8("", 27549, ScrollTextScreen.strings5, 0);
        final char[] scratch = "".toCharArray();
        scratch[3] ^= 23637;
        final int mixed = 16051 << 16 | 27867;
        // Both start at 0 until a constructor recomputes minRow from the screen height.
        minRow = rowIndex = 0;
    }

    public static ScrollTextScreen getInstance() {
        // The screen is created on the first call, and the same instance is returned afterwards.
        if (instance == null) {
            return instance = new ScrollTextScreen();
        }
        return instance;
    }

    public ScrollTextScreen() {
        super();
        // The box is inset 50 px on each side and 20 px top and bottom, and BaseScreen.screenKey
        // is also taken from its height.
        this.left = 50;
        this.top = 20;
        this.width = Game.screenWidth - 100;
        this.height = Game.screenHeight - 40 - BaseScreen.screenKey;
        // The label is the string table's first entry, which class initialisation fills before any
        // constructor runs.
        this.command = new UiElement(ScrollTextScreen.strings5[0], new ClearWindowTask(this));
        // minRow is static, so the most recently built instance sets it for all of them.
        minRow = (this.height - 30) / 2 / 14;
    }
}
