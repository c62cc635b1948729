/*
 * Shows a titled, scrollable panel of wrapped text inset 20 pixels from each screen edge, with an
 * exit soft key. setText wraps the text and tags each line with a font flag. onHide eases the
 * scroll offset toward a target that key states 8 and 2 move one 13-pixel line at a time.
 * paintSoftKeys draws only the lines visible at that offset. A single shared instance is made by
 * getInstance and dropped by clearInstance.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScroller extends BaseScreen {
    /**
     * Offset the view is easing toward, kept between 0 and maxScroll whenever a key moves it.
     */
    private int targetScroll;
    private int scrollOffset;
    /**
     * Holds the remainder below 16 between calls, so slow scrolling still moves.
     */
    private int scrollVelocity;
    private int scrollAccel;
    /**
     * Largest allowed scroll in pixels; setText recomputes it.
     */
    private int maxScroll = 10000;
    public String[] lines = null;
    /**
     * Per-line font choice: 0 draws with fontSymbol, 1 with glyphFonts[0].
     */
    private int[] lineFlags;
    private short offsetX;
    private short offsetY;
    private short width;
    private short height;
    private static TextScroller instance;
    private static String[] strings;

    static {
        Static.regClass(64);
        cinitclone();
    }

    /**
     * Creates the instance on first call and returns the same one until clearInstance resets it.
     */
    public static TextScroller getInstance() {
        if (instance == null) {
            return instance = new TextScroller();
        }
        return instance;
    }

    public TextScroller() {
        int start = 20;
        offsetY = (short)start;
        this.offsetX = offsetY;
        // The two 20-pixel margins are removed from each side, so a 240-wide screen gives width
        // 200. Height also loses fontSize.
        this.width = (short)(GameCanvas.screenWidth - (this.offsetX << 1));
        this.height = (short)(GameCanvas.screenHeight - (offsetY << 1) - fontSize);
        this.softKey = new LabeledItem(strings[0], new ExitAction(this));
        PacketSender.getInstance().sendPaddingByte(0);
        GameCanvas.present();
    }

    /**
     * A line starting with strings[1] or strings[2] loses its first three chars and sets flag 0 or
     * 1. Unmarked lines keep the last flag, and lines before any marker get 0.
     */
    public final void setText(String text) {
        this.lines = BitmapFont.glyphFonts[0].wrapText(text, GameCanvas.screenWidth - 30);
        int flag = 0;
        this.lineFlags = new int[this.lines.length];
        for (int i = 0; i < this.lines.length; ++i) {
            if (this.lines[i].startsWith(strings[1])) {
                this.lines[i] = this.lines[i].substring(3);
                flag = 0;
            } else if (this.lines[i].startsWith(strings[2])) {
                this.lines[i] = this.lines[i].substring(3);
                flag = 1;
            }
            this.lineFlags[i] = flag;
        }
        // Content height at 13 pixels per line minus the visible area. For 30 lines and height 180
        // that is 390 - 145 = 245; shorter text gives a negative value.
        this.maxScroll = this.lines.length * 13 - (this.height - 35);
        GameCanvas.refresh();
    }

    public final boolean canSkip(int code) {
        return super.canSkip(code);
    }

    public final void paintSoftKeys(Graphics graphics2) {
        GameCanvas.display.lowerBoard(graphics2);
        graphics2.translate(this.offsetX, this.offsetY);
        GameAssets.drawBackdrop(graphics2, 0, 0, this.width, this.height);
        BitmapFont.fontMedium.drawString(graphics2, strings[3], this.width / 2, 6, 2);
        graphics2.translate(0, 30);
        // The title and text start 30 pixels below the backdrop top; the clip keeps lines inside
        // the panel.
        graphics2.setClip(0, -2, this.width - 4, this.height - 32);
        graphics2.translate(0, -this.scrollOffset);
        if (this.lines != null) {
            // Draws from the first line at the offset through one page plus two lines. For
            // scrollOffset 30 and height 180, from = 2 and last = 2 + 11 + 2 = 15, capped at the
            // line count.
            int from = this.scrollOffset / 13;
            int last = from + (this.height - 35) / 13 + 2;
            if (last > this.lines.length) {
                last = this.lines.length;
            }
            for (int i = from; i < last; ++i) {
                BitmapFont font = this.lineFlags[i] == 0 ? BitmapFont.fontSymbol : BitmapFont.glyphFonts[0];
                font.drawString(graphics2, this.lines[i], 7, i * 13, 0);
            }
        }
        super.paintSoftKeys(graphics2);
    }

    public final void onEnter() {
        super.onEnter();
    }

    public final void onHide() {
        boolean scrolled = false;
        if (this.scrollOffset != this.targetScroll) {
            // Adds four times the remaining distance to velocity and moves by velocity/16, keeping
            // the low 4 bits. For offset 0, target 13, velocity 0: offset becomes 3 and velocity
            // 4; next call offset 5, velocity 12.
            this.scrollAccel = this.targetScroll - this.scrollOffset << 2;
            this.scrollVelocity += this.scrollAccel;
            this.scrollOffset += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }
        if (GameCanvas.keyStates[8]) {
            this.targetScroll += 13;
            scrolled = true;
        }
        if (GameCanvas.keyStates[2]) {
            this.targetScroll -= 13;
            scrolled = true;
        }
        // The maxScroll check runs before the zero check, so a negative maxScroll from short text
        // still leaves the target at 0.
        if (scrolled) {
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
        }
        super.onHide();
    }

    /**
     * The argument is ignored; the next getInstance call builds a new panel.
     */
    public static void clearInstance(TextScroller textScroller) {
        instance = null;
    }

    /**
     * Returns idx for 1 to 5 and 0 for any other value.
     */
    private static int slotIndex(int idx) {
        switch (idx) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Unpacks length-prefixed strings from an XOR-masked buffer into out, starting at offset.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        // Each char is XORed with key and a mask chosen by its position mod 7, then read as
        // length-prefixed records.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the four-slot table used for the soft key label, the two line markers and the
     * title.
     */
    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("", 46387, strings, 256);
        "".toCharArray()[2] ^= 7410;
        int packedKey = 10483 << 16 | 14780;
    }

    public static void clears() {}
}
