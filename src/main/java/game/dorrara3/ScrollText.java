/*
 * Singleton screen that draws a titled panel of text lines with eased vertical scrolling over a
 * child screen painted behind it. initText fills the lines by word-wrapping a body. initFromInfo
 * fills them with labelled values from a RecordHeader. Each sets mode to a fixed value that
 * chooses one of two paint layouts and ends in clampScroll. update moves a line cursor from two
 * Game3.engine flags, turns it into a target pixel offset and eases offset toward it; paint then
 * translates by that offset. All scroll state is static, so it is shared by every instance.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollText extends BaseScreen {
    /**
     * Created on the first getInstance call and dropped by clearInstance, after which the next
     * getInstance builds a fresh screen.
     */
    private static ScrollText instance;
    private Vector lines;
    private short width;
    private short height;
    /**
     * Backdrop screen, painted before the panel and hidden on every update; show falls back to
     * Game3.pickups when it is null.
     */
    private BaseScreen child;
    /**
     * paint uses the mode 0 layout (icon, sliding text, lines) and the other layout (optional coin
     * image, lines) for any other value.
     */
    private int mode = 0x2cb ^ 0x2cb;
    private int imageIndex = 897 - 898;
    private short icon = (short) (0x188 ^ 0xfffffe77);
    private String title;
    /**
     * Empty by default; the mode 0 layout draws the sliding line only when this is non-empty.
     */
    private String text = "";
    /**
     * targetOffset is where input wants the view, offset is where it is drawn, and velocity keeps
     * the easing remainder between frames.
     */
    private static int targetOffset;
    private static int offset;
    private static int velocity;
    private static int delta;
    /**
     * Upper bound for both offsets, set by clampScroll from the number of lines.
     */
    private static int maxOffset;
    /**
     * Line count moved by input, never lower than visibleCount; targetOffset is derived from it.
     */
    private static int cursor;
    private static int visibleCount;
    /**
     * Horizontal shift of the sliding text and the sign of its motion; paint flips the sign at
     * each end of the travel.
     */
    public int textX = 679 - 679;
    public int textDir = 0x309 ^ 0x308;
    private static String[] strings;

    static {
        Static.regClass(12);
        cinitclone();
    }

    /**
     * Also resets cursor and visibleCount, so they hold defined values until the constructor and
     * clampScroll set them.
     */
    public static void cinitclone() {
        strings = new String[479 - 191 - (419 - 31 ^ 0x1c0) ^ (0x3dc ^ 0x309)];
        decodeStrings("",
                (15058 - 14 ^ 0x52) - (722 - 181 ^ 0xaf), strings, (683 - 298 ^ 0x1f4) - (731 - 614));
        "".toCharArray()[797 - 783] ^= 21212 - 272;
        int value = (0x218 ^ 0x3549) << 968 - 952 | 8108 - 295 ^ 0xb3;
        cursor = 0x364 ^ 0x364;
        visibleCount = 952 - 952;
    }

    public static ScrollText getInstance() {
        if (instance == null) {
            return instance = new ScrollText();
        }
        return instance;
    }

    public final void show() {
        // Falls back to Game3.pickups as the backdrop before the base class shows the screen.
        if (this.child == null) {
            this.child = Game3.pickups;
        }
        super.show();
    }

    /**
     * Binds the left and right commands to SessionReset and OptionsMenuAction on this screen, and
     * fixes the panel width and height.
     */
    public ScrollText() {
        this.leftCommand = new UiElement(strings[134 - 26 ^ 0x1e8 ^ (0x3c5 ^ 0x241)], new SessionReset(this));
        this.rightCommand = new UiElement(strings[797 - 134 - (1308 - 994) ^ (0x7a ^ 0x126)], new OptionsMenuAction(this));
        this.width = (short) (0x3a4 ^ 0x332);
        this.height = (short) (0x2bf ^ 0x215);
        // Lines that fit: the height minus a margin, divided by two constants in turn, with
        // integer division truncating at each step. Building any instance overwrites this static
        // value.
        visibleCount = (this.height - (627 - 218 ^ 0x187)) / (497 - 251 ^ 0xf4) / (594 - 580);
    }

    public final void initText(String title, String body) {
        this.title = title;
        this.mode = 0x285 ^ 0x287;
        // Replaces any previous content; each wrapped line of the body becomes one Vector element.
        this.lines = new Vector<>();
        String[] parts = BitmapFont.mainFonts[526 - 252 ^ 0x112].wrapText(body, this.width - (145 - 39 ^ 0x65));
        for (int index = 0x28d ^ 0x28d; index < parts.length; index++) {
            this.lines.addElement(parts[index]);
        }
        this.clampScroll();
    }

    // Recomputes the scroll range for the current lines and resets the scroll position.
    private void clampScroll() {
        // Total line height minus the visible height plus a margin. When all lines fit this goes
        // negative and is floored to zero, so the content cannot scroll.
        if ((maxOffset = this.lines.size() * (0x36b ^ 0x365) - (this.height - (327 - 302)) + (480 - 344 ^ 0x9c)) < 0) {
            maxOffset = 460 - 460;
        }
        // Both offsets restart at the top, and the cursor restarts at visibleCount, the lowest
        // value update allows.
        offset = targetOffset = 0x167 ^ 0x167;
        cursor = visibleCount;
    }

    public final void initFromInfo(RecordHeader info) {
        // Seven labelled lines are added in a fixed order, each label taken from the strings table
        // and followed by one record field.
        this.title = info.name.toUpperCase();
        this.mode = 74 - 13 ^ 0x3d;
        this.icon = info.spriteId;
        this.lines = new Vector<>();
        // The record's sound field becomes the text that the mode 0 layout draws as a sliding
        // line.
        this.text = info.sound;
        this.lines.addElement(new StringBuffer(strings[1439 - 737 - (930 - 596) ^ (440 - 236 ^ 0x1be)]).append(info.description)
                .toString());
        this.lines.addElement(new StringBuffer(strings[(720 - 131 ^ 0x34) - (0x2c1 ^ 0xb7)]).append(info.flags).toString());
        this.lines.addElement(new StringBuffer(strings[843 - 352 - (0x35 ^ 0x1d2)]).append(Game3.formatTime(info.timeStart))
                .toString());
        this.lines.addElement(new StringBuffer(strings[0x244 ^ 0xe5 ^ 894 - 218]).append(info.width).toString());
        this.lines.addElement(new StringBuffer(strings[734 - 319 - (586 - 91 ^ 0x76)]).append(info.lastUsed).toString());
        this.lines.addElement(new StringBuffer(strings[1851 - 887 - (1229 - 730) ^ (0x34c ^ 0x29a)]).append(info.timeEnd)
                .toString());
        this.lines.addElement(new StringBuffer(strings[(662 - 310 ^ 0xac) - (0x151 ^ 0x112) ^ (914 - 473 ^ 0x38)])
                .append(info.icon).toString());
        this.imageIndex = info.alpha;
        // The wrapped path text is appended only for loaded records, so unloaded records show just
        // the seven labelled lines.
        if (info.loaded) {
            String[] parts = BitmapFont.mainFonts[457 - 179 ^ 0x116].wrapText(info.path, this.width - (231 - 134 ^ 0x6e));
            for (int index = 236 - 236; index < parts.length; index++) {
                this.lines.addElement(parts[index]);
            }
        }
        this.clampScroll();
    }

    public final void update() {
        int scrolled = 401 - 401;
        // The first flag moves the cursor back, clamped at visibleCount. The second moves it
        // forward only while offset is below maxOffset, clamped near the end of the lines.
        if (Game3.engine[0x1dd ^ 0x1df]) {
            if ((cursor -= 676 - 675) < visibleCount) {
                cursor = visibleCount;
            }
            scrolled = 0x205 ^ 0x204;
        } else if (Game3.engine[668 - 660]) {
            scrolled = 458 - 335 ^ 0x7a;
            if (offset < maxOffset) {
                cursor += 371 - 258 ^ 0x70;
            }
            if (cursor > this.lines.size() - visibleCount + (528 - 229 ^ 0x12a)) {
                cursor = this.lines.size() - visibleCount + (0x28e ^ 0x28f);
            }
        }
        // targetOffset is recomputed only on a frame with input; otherwise easing continues toward
        // the last target.
        if (scrolled != 0) {
            // The cursor times the line height, minus part of the visible height, is clamped from
            // below and then to maxOffset.
            if ((targetOffset = cursor * (611 - 493 ^ 0x78) - (this.height - (0x262 ^ 0x27b)) / (602 - 357 ^ 0xf7)) < 0) {
                targetOffset = 310 - 25 ^ 0x11d;
            }
            if (targetOffset > maxOffset) {
                targetOffset = maxOffset;
            }
        }
        // Eases the scroll offset towards the target in fixed-point steps.
        if (offset != targetOffset) {
            // The remaining distance, shifted left, is added to velocity, and the whole part after
            // the right shift moves offset. The mask keeps only the low bits in velocity, so each
            // frame covers about a fixed fraction of the remaining gap and slows near the target.
            delta = targetOffset - offset << (188 - 106 ^ 0x50);
            velocity += delta;
            offset += velocity >> (0x36a ^ 0x36e);
            velocity &= 757 - 742;
        }
        super.update();
        // The child is hidden on each update but still painted first in paint, so it shows only as
        // a backdrop.
        if (this.child != null) {
            this.child.hide();
        }
    }

    public final void paint(Graphics graphics) {
        if (this.child != null) {
            this.child.paint(graphics);
        }
        Game3.paintHud(graphics);
        // Moves the origin by Game3.enemies and Game3.bullets minus a share of the panel size, so
        // all later drawing is relative to the panel's corner.
        graphics.translate(Game3.enemies - this.width / (365 - 238 ^ 0x7d), Game3.bullets - this.height / (0x26a ^ 0x268));
        Resources.drawFramePanel(graphics, 713 - 432 ^ 0x119, 345 - 239 ^ 0x6a, this.width, this.height);
        graphics.setClip(0x1f6 ^ 0x1f6, 0x158 ^ 0x158, this.width, this.height);
        BitmapFont.fontMedium.drawText(graphics, this.title, this.width >> 963 - 962, 334 - 330, 114 - 112);
        // The first clip lets the title use the whole panel; this second clip cuts off a top band
        // so scrolled lines cannot draw over the title.
        graphics.setClip(0x138 ^ 0x138, 0x238 ^ 0x223, this.width, this.height - (0x174 ^ 0x16a));
        // Translating by the negative offset scrolls every following draw, while y values below
        // stay in unscrolled content coordinates.
        graphics.translate(338 - 338, -ScrollText.offset);
        if (this.mode == 0) {
            Graphics canvas = graphics;
            ScrollText self = this;
            int y = 986 - 952;
            // The icon is drawn only when it differs from the sentinel value, and the first line
            // then starts lower.
            if (self.icon != 286 - 287) {
                SpriteCache.drawSprite(canvas, (short) (self.icon + (0x135 ^ 0x2dd)), self.width / (521 - 519), 525 - 358 ^ 0x85);
                y += 6;
            }
            if (self.mode == 0 && !self.text.equals("")) {
                int textWidth;
                // Text wider than the panel slides one pixel per paint in textDir's direction. The
                // direction reverses once the shift's absolute value passes a bound from textWidth
                // and width, so the speed follows the paint rate.
                if ((textWidth = BitmapFont.fontDigits.measureText(self.text)) > self.width) {
                    if (self.textDir == 436 - 435) {
                        self.textX -= 819 - 818;
                    } else {
                        self.textX += 0xdf ^ 0xde;
                    }
                    if (Math.abs(self.textX) > textWidth / (516 - 514) - self.width / (0x21b ^ 0x219) + (0x31f ^ 0x315)) {
                        self.textDir = -self.textDir;
                    }
                }
                // Narrows the clip to the panel minus side margins so the sliding text stays
                // inside the frame.
                canvas.setClip(332 - 208 ^ 0x7f, 99 - 99, self.width - (0x136 ^ 0x130), self.height);
                BitmapFont.fontLarge.drawText(canvas, self.text, (self.width >> (0x251 ^ 0x250)) + self.textX, y, 30 - 28);
                y += 14;
            }
            for (int index = 500 - 56 ^ 0x1bc; index < self.lines.size(); index++) {
                String line = (String) self.lines.elementAt(index);
                BitmapFont.fontDigits.drawText(canvas, line, 517 - 263 ^ 0xfb, y, 495 - 56 ^ 0x1b7);
                y += 14;
            }
        } else {
            Graphics canvas = graphics;
            ScrollText self = this;
            int y = 374 - 212 ^ 0x80;
            // initFromInfo copies imageIndex from the record's alpha field, and the image is drawn
            // only when the index is above the sentinel compared here.
            if (self.imageIndex > 753 - 754) {
                // Selects one row of Resources.coinImage by imageIndex times a fixed row height;
                // the other region and anchor values are constants.
                canvas.drawRegion(Resources.coinImage, 789 - 789, self.imageIndex * (446 - 229 ^ 0xd5), 0x19d ^ 0x191,
                        0x22f ^ 0x223, 591 - 475 ^ 0x74, 309 - 304, 492 - 6 ^ 0x1c4, 223 - 203);
                y += 15;
            }
            for (int index = 0x1c8 ^ 0x1c8; index < self.lines.size(); index++) {
                String line = (String) self.lines.elementAt(index);
                BitmapFont.fontDigits.drawText(canvas, line, 0x3ba ^ 0x3bf, y, 0x18d ^ 0x18d);
                y += 14;
            }
        }
        super.paint(graphics);
    }

    public static BaseScreen getChild(ScrollText self) {
        return self.child;
    }

    public static void clearChild(ScrollText self, BaseScreen child) {
        // Ignores its child argument and sets the field to null, so the next show falls back to
        // Game3.pickups.
        self.child = null;
    }

    public static Vector getLines(ScrollText self) {
        return self.lines;
    }

    public static void clearInstance(ScrollText self) {
        // Ignores self and drops the singleton; the next getInstance runs the constructor again,
        // which recomputes visibleCount.
        instance = null;
    }

    public static int getMode(ScrollText self) {
        return self.mode;
    }

    public static void setTextOf(ScrollText self, String text) {
        self.text = text;
    }

    public static short getIcon(ScrollText self) {
        return self.icon;
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 0x2ab ^ 0x2aa;
            case 2:
                return 0x399 ^ 0x39b;
            case 3:
                return 566 - 379 ^ 0xb8;
            case 4:
                return 29 - 25;
            case 5:
                return 442 - 437;
            default:
                return 458 - 83 ^ 0x177;
        }
    }

    // XOR-decodes a packed table of length-prefixed strings into out, starting at start.
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // Each char is XORed with the key combined with one of seven factors picked by pos modulo
        // seven.
        for (int pos = 844 - 844; pos < chars.length; pos++) {
            int factor;
            switch (pos % (579 - 572)) {
                case 0:
                    factor = 0x311 ^ 0x2bd3;
                    break;
                case 1:
                    factor = 18129 - 293 ^ 0x15f;
                    break;
                case 2:
                    factor = 0x3a ^ 0xbba9;
                    break;
                case 3:
                    factor = 37179 - 131 ^ 0x8e;
                    break;
                case 4:
                    factor = 0xdc ^ 0x2624;
                    break;
                case 5:
                    factor = 0x132 ^ 0x3fd;
                    break;
                default:
                    factor = 40847 - 352 ^ 0x109;
                    break;
            }
            chars[pos] ^= key ^ factor;
        }
        // The decoded chars are then read as records, each a length char followed by that many
        // chars, interned into out at consecutive indices from start.
        int pos = 317 - 138 ^ 0xb3;
        int outIndex = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, length).intern();
            pos += length;
            outIndex++;
        }
    }

    public static void clears() {}
}
