/*
 * Text dialog that can lay out text in two ways: as centred lines in a fixed panel that scroll
 * smoothly under the up and down keys, or as a titled panel whose height follows its content. Each
 * init method stores the text and the items and then calls layoutLines, which sets the geometry
 * and scrollStep that the cursor starts from. render draws whichever form hasTitles selects, and
 * pause advances the arrow animation and the scroll each tick. The scroll fields are static, so
 * every instance shares them, and no init method resets scrollOffset or targetScroll.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

// Scrollable text dialog
public final class Dialog2 extends BaseScreen2 {

    private String[] lines;

    private int frame = 0;

    public boolean showArrow = true;

    private int listY;

    private int startY;

    private int cursor;

    private int viewHeight;

    private int clipHeight;

    private int titleWidth;

    private static int targetScroll;

    private static int scrollOffset;

    private static int scrollVelocity;

    private static int scrollDelta;

    private static int maxScroll;

    private static int scrollStep;

    private boolean hasTitles;

    private String[] titles;

    /**
     * Uses the given lines without wrapping, sets earnedItem and receipientDao to null whatever is
     * passed, and leaves hasTitles false.
     */
    public final void initWithTitles(String[] lines, BaseItem opDao, BaseItem earnedItem, BaseItem receipientDao) {
        this.lines = lines;
        this.opDao = opDao;
        this.earnedItem = null;
        this.receipientDao = null;
        this.layoutLines();
        cursor = scrollStep;
        this.hasTitles = false;
    }

    public final void initFromText(String text, BaseItem opDao, BaseItem earnedItem, BaseItem receipientDao) {
        // Wraps the text to a width of 100 for the plain panel.
        lines = Fonts.regular.wrapText(text, 100);
        this.opDao = opDao;
        this.earnedItem = earnedItem;
        this.receipientDao = receipientDao;
        this.layoutLines();
        // Must follow layoutLines, which computes the scrollStep used as the cursor's lowest
        // value.
        cursor = scrollStep;
        this.hasTitles = false;
    }

    public final void initFromLines(String text, String[] titles, BaseItem opDao, BaseItem earnedItem, BaseItem receipientDao) {
        lines = Fonts.regular.wrapText(text, Game.screenWidth - 60);
        this.opDao = opDao;
        this.earnedItem = earnedItem;
        this.receipientDao = receipientDao;
        this.titles = titles;
        this.layoutLines();
        cursor = scrollStep;
        // Allows 20 pixels per title and per wrapped line; render sizes the panel from this total.
        this.titleWidth = titles.length * 20 + 20 * lines.length;
        this.hasTitles = true;
    }

    private void layoutLines() {
        // Lines are 13 pixels apart, and the view is 90 tall, or 40 once 50 pixels are given to
        // the arrow.
        viewHeight = 90;
        startY = Game.screenHeight - 42;
        listY = 15;
        if (showArrow) {
            viewHeight -= 50;
            listY += 50;
        }
        clipHeight = viewHeight;
        // center short text vertically
        if (lines.length * 13 < viewHeight) {
            // Example: with the arrow and 2 lines (26 pixels), listY becomes 65 + 20 - 13 = 72 and
            // the clip shrinks to 26, so no blank rows are drawn.
            listY += viewHeight / 2 - lines.length * 13 / 2;
            clipHeight -= viewHeight - lines.length * 13;
        }
        // Text shorter than the view gives 0, which disables scrolling.
        maxScroll = lines.length * 13 - viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        // Counts the lines that fit in half the view; with the 40-pixel view that is 1, so the
        // cursor stays one line inside each end.
        scrollStep = viewHeight / 2 / 13;
    }

    public final void render(Graphics graphics) {
        Game.resetGraphics(graphics);
        graphics.translate(0, startY);
        if (this.hasTitles) {
            Game.resetGraphics(graphics);
            int panelY;
            // Centres the panel around a point 20 pixels above the bottom edge, but never higher
            // than y 10; a titleWidth of 100 on a 320-pixel screen gives 250.
            if ((panelY = Game.screenHeight - this.titleWidth / 2 - 20) <= 10) {
                panelY = 10;
            }
            GameAssets.drawTiledPanel(graphics, 20, panelY, Game.screenWidth - 40, this.titleWidth + 20);
            for (int i = 0; i < this.titles.length; i++) {
                Fonts.regular.drawString(graphics, this.titles[i], Game.centerX, i * 20 + 10 + panelY, 2);
            }
            // Body lines start below the last title, 20 pixels apart.
            for (int i = 0; i < lines.length; i++) {
                Fonts.styles[0].drawString(graphics, lines[i], Game.centerX,
                        i * 20 + (titles.length - 1) * 20 + 42 + panelY - 4, 2);
            }
            graphics.translate(0, startY);
        } else {
            GameAssets.drawTiledPanel(graphics, Game.centerX - 70, 12, 140, 100);
            if (showArrow) {
                // Cycles the arrow image through the transforms in frameTable, using the frame
                // index that pause advances.
                graphics.drawRegion(GameAssets.bannerImage, 0, 0, 25, 25, frameTable[frame], Game.centerX, 47, 3);
            }
            graphics.translate(0, listY);
            // Clipping to clipHeight after moving to listY hides lines scrolled outside the view;
            // the next translate moves the content up by the current scroll.
            graphics.setClip(0, 0, Game.screenWidth, clipHeight);
            graphics.translate(0, -scrollOffset);
            for (int i = 0; i < lines.length; i++) {
                Fonts.regular.drawString(graphics, lines[i], Game.centerX, i * 13, 2);
            }
        }
        super.render(graphics);
    }

    public final void pause() {
        // Wraps the arrow frame through 0 to 3, one index for each frameTable entry.
        frame++;
        if (frame > 3) {
            frame = 0;
        }
        boolean cursorMoved = false;
        if (Game.keys[2]) {
            cursor--;
            if (cursor < scrollStep) {
                cursor = scrollStep;
            }
            cursorMoved = true;
        } else if (Game.keys[8]) {
            cursorMoved = true;
            // Moving down goes only while scrolling has room left, and is capped so the cursor
            // stays scrollStep lines above the end.
            if (scrollOffset < maxScroll) {
                cursor++;
            }
            if (cursor > lines.length - scrollStep) {
                cursor = lines.length - scrollStep;
            }
        }
        if (cursorMoved) {
            // Aims to put the cursor line in the middle of the view, then clamps the result to the
            // range from 0 to maxScroll.
            targetScroll = cursor * 13 - viewHeight / 2;
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        // fixed-point easing toward the target scroll
        if (scrollOffset != targetScroll) {
            // Shift binds more loosely than minus, so this is the gap times 4. The low 4 bits of
            // velocity carry a fraction from tick to tick: going from 0 toward 26, velocity
            // becomes 104, the offset gains 6 and 8 is kept, so each tick covers about a quarter
            // of the gap that is left.
            Dialog2.scrollDelta = targetScroll - Dialog2.scrollOffset << 2;
            Dialog2.scrollVelocity += Dialog2.scrollDelta;
            Dialog2.scrollOffset += Dialog2.scrollVelocity >> 4;
            Dialog2.scrollVelocity &= 15;
        }
        super.pause();
    }

    public static void clears() {}

    private static int frameForIndex(int index1) {
        int result;
        switch (index1) {
            default:
                result = 0;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 5;
                break;
            case 1:
                result = 1;
                break;
        }
        return result;
    }

    // drawRegion transforms cycled by the arrow animation
    private static int[] frameTable;

    static {
        // Registers the class with Static, then fills the arrow transforms and resets scrollStep
        // to 0 before any instance lays out text.
        Static.regClass(191);
        cinitclone();
    }

    public static void cinitclone() {
        frameTable = new int[]{0, 7, 3, 6};
        scrollStep = 0;
    }
}
