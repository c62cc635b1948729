/*
 * Shared viewer that wraps text into lines and shows them in a clipped panel under a title,
 * scrolling with eased motion. setText lays out the text, resets the scroll and makes this the
 * current view. resetView runs on each update: it moves a line cursor from key input, turns the
 * cursor into a target offset and eases scrollOffset toward it. paint then draws only the lines
 * visible at that offset. Scroll state is static, so all instances share it until setText resets
 * it.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen extends AbstractView {

    private static ScrollTextScreen instance;
    private int originX = 918 - 494 ^ 0x19a;
    private int originY = 554 - 135 ^ 0x1b7;
    private int viewWidth = Game.screenWidth - (725 - 625);
    private int viewHeight = Game.screenHeight - (0x3af ^ 0x387) - BaseScreen.itemHeight;
    private String[] lines;
    private String title;
    private static int lastScrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int lineIndex;
    /**
     * Half the number of 14-unit lines that fit in the panel. It is the cursor's lowest value, so
     * the first line sits at the top when the cursor line is centred.
     */
    private static int minLineIndex;

    public static ScrollTextScreen getInstance() {
        if (instance == null) {
            return ScrollTextScreen.instance = new ScrollTextScreen();
        }
        return instance;
    }

    public ScrollTextScreen() {
        command = new SceneElement(ScrollTextScreen.strings[600 - 281 ^ 0x8d ^ (293 - 206 ^ 0x1e5)], new ClearSelectionAction(this));
        // Example: a viewHeight of 200 gives (200 - 30) / 2 / 14 = 85 / 14 = 6.
        minLineIndex = (this.viewHeight - (932 - 902)) / (0x361 ^ 0x363) / (0x266 ^ 0x268);
    }

    public final void setText(String text, String title) {
        this.lines = BitmapFont.fontHud.wrapText(text, this.viewWidth - (0x25b ^ 0x254));
        this.title = title;
        // Content height at 14 per line, minus the visible height, plus 15 of padding. For 20
        // lines and a viewHeight of 200: 280 - 175 + 15 = 120. Short texts go negative and clamp
        // to 0 below.
        maxScroll = this.lines.length * (760 - 471 ^ 0x12f) - (this.viewHeight - (0xa8 ^ 0xb1)) + (800 - 785);
        if (maxScroll < 0) {
            maxScroll = 209 - 209;
        }
        ScrollTextScreen.scrollOffset = ScrollTextScreen.lastScrollTarget = 0x35d ^ 0x35d;
        // Starting the cursor at minLineIndex makes the first target come out at or below 0, so it
        // clamps to the top.
        lineIndex = ScrollTextScreen.minLineIndex;
        ScrollTextScreen screen = this;
        Game.currentView = this;
    }

    public final void paint(Graphics graphics) {
        Game.drawBackground(graphics);
        GameResources.drawPanel(graphics, this.originX, this.originY, this.viewWidth, this.viewHeight);
        BitmapFont.fontBold.drawString(graphics, this.title, this.originX + this.viewWidth / (840 - 838), this.originY + (0x32b ^ 0x329), 0x21b  ^ 0x219);
        graphics.translate(this.originX, this.originY + (59 - 34));
        // Content starts 25 below the panel top, under the title, and the clip height is
        // viewHeight minus 30, so lines scrolled past the bottom edge are hidden.
        graphics.setClip(400 - 394 ^ 6, 905 - 484 ^ 0x1a5, this.viewWidth, this.viewHeight - (0x1b8 ^ 0x1a6));
        graphics.translate(548 - 133 ^ 0x19f, -ScrollTextScreen.scrollOffset);
        int firstLine = ScrollTextScreen.scrollOffset / (0x263 ^ 0x26d);
        int lastLine = firstLine + this.viewHeight / (690 - 272 ^ 0x1ac) + (636 - 141 ^ 0x1ee);
        if (lastLine >= this.lines.length) {
            lastLine = this.lines.length;
        }
        for (int index = firstLine; index < lastLine; ++index) {
            // Each line sits at y = 5 + index * 14 in scrolled coordinates, indented 7 from the
            // left.
            BitmapFont.fontHud.drawString(graphics, this.lines[index], 0x3d9 ^ 0x3de, (0x27e ^ 0x27b) + index * (0x277 ^ 0x279), 0x2db ^ 0x2db);
        }
        super.paint(graphics);
    }

    /**
     * Key slot 2 moves the cursor back one line and slot 8 moves it forward; slot 2 wins if both
     * are set. Either key marks moved, so the target is recomputed.
     */
    public final void resetView() {
        int moved = 295 - 111  ^ 0xb8;
        if (Game.keyPressed[349 - 347]) {
            if ((lineIndex -= 0x1d5 ^ 0x1d4) < ScrollTextScreen.minLineIndex) {
                lineIndex = ScrollTextScreen.minLineIndex;
            }
            moved = 0x2a ^ 0x2b;
        } else if (Game.keyPressed[0xe3 ^ 0xeb]) {
            moved = 0x261 ^ 0x260;
            if (ScrollTextScreen.scrollOffset < maxScroll) {
                // Advancing stops once the view has reached maxScroll, and the cursor is also
                // capped at lines.length - minLineIndex + 1.
                ++lineIndex;
            }
            if (lineIndex > this.lines.length - ScrollTextScreen.minLineIndex + (705 - 328 ^ 0x178)) {
                lineIndex = this.lines.length - ScrollTextScreen.minLineIndex + (0x1c7 ^ 0x1c6);
            }
        }
        if (moved != 0) {
            // The target puts the cursor line mid-panel. lineIndex 10 with a viewHeight of 200
            // gives 140 - 87 = 53, which is then clamped into 0..maxScroll.
            if ((ScrollTextScreen.lastScrollTarget = lineIndex * (273 - 200 ^ 0x47) - (this.viewHeight - (0x27f ^ 0x266)) / (334 - 332)) < 0) {
                ScrollTextScreen.lastScrollTarget = 0x1a5 ^ 0x1a5;
            }
            if (ScrollTextScreen.lastScrollTarget > maxScroll) {
                ScrollTextScreen.lastScrollTarget = maxScroll;
            }
        }
        // Eases the offset toward the target, keeping the fractional remainder in the low bits.
        if (ScrollTextScreen.scrollOffset != ScrollTextScreen.lastScrollTarget) {
            // Each frame closes about a quarter of the gap. A gap of 40 becomes 160, which shifts
            // down by 4 to a move of 10. A gap of 1 adds 4 per frame, so the offset moves one unit
            // every fourth frame.
            scrollDelta = ScrollTextScreen.lastScrollTarget - ScrollTextScreen.scrollOffset << (0x273 ^ 0x271);
            scrollVelocity += scrollDelta;
            ScrollTextScreen.scrollOffset += scrollVelocity >> (0x237 ^ 0x233);
            scrollVelocity &= 0x3d6 ^ 0x3d9;
        }
        super.update();
    }

    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 0x1a1 ^ 0x1a0;
        case 2:
            return 0xf ^ 0xd;
        case 3:
            return 0xdb ^ 0xd8;
        case 4:
            return 455 - 88 ^ 0x16b;
        case 5:
            return 0x71 ^ 0x74;
        default:
            return 427 - 427;
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its characters.
    private static void decodeStrings(String encoded, int seed, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int index = 39 - 39; index < chars.length; ++index) {
            int key;
            switch (index % (318 - 202 ^ 0x73)) {
            case 0:
                key = 50130 - 431 ^ 0xf5;
                break;
            case 1:
                key = 54395 - 93;
                break;
            case 2:
                key = 0x37b ^ 0x8d03;
                break;
            case 3:
                key = 38146 - 369 ^ 0x2b;
                break;
            case 4:
                key = 0x1af ^ 0x9ba1;
                break;
            case 5:
                key = 27135 - 135 ^ 0x1b5;
                break;
            default:
                key = 31447 - 238 ^ 0x18f;
            }
            chars[index] ^= seed ^ key;
        }
        int index = 888 - 888;
        int key = start;
        while (index < chars.length) {
            char length = chars[index];
            out[key] = new String(chars, ++index, length).intern();
            index += length;
            key += 1;
        }
    }
    private static String[] strings;
    static {
        Static.regClass(40);
        cinitclone();
    }

    /**
     * Rebuilds the string table and zeroes the line cursor and its minimum; the constructor
     * recomputes minLineIndex afterward.
     */
    public static void cinitclone() {
        strings = new String[694 - 317 - (0x1af ^ 0xf5) ^ (320 - 119 ^ 0xd7)];
        decodeStrings("" + "", (28305 - 460 ^ 0x9d) - (491 - 304), strings, 816 - 728 - (0x20b ^ 0x253));
        char[] charArr = ("" + "").toCharArray();
        charArr[0x251 ^ 0x252] ^= 0x2dc ^ 0x5e89;
        int i = (16664 - 324 ^ 0x167) << 660 - 644 | 28430 - 304 ^ 0x105;
        ScrollTextScreen.lineIndex = 698 - 698;
        ScrollTextScreen.minLineIndex = 810 - 810;
    }
    public static void clears() {
    }
}
