/*
 * Scrollable text box screen. An init method sets the lines and soft-key commands and calls layout
 * to size the viewport. paintSoftKeys then draws either a header box or a clipped, scrolled list,
 * and restart runs once per tick to read the up and down keys and ease the scroll. pageSize,
 * maxScroll, targetScroll, scrollVelocity, scrollDelta and scrollOffset are static, so every
 * instance shares them. An init method must run before painting or ticking because those read
 * lines.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class TextListScreen2 extends BaseScreen2 {
    private String[] lines;
    /**
     * Arrow animation step, cycling 0 to 3 as an index into frameTable.
     */
    private int frame;
    /**
     * Read by layout, so it has to be set before an init method runs to take effect.
     */
    public boolean showArrow;
    /**
     * Vertical offset of the list inside the box, including any centering.
     */
    private int listOffsetY;
    private int topOffset;
    /**
     * Vertical translation used first in paintSoftKeys: screen height minus 42.
     */
    private int clipHeight;
    /**
     * Height of the clip for the list; it shrinks to the text height when the text is shorter than
     * the viewport.
     */
    private int visibleHeight;
    /**
     * Line index that scrolling centers on, kept between pageSize and lines.length - pageSize.
     */
    private int scrollPos;
    private static int pageSize;
    private static int maxScroll;
    private static int scrollDelta;
    private static int targetScroll;
    private static int scrollVelocity;
    /**
     * Current pixel scroll. It eases toward targetScroll rather than jumping.
     */
    private static int scrollOffset;
    /**
     * drawRegion transform argument for each of the four arrow frames.
     */
    private static int[] frameTable;
    private String[] headerLines;
    /**
     * Pixel height of header plus body, used to size and place the header box.
     */
    private int headerHeight;
    private boolean hasHeader;

    static {
        Static.regClass(191);
        cinitclone();
    }

    public TextListScreen2() {
        this.frame = 0;
        this.showArrow = true;
    }

    public static void cinitclone() {
        frameTable = new int[]{0, 7, 3, 6};
        pageSize = 0;
    }

    public final void initWithText(
            final String text,
            final SoftKeyCommand leftCommand,
            final SoftKeyCommand middleCommand,
            final SoftKeyCommand rightCommand
    ) {
        // Text wraps to 100 pixels in this mode.
        this.lines = BitmapFont.fontSymbol.wrapText(text, 100);
        this.leftItem = leftCommand;
        this.middleItem = middleCommand;
        this.rightItem = rightCommand;
        this.layout();
        // Starts at pageSize, the lowest position restart allows.
        this.scrollPos = this.pageSize;
        this.hasHeader = false;
    }

    public final void initWithLines(
            final String[] lines,
            final SoftKeyCommand leftCommand,
            final SoftKeyCommand middleCommand,
            final SoftKeyCommand rightCommand
    ) {
        this.lines = lines;
        this.leftItem = leftCommand;
        // Middle and right commands are cleared here, whatever was passed.
        this.middleItem = null;
        this.rightItem = null;
        this.layout();
        this.scrollPos = this.pageSize;
        this.hasHeader = false;
    }

    public final void initWithTextAndHeader(
            final String text,
            final String[] headerLines,
            final SoftKeyCommand leftCommand,
            final SoftKeyCommand middleCommand,
            final SoftKeyCommand rightCommand
    ) {
        // Wraps to the canvas width minus 60, leaving room for the header box margins.
        this.lines = BitmapFont.fontSymbol.wrapText(text, GameCanvas.canvasWidth - 60);
        this.leftItem = leftCommand;
        this.middleItem = middleCommand;
        this.rightItem = rightCommand;
        this.headerLines = headerLines;
        this.layout();
        this.scrollPos = this.pageSize;
        // Every header and body line takes 20 pixels. Two header lines and three body lines give
        // 100.
        this.headerHeight = headerLines.length * 20 + 20 * this.lines.length;
        this.hasHeader = true;
    }

    private void layout() {
        // Worked case with the arrow: topOffset 40 and listOffsetY 65. Two lines (26 pixels) are
        // shorter than 40, so listOffsetY becomes 72 and visibleHeight 26. maxScroll clamps from
        // -14 to 0, and pageSize is 40/2/13 = 1.
        this.topOffset = 90;
        this.clipHeight = GameCanvas.screenHeight - 42;
        this.listOffsetY = 15;
        if (this.showArrow) {
            this.topOffset -= 50;
            this.listOffsetY += 50;
        }
        this.visibleHeight = this.topOffset;
        if (this.lines.length * 13 < this.topOffset) {
            this.listOffsetY += this.topOffset / 2 - this.lines.length * 13 / 2;
            this.visibleHeight -= this.topOffset - this.lines.length * 13;
        }
        // Content taller than the viewport by this much can be scrolled; shorter content clamps to
        // 0 below.
        this.maxScroll = this.lines.length * 13 - this.topOffset;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // Lines in half the viewport. Without the arrow that is 45/13 = 3.
        this.pageSize = this.topOffset / 2 / 13;
    }

    public final void paintSoftKeys(final Graphics graphics) {
        GameCanvas.paintBackdrop(graphics);
        graphics.translate(0, this.clipHeight);
        if (this.hasHeader) {
            GameCanvas.paintBackdrop(graphics);
            // Centers the box vertically from the bottom, clamped to at least 10. With
            // screenHeight 320 and headerHeight 100 this gives 250.
            int boxY = GameCanvas.screenHeight - this.headerHeight / 2 - 20;
            if (boxY <= 10) {
                boxY = 10;
            }
            GameAssets.drawFrameA(graphics, 20, boxY, GameCanvas.canvasWidth - 40, this.headerHeight + 20);
            for (int i = 0; i < this.headerLines.length; ++i) {
                BitmapFont.fontSymbol.drawString(graphics, this.headerLines[i], GameCanvas.enemies, 10 + boxY + i * 20, 2);
            }
            for (int j = 0; j < this.lines.length; ++j) {
                // Body lines start below the header block, 20 pixels apart, in the first glyph
                // font.
                BitmapFont.glyphFonts[0].drawString(graphics, this.lines[j], GameCanvas.enemies, 42 + boxY + (this.headerLines.length - 1) * 20 + j * 20 - 4, 2);
            }
            graphics.translate(0, this.clipHeight);
        }
        else {
            // Plain mode draws a 140 by 100 box centered on GameCanvas.enemies.
            GameAssets.drawFrameA(graphics, GameCanvas.enemies - 70, 12, 140, 100);
            if (this.showArrow) {
                graphics.drawRegion(GameAssets.weaponImage, 0, 0, 25, 25, TextListScreen2.frameTable[this.frame], GameCanvas.enemies, 47, 3);
            }
            graphics.translate(0, this.listOffsetY);
            // The clip limits drawing to visibleHeight rows, so scrolled lines outside the window
            // are hidden.
            graphics.setClip(0, 0, GameCanvas.canvasWidth, this.visibleHeight);
            // Translating by the negative scroll shifts every line up by scrollOffset pixels.
            graphics.translate(0, -this.scrollOffset);
            for (int k = 0; k < this.lines.length; ++k) {
                BitmapFont.fontSymbol.drawString(graphics, this.lines[k], GameCanvas.enemies, k * 13, 2);
            }
        }
        super.paintSoftKeys(graphics);
    }

    public final void restart() {
        // The increment runs before the check, so 3 goes to 4 and wraps to 0.
        if (++this.frame > 3) {
            this.frame = 0;
        }
        int scrolled = 0;
        // engine[2] moves up a line and engine[8] moves down; up takes priority when both are set.
        if (GameCanvas.engine[2]) {
            --this.scrollPos;
            if (this.scrollPos < this.pageSize) {
                this.scrollPos = this.pageSize;
            }
            scrolled = 1;
        }
        else if (GameCanvas.engine[8]) {
            scrolled = 1;
            // Moves down only while the pixel scroll is below maxScroll, then clamps so the last
            // page still fills the view.
            if (this.scrollOffset < this.maxScroll) {
                this.scrollPos += 1;
            }
            if (this.scrollPos > this.lines.length - this.pageSize) {
                this.scrollPos = this.lines.length - this.pageSize;
            }
        }
        if (scrolled != 0) {
            // A new target is computed only after a key press; otherwise easing continues toward
            // the old one. With topOffset 40 and scrollPos 3 the target is 39 - 20 = 19.
            this.targetScroll = scrollPos * 13 - this.topOffset / 2;
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
        }
        // ease the offset toward the target, keeping the fractional remainder in the low 4 bits
        if (this.scrollOffset != this.targetScroll) {
            // From offset 0 and target 19: delta 76, offset up by 4 to 4, remainder 12; next tick
            // delta 60, velocity 72, offset 8. Each step covers about a quarter of the gap.
            // Negative gaps shift down (floor) while the mask keeps the remainder in 0 to 15.
            this.scrollDelta = this.targetScroll - this.scrollOffset << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollOffset += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }
        super.restart();
    }

    /**
     * Maps 1 through 5 to themselves and everything else to 0.
     */
    private static int scrollSpeedFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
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
    }

    public static void clears() {
    }
}
