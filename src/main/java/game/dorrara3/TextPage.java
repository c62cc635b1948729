/*
 * Scrollable text page shown as a single shared view. setContent wraps the text into lines, resets
 * scrolling and makes the page the current screen. refresh turns key states into a target scroll
 * offset and eases the drawn position toward it, and paint draws the framed title and only the
 * visible lines. The scroll and cursor values are static, so they are shared and carry over
 * between contents. Text lines are spaced 14 pixels apart throughout.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class TextPage extends AbstractView {
    private static TextPage instance;
    private String[] lines;
    private String title;
    private int x = 50;
    private int y = 20;
    /**
     * Width and height are taken from Game2 when the instance is built, so the reused instance
     * does not pick up a later change in view size.
     */
    private int width = Game2.viewWidth - 100;
    private int height = Game2.viewHeight - 40 - BaseScreen.menuOffset;
    /**
     * scrollOffset is the target, scrollPosition is the drawn offset, and scrollVelocity holds the
     * carried remainder of the easing.
     */
    private static int scrollOffset;
    private static int scrollPosition;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int cursorRow;
    private static int minCursor;
    private static String[] stringTable;

    public static TextPage getInstance() {
        // Created on the first request and reused after that.
        if (instance == null) {
            instance = new TextPage();
        }

        return instance;
    }

    public TextPage() {
        rootElement = new UiElement(stringTable[0], new SelectionClearer(TextPage.this));
        // minCursor is half the visible text rows; a height of 230 gives 200 / 2 / 14 = 7.
        minCursor = (height - 30) / 2 / 14;
    }

    public final void setContent(String content, String contentTitle) {
        lines = BitmapFont.fontDigits.wrapText(content, width - 15);
        title = contentTitle;
        // Total text height, minus the visible area, plus 15 of padding. 40 lines in a 230-pixel
        // panel give 560 - 205 + 15 = 370, while short text goes negative and is clamped to 0.
        maxScroll = lines.length * 14 - (height - 25) + 15;
        if (maxScroll < 0) {
            maxScroll = 0;
        }

        scrollPosition = scrollOffset = 0;
        // Starting the cursor at minCursor puts the computed target at or below 0, so a new
        // content begins at the top.
        cursorRow = minCursor;
        Game2.currentScreen = TextPage.this;
    }

    public final void paint(Graphics g) {
        Game2.paintCurrent(g);
        GameAssets.drawFramePanel(g, x, y, width, height);
        BitmapFont.fontMedium.drawText(g, title, x + width / 2, y + 2, 2);
        // Content starts 25 pixels below the panel top, under the title, and is clipped to height
        // - 30.
        g.translate(x, y + 25);
        g.setClip(0, 0, width, height - 30);
        // Shifting by -scrollPosition lets each line be drawn at its absolute y of 5 + row * 14.
        g.translate(0, -scrollPosition);
        // Only rows that can fall inside the panel are drawn; scrollPosition 100 in a 230-pixel
        // panel gives rows 7 to 23.
        int firstRow = scrollPosition / 14;
        int endRow = firstRow + height / 14 + 1;
        if (endRow >= lines.length) {
            endRow = lines.length;
        }

        for (int row = firstRow; row < endRow; ++row) {
            BitmapFont.fontDigits.drawText(g, lines[row], 7, 5 + row * 14, 0);
        }

        super.paint(g);
    }

    public final void refresh() {
        int needsUpdate = 0;
        // Key state 2 moves the cursor back, never below minCursor.
        if (Game2.keyStates[2]) {
            --cursorRow;
            if (cursorRow < minCursor) {
                cursorRow = minCursor;
            }

            needsUpdate = 1;
        } else if (Game2.keyStates[8]) {
            needsUpdate = 1;
            // Forward motion stops once the drawn position reaches maxScroll, and the cursor is
            // also capped at lines.length - minCursor + 1.
            if (scrollPosition < maxScroll) {
                ++cursorRow;
            }

            if (cursorRow > lines.length - minCursor + 1) {
                cursorRow = lines.length - minCursor + 1;
            }
        }

        if (needsUpdate != 0) {
            // Centres the cursor row in the text area: cursorRow 10 with height 230 gives 140 -
            // 102 = 38, which is then clamped to the range 0 to maxScroll.
            scrollOffset = cursorRow * 14 - (height - 25) / 2;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }

            if (scrollOffset > maxScroll) {
                scrollOffset = maxScroll;
            }
        }

        // ease toward the target, keeping the fractional remainder in the low four bits
        if (scrollPosition != scrollOffset) {
            // For example, a gap of 38 adds 152 to the velocity, moves the position by 9 and keeps
            // 8. Each tick covers about a quarter of the gap, and a gap of 1 advances one pixel
            // every four ticks.
            scrollDelta = scrollOffset - scrollPosition;
            scrollDelta <<= 2;
            scrollVelocity += scrollDelta;
            scrollPosition += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        super.update();
    }

    private static int lookupIndex(int p0) {
        switch (p0) {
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

    static {
        // Registration comes first, then cinitclone fills stringTable[0], which the constructor
        // uses for its root element label.
        Static.regClass(40);
        cinitclone();
    }

    // XOR-decodes the packed string table; each entry is a length char followed by its chars
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        // Seven masks repeat by position, and each is combined with the key.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 27549, stringTable, 0);
        "".toCharArray()[3] ^= 23637;
        int seed = 16051 << 16 | 27867;
        // Cursor values start at 0 until the constructor computes minCursor and setContent sets
        // cursorRow.
        cursorRow = 0;
        minCursor = 0;
    }

    public static void clears() {
    }

}
