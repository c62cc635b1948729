/*
 * Draws a scrollable text box near the bottom of the screen, or a taller titled box when built
 * through initWithTitles, with an optional animated arrow. An init method fills the lines and keys
 * and calls layoutRows, which sets the layout fields and the static pageSize and maxScroll. After
 * that, reset0 runs once per tick to step the arrow frame and ease the scroll, and paint0 draws at
 * the eased offset. Rows are 13 pixels apart in the layout, the scrolling and the painting, so
 * those constants must change together. The scroll target, offset and velocity are static, so
 * every instance shares one scroll state.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class Dialog2 extends BaseSprite {

    private String[] lines;    
    private int lineOffsetY;
    public boolean showArrow = true;     
    private int clipHeight;
    private int scrollPos;
    /**
     * This field and the other static scroll fields are shared by all dialogs, and cinitclone does
     * not reset them, so a new dialog starts from the previous dialog's offset.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int pageSize;
    private int visibleCount;
    /**
     * Cycles 0 to 3 in reset0 and selects the drawRegion transform from frameSequence.
     */
    private int frameIndex = 0;
    private static int[] frameSequence;
    private String[] titles;
    private int contentWidth;
    private boolean animating;
    private int originY;

    static {
        Static.regClass(191);
        cinitclone();
    }

    public static void cinitclone() {
        frameSequence = new int[] { 0, 7, 3, 6 };
        pageSize = 0;
    }

    /**
     * Wraps the text at width 100 and keeps all three keys. scrollPos is set only after layoutRows
     * has recomputed pageSize, so the two steps must stay in this order.
     */
    public final void initFromText(String text, Element leftKey, Element centerKey, Element rightKey) {        
        this.lines = BitmapFont.defaultFont.wrapText(text, 100);        
        this.leftKey = leftKey;
        this.centerKey = centerKey;
        this.rightKey = rightKey;
        this.layoutRows();
        this.scrollPos = pageSize;
        this.animating = false;
    }

    /**
     * Takes lines that are already split and keeps only the left key; the center and right keys
     * are set to null whatever is passed.
     */
    public final void initFromLines(String[] lines, Element leftKey, Element centerParam, Element rightParam) {
        this.lines = lines;
        this.leftKey = leftKey;
        this.centerKey = null;
        this.rightKey = null;
        this.layoutRows();
        this.scrollPos = pageSize;
        this.animating = false;
    }

    public final void initWithTitles(String text, String[] titles, Element leftKey, Element centerKey, Element rightKey) {     
        this.lines = BitmapFont.defaultFont.wrapText(text, Game.screenWidth - 60);
        this.leftKey = leftKey;
        this.centerKey = centerKey;
        this.rightKey = rightKey;
        this.titles = titles;
        this.layoutRows();
        this.scrollPos = pageSize;
        // This value is used as the box height: 20 per title and 20 per line, so 1 title and 3
        // lines give 80. Setting animating makes paint0 use paintTitled.
        this.contentWidth = titles.length * 20 + 20 * this.lines.length;
        this.animating = true;
    }

    /**
     * Sets a 90-pixel text area starting at offset 15. With the arrow shown, the area becomes 40
     * pixels and starts at offset 65.
     */
    private void layoutRows() {
        this.visibleCount = 90;
        this.originY = Game.screenHeight - 42;
        this.lineOffsetY = 15;
        if (this.showArrow) {
            this.visibleCount -= 50;
            this.lineOffsetY += 50;
        }
        this.clipHeight = this.visibleCount;
        // A short text is centred and its clip shrinks. For example, 2 lines in the 40-pixel area
        // fill 26 pixels, so the offset grows by 20-13=7 and the clip becomes 26.
        if (this.lines.length * 13 < this.visibleCount) {
            this.lineOffsetY += this.visibleCount / 2 - this.lines.length * 13 / 2;
            this.clipHeight -= this.visibleCount - this.lines.length * 13;
        }
        // Scrolling is possible only by the overflow, which is never negative. For example, 5
        // lines in 40 pixels give 65-40=25.
        if ((maxScroll = this.lines.length * 13 - this.visibleCount) < 0) {
            maxScroll = 0;
        }
        // This is the number of rows in half the area: 40/2/13=1 with the arrow and 90/2/13=3
        // without it.
        pageSize = this.visibleCount / 2 / 13;
    }

    public final void paint0(Graphics g) {
        Game.resetGraphics(g);
        g.translate(0, this.originY);
        if (this.animating) {
            this.paintTitled(g);
        } else {
            GameAssets.drawClippedTiles(g, Game.centerX - 70, 12, 140, 100);
            if (this.showArrow) {
                g.drawRegion(GameAssets.arrowImage, 0, 0, 25, 25, frameSequence[this.frameIndex], Game.centerX, 47, 3);
            }
            // The dialog is shifted down, clipped to the text area and then shifted up by the
            // scroll offset, so line i lands at i*13 minus the offset.
            g.translate(0, this.lineOffsetY);
            g.setClip(0, 0, Game.screenWidth, this.clipHeight);
            g.translate(0, -scrollOffset);
            for (int i = 0; i < this.lines.length; i++) {
                BitmapFont.defaultFont.drawString(g, this.lines[i], Game.centerX, i * 13, 2);
            }
        }
        super.paint0(g);
    }

    private void paintTitled(Graphics g) {
        Game.resetGraphics(g);
        // Puts the box so that it rises from near the bottom edge, but never above y=10. For
        // example, with a height of 80 on a 320-pixel screen, y is 320-40-20=260.
        int y = Game.screenHeight - this.contentWidth / 2 - 20;
        if (y <= 10) {
            y = 10;
        }
        GameAssets.drawClippedTiles(g, 20, y, Game.screenWidth - 40, this.contentWidth + 20);
        for (int i = 0; i < this.titles.length; i++) {
            BitmapFont.defaultFont.drawString(g, this.titles[i], Game.centerX, i * 20 + 10 + y, 2);
        }
        for (int i = 0; i < this.lines.length; i++) {
            // Lines start 28 pixels below the last title. With 1 title, the title is at y+10 and
            // the first line at y+38.
            BitmapFont.fontTable[0].drawString(g, this.lines[i], Game.centerX, i * 20 + (this.titles.length - 1) * 20 + 42 + y - 4, 2);
        }
        g.translate(0, this.originY);
    }

    /**
     * Advances the arrow frame, moves scrollPos with key 2 or key 8, turns it into a pixel target
     * and eases scrollOffset toward that target.
     */
    public final void reset0() {
        ++this.frameIndex;
        if (this.frameIndex > 3) {
            this.frameIndex = 0;
        }
        int scroll = 0;
        if (Game.keys[2]) {
            if (--this.scrollPos < pageSize) {
                this.scrollPos = pageSize;
            }
            scroll = 1;
        } else if (Game.keys[8]) {
            scroll = 1;
            // The row moves down only while the drawn offset is still short of maxScroll, and it
            // is capped at lines.length-pageSize.
            if (scrollOffset < maxScroll) {
                this.scrollPos += 1;
            }
            if (this.scrollPos > this.lines.length - pageSize) {
                this.scrollPos = this.lines.length - pageSize;
            }
        }
        if (scroll != 0) {
            // The target keeps the selected row half an area from the top. For example, scrollPos
            // 5 with a 40-pixel area gives 65-20=45, which is then clamped to the range
            // 0..maxScroll.
            if ((scrollTarget = this.scrollPos * 13 - this.visibleCount / 2) < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        if (scrollOffset != scrollTarget) {
            // This is fixed-point easing in sixteenths: four times the gap goes into the velocity,
            // the whole pixels are applied and the low 4 bits are kept. From offset 0 to target 45
            // the offset moves 11, then 8, reaching 19, so each tick covers about a quarter of
            // what is left.
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        super.reset0();
    }

    private static int mapIndexValue(final int n) {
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
                return 0;
            }
        }
    }

    public static void clears() {
        
    }
}
