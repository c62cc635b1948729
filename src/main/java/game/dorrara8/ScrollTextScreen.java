/*
 * A single shared screen that shows a title and word-wrapped text in a panel, with smooth
 * scrolling. setContent wraps the text, works out the scroll limits and makes the screen current.
 * restart moves a cursor line with two keys and turns it into a pixel goal. Each frame it eases
 * the pixel offset a quarter of the remaining distance toward that goal, and paintSoftKeys draws
 * only the lines in view at that offset. The scroll state lives in static fields shared by the one
 * instance.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen extends BaseScreen2 {

    /**
     * Wrapped lines, 14 px apart; null until setContent runs, and painting or scrolling before
     * that dereferences it.
     */
    private String[] lines;

    private String title;

    /**
     * Panel geometry: 50 px in from the left, 20 px down, 100 px narrower than the screen and 40
     * px plus one font height shorter.
     */
    private int x = 0x32, y = 0x14, width = GameCanvas.screenWidth - 0x64,
            height = GameCanvas.screenHeight - 0x28 - BaseScreen.fontSize;

    /**
     * Pixel offset that scrollOffset eases toward; kept between 0 and maxScroll.
     */
    private static int targetTop = 0x0;

    /**
     * Current pixel scroll of the text area; changed only by the easing step in restart.
     */
    private static int scrollOffset = 0x0;

    /**
     * Accumulator in sixteenths of a pixel; after each step only the remainder below one pixel
     * (the low 4 bits) is kept.
     */
    private static int scrollVelocity = 0;

    private static int scrollDelta = 0x0;

    /**
     * Largest pixel offset, set per text by setContent; 0 when the text fits.
     */
    private static int maxScroll = 0x0;

    /**
     * Cursor line index that the keys move; targetTop is derived from it so that this line sits
     * mid-view.
     */
    private static int scrollTarget = 0x0;

    /**
     * Half the visible line count, used as the lowest cursor line. Example: height 200 gives (200
     * - 30) / 2 / 14 = 6.
     */
    private static int minScroll = 0x0;
    private static String[] strings;
    private static ScrollTextScreen instance;

    /**
     * Fills the string table, then zeroes the cursor and lower bound; it runs from the static
     * block, before any constructor reads strings[0].
     */
    public static void cinitclone() {
        strings = new String[0x1];
        debugInfo("", 0x6b9d, strings, 0x0);
        "".toCharArray()[0x3] ^= 0x5c55;
        int na = 0x3eb36cdb;
        scrollTarget = 0x0;
        minScroll = 0x0;
    }

    /**
     * Creates the screen on first use; every later call returns that same object and its shared
     * scroll state.
     */
    public static ScrollTextScreen getInstance() {
        if (instance == null) {
            return (instance = new ScrollTextScreen());
        }
        return instance;
    }

    public ScrollTextScreen() {
        // Soft key labelled from strings[0]; it runs a ClearPendingAction built around this
        // screen.
        softKey = new LabeledItem(strings[0x0], new ClearPendingAction(this));

        // Depends on height, so it must run after the field initialisers.
        minScroll = (height - 0x1e) / 0x2 / 0xe;
    }

    public final void setContent(String text, String heading) {
        // Wraps 15 px narrower than the panel to leave a margin.
        lines = BitmapFont.fontSymbol.wrapText(text, width - 0xf);
        title = heading;
        // Example: 30 lines and height 200 give 420 - 175 + 15 = 260 px of travel; short text
        // gives a negative value, which is clamped to 0.
        maxScroll = (lines.length * 0xe) - (height - 0x19) + 0xf;
        if (maxScroll < 0x0) {
            maxScroll = 0x0;
        }
        // New content starts at the top, with the cursor at its lowest allowed line.
        scrollOffset = targetTop = 0x0;
        scrollTarget = minScroll;
        ScrollTextScreen screen = this;
        // Makes this screen the one GameCanvas shows, so callers need only call setContent.
        GameCanvas.currentScreen = this;
    }

    @Override
    public final void paintSoftKeys(Graphics g) {
        GameCanvas.paintBackground(g);
        GameAssets.drawPanel(g, x, y, width, height);
        BitmapFont.fontLarge.drawString(g, title, x + (width / 0x2), y + 0x2, 0x2);
        // Moves the origin to the text area 25 px below the panel top and clips to height - 30.
        // The second translate then scrolls the content up by scrollOffset.
        g.translate(x, y + 0x19);
        g.setClip(0x0, 0x0, width, height - 0x1e);
        g.translate(0x0, -scrollOffset);

        int firstVisibleLine = scrollOffset / 0xe;
        int lastVisibleLine = firstVisibleLine + (height / 0xe) + 0x1;
        if (lastVisibleLine >= lines.length) {
            lastVisibleLine = lines.length;
        }

        for (int i = firstVisibleLine; i < lastVisibleLine; ++i) {
            // Line i sits at y = 5 + 14i in scrolled coordinates, 7 px from the left edge.
            BitmapFont.fontSymbol.drawString(g, lines[i], 0x7, 0x5 + (i * 0xe),
                    0x0);
        }

        super.paintSoftKeys(g);
    }

    @Override
    public final void restart() {
        boolean updated = true;

        // Key state 2 moves the cursor line back, down to minScroll. Key state 8 moves it forward
        // only while the view is short of maxScroll, capped at lines.length - minScroll + 1.
        if (GameCanvas.keyStates[0x2]) {
            --scrollTarget;
            if (scrollTarget < minScroll) {
                scrollTarget = minScroll;
            }
        } else if (GameCanvas.keyStates[0x8]) {
            if (scrollOffset < maxScroll) {
                ++scrollTarget;
            }

            if (scrollTarget > (lines.length - minScroll) + 0x1) {
                scrollTarget = (lines.length - minScroll) + 0x1;
            }
        } else {
            // Without either key, targetTop keeps its value and only the easing below runs.
            updated = false;
        }

        if (updated) {
            // Centres the cursor line in the view, then clamps to 0..maxScroll. Example: cursor 6
            // and height 200 give 84 - 87 = -3, which becomes 0.
            targetTop = scrollTarget * 0xe - (height - 0x19) / 0x2;

            if (targetTop < 0x0) {
                targetTop = 0x0;
            }

            if (targetTop > maxScroll) {
                targetTop = maxScroll;
            }
        }

        if (scrollOffset != targetTop) {
            // Subtraction binds tighter than <<, so the distance itself is multiplied by 4.
            // Example: distance 100 gives 400 sixteenths, the offset moves 25 px and the remainder
            // is 0, a quarter of the gap per frame. With distance 1, 4 sixteenths build up per
            // frame and the offset moves 1 px on the fourth frame.
            scrollDelta = targetTop - scrollOffset << 0x2;

            scrollVelocity = (scrollVelocity + scrollDelta);
            scrollOffset += (scrollVelocity >> 0x4);
            scrollVelocity &= 0xf;
        }

        // Input handling in the base class runs after the scroll update, on every call.
        super.updateInput();
    }

    private static int _flag(int flag) {
        switch (flag) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
        }
        return 0x0;
    }

    // Decodes length-prefixed strings from msg into dst, starting at offset.
    private static void debugInfo(String msg, int val, String[] dst, int offset) {
        char[] chars = msg.toCharArray();
        for (int _i = 0x0; _i < chars.length; _i++) {
            int x = 0;
            switch (_i % 7) {
                case 0:
                    x = 0xc2d6;
                    break;
                case 1:
                    x = 0xd41e;
                    break;
                case 2:
                    x = 0x8e78;
                    break;
                case 3:
                    x = 0x93ba;
                    break;
                case 4:
                    x = 0x9a0e;
                    break;
                case 5:
                    x = 0x68cd;
                    break;
                default:
                    x = 0x7866;
                    break;
            }
            // Unmasks each char with val XOR a key chosen by position mod 7.
            chars[_i] ^= (val ^ x);
        }
        // Splits the unmasked chars into length-prefixed strings stored from offset onward.
        for (int de = 0x0, idx = offset; de < chars.length;) {
            int l = chars[de++];
            dst[idx++] = new String(chars, de, l).intern();
            de += l;
        }
    }

    public static void clears() {
    }

    static {
        // Registers under id 0x28, then fills strings and resets the scroll bounds, before
        // getInstance can build the screen.
        Static.regClass(0x28);
        cinitclone();
    }
}
