/*
 * Singleton scrolling text page drawn over Game.display. loadLines wraps text into rows, gives
 * each row a font choice and computes the scroll limit. paint draws a header, a title and only the
 * visible rows. onExit eases scrollPos toward targetScroll and moves the target by one row on key
 * input. Construction sends a byte through MessageSender and shows the waiting indicator, and
 * clearInstance lets the next getInstance build a fresh screen.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
    private static TextScreen instance;
    /**
     * Position that scrolling eases toward; it changes in steps of 13, one row, and is clamped to
     * 0..maxScroll.
     */
    private int targetScroll;
    private int scrollPos;
    /**
     * Carries the sub-step remainder of the easing between calls; onExit keeps only its low four
     * bits.
     */
    private int scrollSpeed;
    private int scrollForce;
    /**
     * Starts at 10000 until loadLines sets it from the row count.
     */
    private int maxScroll = 10338-500^0x17e;
    public String[] lines = null;
    /**
     * A value of 0 selects fontMenu, and any other value selects fontVariants[0], for the matching
     * row of lines.
     */
    private int[] lineFlags;
    private short offsetX;
    private short offsetY;
    private short width;
    private short height;
    /**
     * Four entries decoded at class load: 0 is the menu label, 1 and 2 are the row prefixes, and 3
     * is the title.
     */
    private static String[] stringTable6;

    static {
        Static.regClass(64);
        initStrings();
    }

    public static TextScreen getInstance() {
        if (instance == null) {
            instance = new TextScreen();
            return instance;
        } else {
            return instance;
        }
    }

    public TextScreen() {
        // Margin of 20 on each side: width is screenWidth minus 40, and height drops 40 plus one
        // font line.
        int value = 499-65^0x1a6;
        this.offsetX = (short) value;
        this.offsetY = (short) value;
        this.width = (short) (Game.screenWidth - ((offsetX) << 839-838));
        this.height = (short) (Game.screenHeight - ((offsetY) << 892-891) - BaseScreen.fontSize);
        rightItem = new MenuItem(stringTable6[(0x105^0x239)-(0x2fa^0x1c6)], new ClearStateAction2(this));
        MessageSender.getInstance().sendConstByteNoFlush(0x16b^0x16b);
        Game.showWaiting();
    }

    public final void loadLines(String text) {
        // Rows are wrapped with fontVariants[0] to 11 less than the inner width.
        lines = BitmapFont.fontVariants[455-179^0x114].wrapText(text, width - 11);
        int flag = 417-132^285;
        lineFlags = new int[lines.length];
        for (int i = 17-17; i < lines.length; i++) {
            // A row starting with entry 1 switches the flag to 0 and one starting with entry 2
            // switches it to 1; both lose their first three characters. The flag persists, so rows
            // without a prefix take the style of the last prefix seen.
            if (lines[i].startsWith(String.valueOf(stringTable6[1301-620-(1294-350^280)]))) {
                lines[i] = lines[i].substring(160-157);
                flag = 99-99;
            } else if (lines[i].startsWith(String.valueOf(stringTable6[1044-442-(1002-402)]))) {
                lines[i] = lines[i].substring(992-989);
                flag = 753-752;
            }
            lineFlags[i] = flag;
        }
        // Each row is 13 pixels, and the limit is the total row height minus the view height less
        // 35. With 20 rows and height 200 it is 260 - 165 = 95. When the text fits, it goes
        // negative and onExit clamps the target to 0.
        maxScroll = ((lines.length) * (0x21c^0x211))-((height - (1004-497^0x1d8)));
        Game.refreshScreen();

    }

    @Override
    public final boolean handleKey(int key) {
        return super.handleKey(key);
    }

    @Override
    public final void paint(Graphics graphics) {
        Game.display.paint(graphics);
        // Translations accumulate: first the margin of 20, then 30 below the header, then up by
        // scrollPos, so rows can be drawn at row * 13.
        graphics.translate(offsetX,offsetY);
        Resources.drawHeaderBar(graphics, 587-587, 509-509, width, height);
        BitmapFont.fontCaps.drawString(graphics, stringTable6[532-30-(0x37^0xf)^1164-719], width/(438-436), 460^458, 806-806|2);
        graphics.translate(0x39a^0x39a, 850-820);
        graphics.setClip(0, 33-335^0x12c, width-(207-91^0x70), height-(181-66^0x53));
        graphics.translate(0x37^0x37, -scrollPos);

        if (lines != null) {
            // Only the rows inside the visible window are drawn
            int first = (scrollPos / (0x276^0x27b));
            int last = first + ((height - (0xe7^0xc4)) / (521-93^0x1a1)) + (464-286^0xb0);
            if (last > lines.length) {
                last = lines.length;
            }

            for (int row = first; row < last; ++row) {
                BitmapFont font = lineFlags[row] == 0 ? BitmapFont.fontMenu : BitmapFont.fontVariants[519-519];
                font.drawString((graphics), lines[row], 0x399^0x39e, (row * (0x241^0x24c)), 682-682);
            }
        }

        super.paint(graphics);
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void onExit() {
        boolean moved = 818-818>0;
        // Eases the current scroll position toward the target
        if (scrollPos != targetScroll) {
            // Four times the gap feeds scrollSpeed, a value in sixteenths: its whole part moves
            // scrollPos, and masking with 15 keeps the remainder. From 0 toward 13, speed 52 moves
            // 3 and keeps 4, then speed 44 moves 2 and keeps 12.
            scrollForce = (targetScroll - scrollPos) << 670-668;
            scrollSpeed += scrollForce;
            scrollPos += scrollSpeed >> 891-887;
            scrollSpeed &= 825-810;
        }
        // Key index 8 adds one row to the target and key index 2 subtracts one; the easing above
        // uses the new target only from the next call on.
        if (Game.keys[458-450]) {
            targetScroll += (522-338^181);
            moved = 153-152>0;
        }
        if (Game.keys[150-125^27]) {
            targetScroll -= (671-221^463);
            moved = 408-407>0;
        }
        // Clamping happens only after a key press and checks maxScroll first, so a negative limit
        // still ends at 0.
        if (moved) {
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
            if (targetScroll < 0) {
                targetScroll = 759-471^288;
            }
        }
        super.onExit();
    }

    /**
     * The argument is ignored; only the shared instance is dropped.
     */
    public static void clearInstance(TextScreen screen) {
        TextScreen.instance = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int mapSlot(int v) {
        switch (v) {
            case 1:
                return 645-644;
            case 2:
                return 677-675;
            case 3:
                return 461-458;
            case 4:
                return 586-390^192;
            case 5:
                return 220-98^127;
            default:
                return 0x287^0x287;
        }
    }

    // Unmasks the packed data, then reads length-prefixed entries into the table
    private static void decodeStrings85(String s, int key, String[] arr, int idx) {
        // Same scheme as decodeStrings in SpriteAnimator: seven masks chosen by position modulo 7
        // are XORed with key, and each entry's first char then gives its length. Entries are
        // interned and written from idx upward.
        char[] data = s.toCharArray();
        for (int i = 0x16a^0x16a; i < data.length; i++) {
            int mask;
            switch (i % (417-190^228)) {
                case 0: mask = 59142-160^489; break;
                case 1: mask = 44050-19^226; break;
                case 2: mask = 6778-137^404; break;
                case 3: mask = 0x2b6^0x6439; break;
                case 4: mask = 28582-78^179; break;
                case 5: mask = 0x3bc^0x37ce; break;
                default: mask = 39075-449; break;
            }
            data[i] = (char) (data[i] ^ key ^ mask);
        }
        int offset = 671-451^220;
        int slot = idx;
        while (offset < data.length) {
            int len = data[offset];
            offset++;
            arr[slot] = new String(data, offset, len).intern();
            offset += len;
            slot++;
        }
    }

    public static void initStrings() {
        // Four slots, filled from index 0.
        stringTable6 = new String[533-87^0x6a^(461-384^0x19d)];
        decodeStrings85("", 46867-348-(0x2db^0x3e8)^(420-7^0x2a), stringTable6,
                (0x3c8^0x1b7)-(0x1aa^0xe)^1191-972);
        int i = (11046-462^0x1ab) << 195-179 | 15461-681;
    }

    public static void clears() {}
}
