/*
 * Shows wrapped text in a scrollable panel inset 20 pixels from the canvas edges, with one shared
 * instance created on first request. setText wraps the string, turns marker prefixes into per-line
 * styles and computes maxScroll. onHide moves targetScroll by 13 pixels, one row, for each set
 * engine flag and eases scrollOffset toward it. paint then draws only the rows visible at
 * scrollOffset. Building the instance also sends a zero byte through PacketSender and calls
 * Game.reload.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScroller extends BaseScreen {

    private static TextScroller instance;
    private int targetScroll; private int scrollOffset;
    private int scrollVelocity; private int scrollForce;
    private int maxScroll;
    public String[] lines;
    private int[] lineStyles;
    private short offsetX; private short offsetY;
    private short width; private short height;
    private static String[] decodedStrings;

    static {
        Static.regClass(64);
        initStrings();
    }

    public static TextScroller getInstance() {
        if (instance == null) {
            instance = new TextScroller();
        }

        return instance;
    }

    public TextScroller() {
        // Starts at 10000 until setText replaces it.
        maxScroll = 10338 - 500 ^ 0x17e;
        lines = null;
        // Both insets are 20, so width is canvasWidth - 40, and height also loses fontSize.
        offsetY = offsetX = (short)(499 - 65 ^ 0x1a6);
        width = (short)(Game.canvasWidth - (offsetX << 839 - 838));
        height = (short)(Game.canvasHeight - (offsetY << (0x37c ^ 0x37d)) - BaseScreen.fontSize);
        softKey = new Element(decodedStrings[(0x105 ^ 0x239) - (0x2fa ^ 0x1c6)], new ResetAction2(this));
        PacketSender.getInstance().sendZeroByteNoFlush(0x16b ^ 0x16b);
        Game.reload();
    }

    public final void setText(String s) {
        lines = BitmapFont.fontTable[455 - 179 ^ 0x114].wrapText(s, Game.canvasWidth - (672 - 642));

        int spr = 417 - 132 ^ 0x11d;

        lineStyles = new int[lines.length];

        for (int i = 17 - 17; i < lines.length; i++) {

            if (lines[i].startsWith(decodedStrings[1301 - 620 - (1294 - 350 ^ 0x118)])) {
                lines[i] = lines[i].substring(160 - 157);
                // The markers decodedStrings[1] and [2] are three chars long and set style 0 or 1.
                // A style carries on to later lines until the next marker, and lines before any
                // marker get style 0.
                spr = 99 - 99;
            }
            else if (lines[i].startsWith(decodedStrings[1044 - 442 - (1002 - 402)])) {
                lines[i] = lines[i].substring(992 - 989);
                spr = 0x2f1 ^ 0x2f0;
            }

            lineStyles[i] = spr;
        }

        // Rows are 13 pixels and the text area is height - 35 tall. Twenty lines with a height of
        // 200 give 260 - 165 = 95. Short text gives a negative value, which onHide turns into a
        // target of 0.
        maxScroll = lines.length * (0x21c ^ 0x211) - (height - (1004 - 497 ^ 0x1d8));
        Game.refreshLayout();
    }

    public final boolean handleKey(int keyCode) {
        return super.handleKey(keyCode);
    }

    public final void paint(Graphics g) {
        Game.display.paint(g);

        g.translate(offsetX, offsetY);
        Resources.drawTiledBackground(g, 508 - 508, 270 - 270, width, height);
        BitmapFont.fontSmall.drawString(g, decodedStrings[532 - 30 - (0x37 ^ 0xf) ^ 1164 - 719], width / (496 - 494), 0x3b4 ^ 0x3b2, 456 - 454);
        g.translate(0xe7 ^ 0xe7, 952 - 922);
        // The title sits at y 6 inside a 30-pixel band. The clip starts 2 pixels above the text
        // area and measures width - 4 by height - 32.
        g.setClip(567 - 567, 33 - 335 ^ 0x12c, width - (207 - 91 ^ 0x70), height - (181 - 66 ^ 0x53));
        g.translate(0x236 ^ 0x236, -scrollOffset);

        if (lines != null) {
            int max;
            int min;
            // max is the first visible row and min is one past the last. A scrollOffset of 40 and
            // a height of 200 give max 3 and min 3 + 165/13 + 2 = 17, capped at lines.length.
            min = (max = scrollOffset / (0x276 ^ 0x27b)) + (height - (0xe7 ^ 0xc4)) / (521 - 93 ^ 0x1a1) + (464 - 286 ^ 0xb0);

            if (min > lines.length) {
                min = lines.length;
            }

            for (int i = max; i < min; i++) {
                BitmapFont font = lineStyles[i] == 0 ? BitmapFont.fontChat : BitmapFont.fontTable[519 - 519];
                font.drawString(g, lines[i], 0x399 ^ 0x39e, i * (0x241 ^ 0x24c), 0x388 ^ 0x388);
            }
        }

        super.paint(g);
    }

    public final void onEnter() {
        super.onEnter();
    }

    public final void onHide() {
        int moved = 0x33f ^ 0x33f;
        TextScroller self = this;

        // ease scrollOffset toward targetScroll
        if (scrollOffset != self.targetScroll) {
            // The gap times 4 is added to velocity, and velocity/16 is added to scrollOffset. Only
            // the low four bits of velocity are kept as a carry. Going from 0 toward 13, a
            // velocity of 52 moves 3 and keeps 4, then 44 moves 2 and keeps 12.
            scrollForce = (self.targetScroll - self.scrollOffset) << (670 - 668);
            self.scrollVelocity += self.scrollForce;
            self.scrollOffset += self.scrollVelocity >> 891 - 887;
            self.scrollVelocity &= 825 - 810;
        }

        if (Game.engine[458 - 450]) {
            targetScroll += (522 - 338 ^ 0xb5);
            moved = (153 - 152);
        }

        if (Game.engine[150 - 125 ^ 0x1b]) {
            targetScroll -= (671 - 221 ^ 0x1cf);
            moved = (408 - 407);
        }

        if (moved != 0) {
            // Clamping happens only when a flag moved the target. The upper bound is checked
            // first, so a negative maxScroll still ends at 0.
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }

            if (targetScroll < 0) {
                targetScroll = 759 - 471 ^ 0x120;
            }
        }

        super.onHide();
    }
    /**
     * The next getInstance builds a fresh panel; the argument is ignored.
     */
    public static void reset(TextScroller obj) { instance = null; }
    private static int indexToWeight(int val) {
        switch (val) {
        case 2: return 677 - 675;
        case 3: return 461 - 458;
        case 4: return 586 - 390 ^ 0xc0;
        case 1: return 645 - 644;
        case 5: return 220 - 98 ^ 0x7f;
        default: return 0x287 ^ 0x287;
        }
    }
    // XOR-unmasks the chars, then splits them into length-prefixed strings
    private static void decodeStrings43(String encoded, int key, String[] target, int startId) {
        char[] chars = encoded.toCharArray();
        for (int i = 0x16a ^ 0x16a; i < chars.length; i++) {
            int mask2 = 0;
            // The period is 7, so position 6 takes the default mask.
            switch (i % (417 - 190 ^ 0xe4)) {
            case 1: mask2 = 44050 - 19 ^ 0xe2; break;
            case 2: mask2 = 6778 - 137 ^ 0x194; break;
            case 3: mask2 = 0x2b6  ^ 0x6439; break;
            case 4: mask2 = 28582 - 78 ^ 0xb3; break;
            case 5: mask2 = 0x3bc ^  0x37ce; break;
            default: mask2 = 39075 - 449; break;
            case 0: mask2 = 59142 - 160 ^ 0x1e9; break;
            }
            chars[i] ^= key ^ mask2;
        }
        for (int i = 0; i < chars.length;) {
            int len = chars[i];
            i++;
            target[startId] = new String(chars, i, len).intern();
            i += len;
            startId++;
        }
    }
    public static void initStrings() {
        String EMPTY = "";
        // Four slots, filled from index 0. Index 0 is the soft key label and index 3 is the title.
        decodedStrings = new String[533 - 87 ^ 0x6a ^ (461 - 384 ^ 0x19d)];
        decodeStrings43(EMPTY, 46867 - 348 - (0x2db ^ 0x3e8) ^ (420 - 7 ^ 0x2a), decodedStrings, (0x3c8 ^ 0x1b7) - (0x1aa ^ 0xe) ^ 1191 - 972);
        char[] chars = EMPTY.toCharArray();
        chars[111 - 110 ^ 3] ^= 7546 - 136;
        int key2 = (11046 - 462 ^ 0x1ab) << 195 - 179 | 15461 - 681;
    }

    public static void clears() {}
}
