/*
 * Shows a scrolling box of wrapped text lines, and can instead show a tiled panel with a block of
 * extra lines above the body lines. Each of the three load methods sets the lines and side
 * elements and then calls layout, which works out the viewport, the clip and the scroll bounds.
 * paint draws from those values. restart advances the selector animation, reads the two scroll
 * keys and eases the scroll offset toward its target. The scroll target, offset, velocity, maximum
 * and limit are static, so every instance shares them, and layout must run before paint or restart
 * uses them.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class Dialog2 extends BaseScreen2 {
    private String[] lines;
    // Transform sequence for the animated selector image
    private static int[] offsets;
    private int frame = 0x36c ^ 0x36c;
    public boolean visible = (259 - 233 ^ 0x1b) != 0;
    private int baseY;
    private int offsetY;

    /**
     * lineHeight holds the height of the text viewport in pixels, not the height of one line,
     * which is fixed at 13. clipHeight is the visible text height, and scrollPos counts lines
     * rather than pixels.
     */
    private int scrollPos, lineHeight, clipHeight;
    private static int scrollTarget;
    private static int scrollOffset, scrollVelocity, scrollDelta;
    private static int maxScroll;
    private static int scrollLimit;
    private String[] extraLines;
    private boolean hasExtra;
    private int extraHeight;

    public final void loadText(String text, Element left, Element center, Element right) {
        this.lines = BitmapFont.fontSymbols.wrapText(text, 529 - 429);
        this.leftElement = left;
        this.centerElement = center;
        this.rightElement = right;
        this.layout();
        // Scrolling starts at scrollLimit as layout just computed it, which is the number of lines
        // that fill half the viewport.
        this.scrollPos = scrollLimit;
        this.hasExtra = (0x34a ^ 0x34a) != 0;
    }

    public final void loadLines(String[] lines, Element left, Element center, Element right) {
        this.lines = lines;
        this.leftElement = left;
        this.centerElement = null;
        this.rightElement = null;
        this.layout();
        this.scrollPos = scrollLimit;
        this.hasExtra = 891 - 891 != 0;
    }

    public final void loadTextWithExtra(String text, String[] extra, Element left, Element center, Element right) {
        // Text is wrapped to the screen width minus 60 pixels here, instead of the fixed 100
        // pixels that loadText uses.
        this.lines = BitmapFont.fontSymbols.wrapText(text, GameState.screenWidth - (0x2ca ^ 0x2f6));
        this.leftElement = left;
        this.centerElement = center;
        this.rightElement = right;
        this.extraLines = extra;
        this.layout();
        this.scrollPos = scrollLimit;
        // Each extra line and each body line takes 20 pixels, so 2 extra lines and 3 body lines
        // give an extraHeight of 100.
        this.extraHeight = extra.length * (708 - 688) + (0x50 ^ 0x44) * this.lines.length;
        this.hasExtra = (569 - 264 ^ 0x130) != 0;
    }

    /**
     * Starts with a 90-pixel viewport whose top sits 15 pixels below offsetY. When visible is set,
     * the selector takes 50 pixels, leaving a 40-pixel viewport that starts at 65.
     */
    private void layout() {
        this.lineHeight = 557 - 405 ^ 0xc2;
        this.offsetY = GameState.screenHeight - (0xdb ^ 0xf1);
        this.baseY = 267 - 43 ^ 0xef;
        if (this.visible) {
            this.lineHeight -= 0x8d ^ 0xbf;
            this.baseY += 702 - 652;
        }
        this.clipHeight = this.lineHeight;
        // Text shorter than the viewport is centred in it and the clip shrinks to fit the text.
        // For example, 2 lines (26 px) in a 40-pixel viewport move baseY down by 20 - 13 = 7 and
        // clip to 26.
        if (this.lines.length * (177 - 164) < this.lineHeight) {
            this.baseY += this.lineHeight / (0x20a ^ 0x208) - this.lines.length * (488 - 249 ^ 0xe2) / (493 - 431 ^ 0x3c);
            this.clipHeight -= this.lineHeight - this.lines.length * (383 - 370);
        }
        // maxScroll is how far the text runs past the viewport, floored at 0 so that short text
        // never scrolls.
        maxScroll = this.lines.length * (0x3ba ^ 0x3b7) - this.lineHeight;
        if (maxScroll < 0) {
            maxScroll = (278 - 211 ^ 0x43);
        }
        // scrollLimit is the number of 13-pixel lines in half the viewport: 90/2/13 = 3, or 20/13
        // = 1 when visible is set.
        scrollLimit = this.lineHeight / (647 - 645) / (227 - 214);
    }

    @Override
    public final void paint(Graphics graphics) {
        GameState.resetGraphics(graphics);
        graphics.translate((325 - 268 ^ 0x39), this.offsetY);
        // In extra-lines mode, a panel extraHeight tall is drawn and the scroll offset is not
        // applied.
        if (this.hasExtra) {
            int y;
            Graphics gfx = graphics;
            GameState.resetGraphics(gfx);
            // The panel is centred vertically and lifted 20 pixels, with its top clamped so it is
            // never above y = 10.
            y = GameState.screenHeight - this.extraHeight / (617 - 615) - (0x3ba ^ 0x3ae);
            if (y <= (0x19a ^ 0x190)) {
                y = 0x150 ^ 0x15a;
            }
            GameAssets
                    .drawTiledArea(gfx, 343 - 323, y, GameState.screenWidth - (923 - 473 ^ 0x1ea), this.extraHeight + (104 - 81 ^ 3));
            for (int n = 0x18 ^ 0x18; n < this.extraLines.length; ++n) {
                BitmapFont.fontSymbols.drawText(gfx, this.extraLines[n], GameState.centerX, n * (547 - 253 ^ 0x132) + (0x36c ^ 0x366) + y, 0x3ac ^ 0x3ae);
            }
            int n;
            for (n = 596 - 596; n < this.lines.length; ++n) {
                // Body lines follow the extra lines. The first is at y + (extraLines.length -
                // 1)*20 + 38, the rest are 20 pixels apart, and all are drawn with fontsByKind[0].
                BitmapFont.fontsByKind[389 - 178 ^ 0xd3].drawText(gfx, this.lines[n], GameState.centerX,
                        n * (86 - 7 ^ 0x5b) + (this.extraLines.length - (200 - 71 ^ 0x80)) * (288 - 268) + (0x300 ^ 0x32a) + y - (0x26d ^ 0x269), 728 - 232 ^ 0x1f2);
            }
            graphics.translate(0x7a ^ 0x7a, this.offsetY);
        } else {
            // Otherwise a fixed 140x100 panel is drawn, centred horizontally at y = 12. When
            // visible is set, the 25x25 selector image is added at y = 47, transformed by
            // offsets[frame].
            GameAssets.drawTiledArea(graphics, GameState.centerX - (507 - 437), 917 - 905, 505 - 365,
                    261 - 195 ^ 0x26);
            if (this.visible) {
                graphics.drawRegion(GameAssets.imgSelector, 519 - 519, 0x33f ^ 0x33f, 498 - 349 ^ 0x8c, 0x10b ^ 0x112, this.offsets[this.frame], GameState.centerX, 0x3b0 ^ 0x39f, 898 - 895);
            }
            // Moves to the top of the viewport, clips to clipHeight, then shifts up by the shared
            // scrollOffset so the 13-pixel lines slide under the clip.
            graphics.translate(0x11d ^ 0x11d, this.baseY);
            graphics.setClip(19 - 19, 0x40 ^ 0x40, GameState.screenWidth, this.clipHeight);
            graphics.translate(226 - 226, -scrollOffset);
            for (int n = 0x168 ^ 0x168; n < this.lines.length; ++n) {
                BitmapFont.fontSymbols.drawText(graphics, this.lines[n], GameState.centerX, n * (266 - 250 ^ 0x1d), 0x3a3 ^ 0x3a1);
            }
        }
        super.paint(graphics);
    }

    @Override
    public final void restart() {
        // frame cycles through 0 to 3, which are the four entries of offsets.
        this.frame += 0x3e8 ^ 0x3e9;
        if (this.frame > (0x13c ^ 0x13f)) {
            this.frame = 0xd9 ^ 0xd9;
        }
        int dirty = 0x354 ^ 0x354;
        // Key index 2 moves scrollPos back one line, but never below scrollLimit. Key index 8
        // advances it only while scrollOffset is below maxScroll, and caps it at lines.length -
        // scrollLimit.
        if (GameState.keyPressed[0x40 ^ 0x42]) {
            --this.scrollPos;
            dirty = 133 - 132;
            if (this.scrollPos < scrollLimit) {
                this.scrollPos = scrollLimit;
            }
        } else if (GameState.keyPressed[0x1eb ^ 0x1e3]) {
            dirty = 671 - 343 ^ 0x149;
            if (scrollOffset < maxScroll) {
                ++this.scrollPos;
            }
            if (this.scrollPos > this.lines.length - scrollLimit) {
                this.scrollPos = this.lines.length - scrollLimit;
            }
        }
        if (dirty != 0) {
            // The target puts line scrollPos at the middle of the viewport. For example, scrollPos
            // 3 with a 40-pixel viewport gives 39 - 20 = 19, which is then clamped to the range 0
            // to maxScroll.
            scrollTarget = this.scrollPos * (348 - 344 ^ 9) - this.lineHeight / (693 - 429 ^ 0x10a);
            if (scrollTarget < 0) {
                scrollTarget = 0x217 ^ 0x217;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        // Ease the scroll offset toward the target using a fixed-point accumulator
        if (scrollOffset != scrollTarget) {
            // Velocity is kept in sixteenths of a pixel. Four times the gap is added, the whole
            // pixels move the offset, and the low 4 bits carry over, so each step covers about a
            // quarter of the gap. Going from 0 toward 26, the offset becomes 6, then 11.
            scrollDelta = (scrollTarget - scrollOffset) << (775 - 431 ^ 0x15a);
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> (528 - 286 ^ 0xf6);
            scrollVelocity &= 746 - 258 ^ 0x1e7;
        }
        super.restart();
    }

    static {
        // The class is registered with Static before cinitclone fills offsets and resets
        // scrollLimit to 0.
        Static.regClass(191);
        cinitclone();
    }

    private static int frameSpeed(int frameIndex) {
        switch (frameIndex) {
            case 1:
                return 119 - 88 ^ 0x1e;
            case 2:
                return 898 - 487 ^ 0x199;
            case 3:
                return 338 - 113 ^ 0xe2;
            case 4:
                return 0x372 ^ 0x376;
            case 5:
                return 421 - 352 ^ 0x40;
            default:
                return 0x288 ^ 0x288;
        }
    }

    public static void cinitclone() {
        // offsets becomes {0, 7, 3, 6}, the transform values passed to drawRegion for frames 0 to
        // 3.
        int[] values = new int[0x2d ^ 0x29];
        values[345 - 169 ^ 0xb1] = 870 - 479 ^ 0x180;
        values[0xf0 ^ 0xf2] = 44 - 41;
        values[0x283 ^ 0x280] = 208 - 14 ^ 0xc4;
        Dialog2.offsets = values;
        Dialog2.scrollLimit = 466 - 248 ^ 0xda;
    }

    public static void clears() {}
}
