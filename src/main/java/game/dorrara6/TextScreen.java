/*
 * Shows wrapped text in a scrollable screen, held as a lazily created singleton. Construction sets
 * a 20-pixel inset view, builds a command item, sends one byte through PacketSender and shows the
 * waiting indicator. setText later wraps the text, tags each line with a font, computes the scroll
 * limit and hides the indicator. onHide eases scrollOffset toward targetScroll and moves the
 * target from held keys, while render draws only the 13-pixel rows the current offset can reveal.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {

    private static TextScreen instance;
    /**
     * Scroll position the keys ask for, in pixels; it is clamped to 0..maxScroll whenever a key
     * changes it.
     */
    private int targetScroll;
    private int scrollOffset;
    /**
     * Carries the sub-pixel remainder, in sixteenths, between easing steps; it is 0..15 after each
     * step.
     */
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Starts at 10000 until setText computes the real limit.
     */
    private int maxScroll = 10338 - 500 ^ 0x17e;
    public String[] lines = null;
    /**
     * Font choice for each line: 0 selects labelFont, 1 selects glyphFonts[0].
     */
    private int[] lineFlags;
    private short originX;
    private short originY;
    private short viewWidth;
    private short viewHeight;
    private static String[] strings;

    static {
        Static.regClass(64);
        cinitclone();
    }

    public static TextScreen getInstance() {
        if (TextScreen.instance == null) {
            return TextScreen.instance = new TextScreen();
        }
        return TextScreen.instance;
    }

    public TextScreen() {
        // start is 20, so viewWidth is screenWidth-40 and viewHeight is screenHeight-40-fontSize.
        int start = 499 - 65 ^ 0x1a6;
        this.originY = (short) start;
        this.originX = (short) start;
        this.viewWidth = (short) (Game.screenWidth - (this.originX << 839 - 838));
        this.viewHeight = (short) (Game.screenHeight - (this.originY << (0x37c ^ 0x37d)) - BaseScreen.fontSize);
        commandItem = new BaseItem(strings[(0x105 ^ 0x239) - (0x2fa ^ 0x1c6)], new ClearStateCommand(this));
        // The waiting indicator shown here stays up until setText calls hideWaiting.
        PacketSender.getInstance().sendFixedByte(0x16b ^ 0x16b);
        Game.showWaiting();
    }

    public final void setText(String text) {
        // Wraps to screenWidth-30 using glyphFonts[0].
        this.lines = BitmapFont.glyphFonts[455 - 179 ^ 0x114].wrapText(text, Game.screenWidth - (672 - 642));
        // flag carries over between lines. A line starting with strings[1] sets it to 0 and one
        // starting with strings[2] sets it to 1; either way the first three characters are
        // dropped. Unmarked lines reuse the last flag.
        int flag = 417 - 132 ^ 0x11d;
        this.lineFlags = new int[this.lines.length];
        for (int idx = 17 - 17; idx < this.lines.length; ++idx) {
            if (this.lines[idx].startsWith(strings[1301 - 620 - (1294 - 350 ^ 0x118)])) {
                this.lines[idx] = this.lines[idx].substring(160 - 157);
                flag = 99 - 99;
            } else if (this.lines[idx].startsWith(strings[1044 - 442 - (1002 - 402)])) {
                this.lines[idx] = this.lines[idx].substring(992 - 989);
                flag = 0x2f1 ^ 0x2f0;
            }
            this.lineFlags[idx] = flag;
        }
        // Rows are 13 pixels. For 20 lines and viewHeight 165, maxScroll is 260-130 = 130. Short
        // text gives a negative limit, which the clamp in onHide turns into 0.
        this.maxScroll = this.lines.length * (0x21c ^ 0x211) - (this.viewHeight - (1004 - 497 ^ 0x1d8));
        Game.hideWaiting();
    }

    @Override
    public final boolean onKeyPressed(final int key) {
        return super.onKeyPressed(key);
    }

    @Override
    public final void render(final Graphics graphics) {
        Game.display.paintBackground(graphics);
        // Everything below is drawn relative to the inset origin (20,20); the title is centred at
        // viewWidth/2, y 6.
        graphics.translate(this.originX, this.originY);
        GameAssets.drawTitleBar(graphics, 508 - 508, 270 - 270, this.viewWidth, this.viewHeight);
        BitmapFont.menuFont.drawString(graphics, strings[532 - 30 - (0x37 ^ 0xf) ^ 1164 - 719], this.viewWidth / (496 - 494), 0x3b4 ^ 0x3b2, 456 - 454);
        // The body starts 30 pixels lower. The clip is set before the scroll translate so the
        // visible window stays fixed while the content moves.
        graphics.translate(0xe7 ^ 0xe7, 952 - 922);
        graphics.setClip(567 - 567, 33 - 335 ^ 0x12c, this.viewWidth - (207 - 91 ^ 0x70), this.viewHeight - (181 - 66 ^ 0x53));
        graphics.translate(0x236 ^ 0x236, -this.scrollOffset);
        if (this.lines != null) {
            final int first;
            int last;
            // Draws only rows that can be visible. For scrollOffset 130 and viewHeight 165: first
            // is 10 and last is 10 + 130/13 + 2 = 22, capped at lines.length.
            if ((last = (first = this.scrollOffset / (0x276 ^ 0x27b)) + (this.viewHeight - (0xe7 ^ 0xc4)) / (521 - 93 ^ 0x1a1) + (464 - 286 ^ 0xb0)) > this.lines.length) {
                last = this.lines.length;
            }
            for (int idx = first; idx < last; ++idx) {
                BitmapFont font;
                if (this.lineFlags[idx] == 0) {
                    font = BitmapFont.labelFont;
                } else {
                    font = BitmapFont.glyphFonts[519 - 519];
                }
                // Rows are placed at x 7, y idx*13 in the scrolled coordinates.
                font.drawString(graphics, this.lines[idx], 0x399 ^ 0x39e, idx * (0x241 ^ 0x24c), 0x388 ^ 0x388);
            }
        }
        super.render(graphics);
    }

    public final void onEnter() {
        super.onEnter();
    }

    public final void onHide() {
        int moved = 0x33f ^ 0x33f;
        final TextScreen screen;
        // Ease the scroll offset toward the target position
        if (this.scrollOffset != (screen = this).targetScroll) {
            // The gap times 4 is added to the velocity, the offset moves by the velocity divided
            // by 16, and the low 4 bits stay as carry. For target 100 from 0, the offset moves 25,
            // then 18 with carry 12.
            screen.scrollDelta = screen.targetScroll - screen.scrollOffset << 670 - 668;
            screen.scrollVelocity += screen.scrollDelta;
            screen.scrollOffset += screen.scrollVelocity >> 891 - 887;
            screen.scrollVelocity &= 825 - 810;
        }
        // Each call with keyHeld[8] or keyHeld[2] held moves the target one 13-pixel row; if both
        // are held they cancel.
        if (Game.keyHeld[458 - 450]) {
            this.targetScroll += 522 - 338 ^ 0xb5;
            moved = 153 - 152;
        }
        if (Game.keyHeld[150 - 125 ^ 0x1b]) {
            this.targetScroll -= 671 - 221 ^ 0x1cf;
            moved = 408 - 407;
        }
        // Clamps only after a key moved the target. The max check comes first, so a negative
        // maxScroll ends up as 0.
        if (moved != 0) {
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
            if (this.targetScroll < 0) {
                this.targetScroll = 759 - 471 ^ 0x120;
            }
        }
        super.onHide();
    }

    /**
     * The argument is ignored. The next getInstance reruns the constructor, which sends the byte
     * again and shows the waiting indicator again.
     */
    public static void resetInstance(TextScreen sourceScreen) {
        TextScreen.instance = null;
    }

    /**
     * Returns index for 1 to 5, and 0 otherwise.
     */
    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 645 - 644;
            }
            case 2: {
                return 677 - 675;
            }
            case 3: {
                return 461 - 458;
            }
            case 4: {
                return 586 - 390 ^ 0xc0;
            }
            case 5: {
                return 220 - 98 ^ 0x7f;
            }
            default: {
                return 0x287 ^ 0x287;
            }
        }
    }

    // Decodes the packed, length-prefixed string table into out, starting at startIndex
    private static void decodeStrings(final String packed, final int primarySeed, final String[] out, final int startIndex) {
        // Each char is XORed with primarySeed combined with one of seven keys, chosen by the
        // char's position modulo 7.
        final char[] array = packed.toCharArray();
        for (int k = 0x16a ^ 0x16a; k < array.length; ++k) {
            final int h;
            switch (k % (417 - 190 ^ 0xe4)) {
                case 0: {
                    h = 59142 - 160 ^ 0x1e9;
                    break;
                }
                case 1: {
                    h = 44050 - 19 ^ 0xe2;
                    break;
                }
                case 2: {
                    h = 6778 - 137 ^ 0x194;
                    break;
                }
                case 3: {
                    h = 0x2b6 ^ 0x6439;
                    break;
                }
                case 4: {
                    h = 28582 - 78 ^ 0xb3;
                    break;
                }
                case 5: {
                    h = 0x3bc ^ 0x37ce;
                    break;
                }
                default: {
                    h = 39075 - 449;
                    break;
                }
            }
            final char[] array2 = array;
            final int n = k;
            array2[n] ^= (char) (primarySeed ^ h);
        }
        int pos = 671 - 451 ^ 0xdc;
        int idx = startIndex;
        // Each decoded char is the length of the following string; the strings fill consecutive
        // slots from startIndex.
        while (pos < array.length) {
            final int len = array[pos];
            String value = new String(array, ++pos, len);
            if (value != null) {
                value = value.intern();
            }
            out[idx] = value;
            pos += len;
            ++idx;
        }
    }

    public static void cinitclone() {
        // The table has 4 slots, filled from index 0: slot 0 is the command label, slots 1 and 2
        // are the line markers, and slot 3 is the title.
        strings = new String[533 - 87 ^ 0x6a ^ (461 - 384 ^ 0x19d)];
        decodeStrings("", 46867 - 348 - (0x2db ^ 0x3e8) ^ (420 - 7 ^ 0x2a), strings, (0x3c8 ^ 0x1b7) - (0x1aa ^ 0xe) ^ 1191 - 972);
        "".toCharArray()[111 - 110 ^ 3] ^= 7546 - 136;
        int yp = (11046 - 462 ^ 0x1ab) << 195 - 179 | 15461 - 681;
    }

    public static void clears() {}
}
