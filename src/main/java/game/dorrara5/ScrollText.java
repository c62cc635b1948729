/*
 * Modal text box that word-wraps a message, fits it into a view at most 90 pixels tall, and
 * scrolls it smoothly in response to key presses. The load methods set the lines and soft-key
 * items, then call layout, which derives the offsets, clip height and the static scroll bounds.
 * reset runs each tick: it cycles the icon frame, moves scrollRow by key, turns that row into a
 * pixel target and eases scrollPos toward it. paint draws either a clipped list shifted by
 * scrollPos or, with extra lines, a centred box without scrolling. The scroll fields are static,
 * so every instance shares one scroll state.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollText extends BaseScreen2
{
    private String[] lines;
    /**
     * Four drawRegion transform values that frameIndex cycles through for the icon.
     */
    private static int[] frameOffsets;
    private int frameIndex;
    public boolean showIcon;
    private int offsetY;
    private int topY;
    /**
     * The row the view is centred on, kept between scrollStep and lines.length - scrollStep by
     * reset.
     */
    private int scrollRow;
    private int viewHeight;
    /**
     * Height of the drawn text area: viewHeight, or less when the text is shorter than the view.
     */
    private int clipHeight;
    /**
     * The pixel offset that scrollPos eases toward, clamped to 0..maxScroll.
     */
    private static int targetScroll;
    private static int scrollPos;
    /**
     * Sub-pixel remainder in sixteenths, carried from one tick to the next.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Text height at 13 px per line minus viewHeight, floored at 0.
     */
    private static int maxScroll;
    /**
     * Half the view height measured in rows; it is also the lowest scrollRow allowed.
     */
    private static int scrollStep;
    private String[] extraLines;
    private boolean hasExtra;
    private int extraWidth;
    
    static {
        Static.regClass(191);
        cinitclone();
    }
    
    public ScrollText() {
        this.frameIndex = 891 - 891;
        // The expression is nonzero, so the icon is shown by default.
        this.showIcon = ((0x28E ^ 0x29B) != 0x0);
    }
    
    public final void load(final String text, final MenuItem leftItem, final MenuItem centerItem, final MenuItem rightItem) {
        // Wraps the text to a width of 100.
        this.lines = BitmapFont.fontMenu.wrapText(text, 735 - 635);
        this.leftItem = leftItem;
        this.centerItem = centerItem;
        this.rightItem = rightItem;
        this.layout();
        // Starting at scrollStep, the lowest row reset allows, puts the target at or near 0 and
        // keeps the first lines in view.
        this.scrollRow = ScrollText.scrollStep;
        this.hasExtra = ((0x251 ^ 0x251) != 0x0);
    }
    
    public final void loadLines(final String[] lines, final MenuItem leftItem, final MenuItem centerItem, final MenuItem rightItem) {
        this.lines = lines;
        this.leftItem = leftItem;
        // Only the left item is kept; the center and right items are cleared.
        this.centerItem = null;
        this.rightItem = null;
        this.layout();
        this.scrollRow = ScrollText.scrollStep;
        this.hasExtra = ((0x31E ^ 0x31E) != 0x0);
    }
    
    public final void loadWithExtra(final String text, final String[] extraLines, final MenuItem leftItem, final MenuItem centerItem, final MenuItem rightItem) {
        this.lines = BitmapFont.fontMenu.wrapText(text, Game.screenWidth - 60);
        this.leftItem = leftItem;
        this.centerItem = centerItem;
        this.rightItem = rightItem;
        this.extraLines = extraLines;
        this.layout();
        this.scrollRow = ScrollText.scrollStep;
        // Box height: 20 px per extra line plus 20 px per text line. For example, 2 extra lines
        // and 3 text lines give 100.
        this.extraWidth = extraLines.length * (967 - 947) + (0x21A ^ 0x20E) * this.lines.length;
        // The expression is nonzero, so this selects the boxed drawing path in paint.
        this.hasExtra = ((0x20C ^ 0x29D) != 0x0);
    }
    
    private void layout() {
        this.viewHeight = 90;
        this.topY = Game.centerY - 42;
        this.offsetY = 15;
        if (this.showIcon) {
            this.viewHeight -= 50;
            this.offsetY += 50;
        }
        this.clipHeight = this.viewHeight;
        // Example with the icon shown: the view is 40 px and offsetY starts at 65. Three lines
        // need 39 px and fit, so offsetY gains 20 - 19 = 1 and clipHeight shrinks to 39.
        if (this.lines.length * (652 - 639) < this.viewHeight) {
            this.offsetY += this.viewHeight / (225 - 223) - this.lines.length * 13 / 2;
            this.clipHeight -= this.viewHeight - this.lines.length * (395 - 382);
        }
        // maxScroll is 0 whenever the text fits, so short text never scrolls.
        if ((ScrollText.maxScroll = this.lines.length * 13 - this.viewHeight) < 0) {
            ScrollText.maxScroll = 0;
        }
        // A 90 px view gives 45 / 13 = 3 rows, and a 40 px view gives 1.
        ScrollText.scrollStep = this.viewHeight / (443 - 441) / 13;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        Game.resetClip(graphics);
        graphics.translate(0, this.topY);
        if (this.hasExtra) {
            final Graphics canvas = graphics;
            final ScrollText dialog = this;
            Game.resetClip(canvas);
            int top;
            // Centres the box on centerY with a 20 px margin, but never starts above y = 10.
            if ((top = Game.centerY - dialog.extraWidth / (698 - 696) - 20) <= 10) {
                top = 10;
            }
            Resources.drawTiledBackground(canvas, 20, top, Game.screenWidth - 40, dialog.extraWidth + 20);
            for (int row = 0; row < dialog.extraLines.length; ++row) {
                BitmapFont.fontMenu.drawString(canvas, dialog.extraLines[row], Game.centerX, row * 20 + 10 + top, 790 - 788);
            }
            for (int row = 227 - 227; row < dialog.lines.length; ++row) {
                // Text rows follow the last extra row. With 2 extra lines, the first text line is
                // drawn at top + 20 + 42 - 4 = top + 58.
                BitmapFont.fontVariants[0].drawString(canvas, dialog.lines[row], Game.centerX, row * 20 + (dialog.extraLines.length - 1) * (929 - 909) + (734 - 692) + top - 4, 689 - 687);
            }
            canvas.translate(0, dialog.topY);
        }
        else {
            // Plain path: a 140 x 100 box centred on centerX.
            Resources.drawTiledBackground(graphics, Game.centerX - (41 + 29), 11 + 1, 140, 100);
            if (this.showIcon) {
                // The icon's transform comes from frameOffsets[frameIndex]; anchor 3 centres it
                // horizontally and vertically at centerX, y 47.
                graphics.drawRegion(Resources.shadowImage, 202 - 202, 616 - 616, 25, 25, ScrollText.frameOffsets[this.frameIndex], Game.centerX, 47, 3);
            }
            graphics.translate(109 + 98 - 207, this.offsetY);
            // The clip is set after moving to offsetY and before shifting by scrollPos, so it
            // stays fixed while the text slides beneath it.
            graphics.setClip(138 - 138, 0, Game.screenWidth, this.clipHeight);
            graphics.translate(774 - 774, -ScrollText.scrollPos);
            for (int n2 = 0x37E ^ 0x37E; n2 < this.lines.length; ++n2) {
                BitmapFont.fontMenu.drawString(graphics, this.lines[n2], Game.centerX, n2 * 13, 612 - 610);
            }
        }
        // The base paint runs last, after the text is drawn.
        super.paint(graphics);
    }
    
    @Override
    public final void reset() {
        // frameIndex cycles through 0 to 3, one step per tick.
        this.frameIndex += 1000 - 999;
        if (this.frameIndex > 3) {
            this.frameIndex = 0x22B ^ 0x22B;
        }
        int n = 0x1CB ^ 0x1CB;
        // keys[2] moves one row back and keys[8] one row forward; only a press recomputes the
        // target.
        if (Game.keys[0x28A ^ 0x288]) {
            this.scrollRow -= 1;
            if (this.scrollRow < ScrollText.scrollStep) {
                this.scrollRow = ScrollText.scrollStep;
            }
            n = 788 - 788 + 1;
        }
        else if (Game.keys[8]) {
            n = 1;
            // A forward step happens only while scroll room remains, and is then clamped to
            // lines.length - scrollStep.
            if (ScrollText.scrollPos < ScrollText.maxScroll) {
                this.scrollRow += 1;
            }
            if (this.scrollRow > this.lines.length - ScrollText.scrollStep) {
                this.scrollRow = this.lines.length - ScrollText.scrollStep;
            }
        }
        if (n != 0) {
            // The target centres scrollRow in the view. For example, row 5 in a 90 px view gives
            // 65 - 45 = 20, which is then clamped to 0..maxScroll.
            if ((ScrollText.targetScroll = this.scrollRow * 13 - this.viewHeight / 2) < 0) {
                ScrollText.targetScroll = 0x20F ^ 0x20F;
            }
            if (ScrollText.targetScroll > ScrollText.maxScroll) {
                ScrollText.targetScroll = ScrollText.maxScroll;
            }
        }
        if (ScrollText.scrollPos != ScrollText.targetScroll) {
            // moves a quarter of the remaining distance per tick, carrying the fractional part
            ScrollText.scrollDelta = ScrollText.targetScroll - ScrollText.scrollPos << 2;
            ScrollText.scrollVelocity += ScrollText.scrollDelta;
            // Example: a distance of 8 gives a delta of 32, so scrollPos moves 2 with no carry. A
            // distance of 1 adds 4 per tick and moves one pixel on the fourth tick.
            ScrollText.scrollPos += ScrollText.scrollVelocity >> 4;
            ScrollText.scrollVelocity &= 15;
        }
        super.reset();
    }
    
    /**
     * Returns n for 1 through 5 and 0 for other values.
     */
    private static int indexToValue(final int n) {
        switch (n) {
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
            default: {
                return 0x1B6 ^ 0x1B6;
            }
        }
    }
    
    /**
     * Run from the static initializer after class id 191 is registered; it sets the icon
     * transforms and resets scrollStep to 0.
     */
    public static void cinitclone() {
        ScrollText.frameOffsets = new int[] { 0, 7, 3, 6 };
        ScrollText.scrollStep = 0;
    }
    
    public static void clears() {
    }
}
