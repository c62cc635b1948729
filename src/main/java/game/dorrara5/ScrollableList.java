/*
 * Singleton screen that shows scrollable text. show wraps the string to the panel width, sets the
 * title, resets scrolling and stores this screen in Game.loaded. Each reset call reads the up and
 * down keys to move a cursor row, picks a scroll target that centres that row, and eases scrollPos
 * toward it; paint then draws only the visible lines inside a clipped panel. Scroll state lives in
 * static fields shared by every instance, while lines, title and the panel bounds are per
 * instance.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollableList extends BaseScreen2 {

    public ScrollableList() {
        leftItem = new MenuItem(strings[0], new ClearWindowAction(this));
        // height is already set because field initializers run before this body; for example,
        // height 200 gives (200 - 30) / 2 / 14 = 6, the lowest cursor row.
        minCursor = (height - 30) / 2 / 14;
    }

    public final void show(String str, String title2) {
        lines = BitmapFont.fontMenu.wrapText(str, width - 15);
        this.title = title2;
        // The overflow of the text past the view plus a 15 px margin; for example, 20 lines at
        // height 200 give 280 - 175 + 15 = 120. It becomes 0 when the text fits.
        maxScroll = lines.length * 14 - (height - 25) + 15;
        if (maxScroll < 0) maxScroll = 0;
        targetScroll = 0;
        scrollPos = 0;
        // With the cursor at minCursor, reset's centring formula gives a target at or near 0; for
        // example, 6 * 14 - 87 = -3, which is clamped to 0.
        cursor = minCursor;
        Game.loaded = this;
    }

    @Override
    public final void paint(Graphics g) {
        Game.dimScreen(g);
        Resources.drawHeaderBar(g, left, top, width, height);
        BitmapFont.fontSymbols.drawString(g, title, left + width / 2, top + 2, 2);
        // The origin moves to the text area 25 px below the top, is clipped to height - 30, and
        // then shifts up by scrollPos, so each line is drawn at its unscrolled y.
        g.translate(left, top + 25);
        g.setClip(0, 0, width, height - 30);
        g.translate(0, - scrollPos);
        // Only rows from scrollPos / 14 through one screenful further are drawn, capped at
        // lines.length; for example, scrollPos 100 starts at row 7.
        int i = scrollPos / 14;
        int max = i + height / 14 + 1;
        if (max >= lines.length) max = lines.length;
        for (int i2 = i; i2 < max; i2++) {
            BitmapFont.fontMenu.drawString(g, lines[i2], 7, 5 + i2 * 14, 0);
		}
        super.paint(g);
    }

    @Override
    public final void reset() {
        boolean dirty = false;
        // Key index 2 moves the cursor up, but not below minCursor; key index 8 moves it down.
        if (Game.keys[2]) {
            cursor--;
            if (cursor < minCursor) cursor = minCursor;
            dirty = true;
        } else if (Game.keys[8]) {
            dirty = true;
            // The cursor advances only while scrolling can still grow, and it is capped at
            // lines.length - minCursor + 1.
            if (scrollPos < maxScroll) cursor++;
            if (cursor > (lines.length - minCursor) + 1) cursor = (lines.length - minCursor) + 1;
        }
        if (dirty) {
            // This centres the cursor row in the text area and is clamped to 0..maxScroll; for
            // example, cursor 10 at height 200 gives 140 - 87 = 53.
            targetScroll = cursor * 14 - (height - 25) / 2;
            if (targetScroll < 0) targetScroll = 0;
            if (targetScroll > maxScroll) targetScroll = maxScroll;
        }
        if (scrollPos != targetScroll) {
            // Fixed-point easing with four fraction bits: four times the gap is added to
            // scrollVel, its whole part (>> 4) moves scrollPos, and the low four bits are kept.
            // For example, a gap of 10 adds 40, moves scrollPos by 2 and leaves 8, so each call
            // covers about a quarter of the remaining gap.
            ScrollableList.scrollDelta = (targetScroll - scrollPos) << 2;
            ScrollableList.scrollVel += scrollDelta;
            ScrollableList.scrollPos += scrollVel >> 4;
            ScrollableList.scrollVel &= 15;
        }
        // super.update runs on every call, whether or not a key was handled.
        super.update();
    }

    public final static ScrollableList getInstance() {
        // The shared instance is created on the first call and reused afterwards.
        if (ScrollableList.instance == null) return ScrollableList.instance = new ScrollableList();
        return ScrollableList.instance;
    }

    private String[] lines;
    private String title;
    /**
     * The panel bounds come from the screen size when an instance is built: 50 px side margins, 20
     * px from the top, and the height reduced by 40 plus the font size.
     */
    private int top = 20, height = Game.screenHeight - 40 - BaseScreen.fontSize, left = 50, width = Game.screenWidth - 100;
    private static ScrollableList instance;
    /**
     * These fields are static, so every instance shares one scroll position and cursor.
     */
    private static int scrollPos, cursor, minCursor, targetScroll, maxScroll, scrollVel, scrollDelta;

    static {
        Static.regClass(40);
        cinitclone();
    }
	private static String[] strings;

    public static void cinitclone() {
        // The one-entry table is filled first because the constructor reads strings[0].
        strings = new String[1];
        decryptStrings("", 27549, strings, 0);
		// cursor and minCursor return to 0 until an instance is constructed and shown.
		ScrollableList.cursor = 0;
        ScrollableList.minCursor = 0;
    }

    // XOR-decodes the packed string table: each entry is a length char followed by its characters.
    private static void decryptStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // The mask depends on pos % 7 and is XORed with the key before it is applied to each char.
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
        // Each entry is a length char followed by that many chars and takes the next slot from
        // offset onward.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {}
}
