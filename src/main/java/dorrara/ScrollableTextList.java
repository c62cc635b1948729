/*
 * Text view on BaseView with two layouts: wrapped lines scrolling inside a fixed panel under an
 * optional animated icon, or a titled panel listing titles and then body lines. One of the three
 * setup methods stores lines and buttons and calls layout, which derives heights, offsets and
 * scroll limits from 13-pixel rows. render draws from those values. dismiss cycles the icon frame,
 * moves scrollIndex on the up/down entries of Game.engine and eases scrollOffset toward the
 * target. Most scroll state is static, so all instances share it.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollableTextList extends BaseView {

    private int topY;
    private int viewHeight;
    private int clipHeight;

    private String[] lines;
    private int scrollIndex;

    private String[] titles;

    private boolean hasTitles;
    private int titleWidth;

    /**
     * Largest scrollOffset in pixels: total text height minus viewHeight, floored at 0. For
     * example, 10 lines without the icon give 130 - 90 = 40.
     */
    private static int maxScroll;
    private int contentOffsetY;

    /**
     * Half the view measured in whole rows, viewHeight / 2 / 13. That is 1 with the icon (40 px)
     * and 3 without it (90 px). It is the lowest value scrollIndex may take.
     */
    private static int scrollMargin;

    /**
     * Cycles 0 to 3 in dismiss and selects the drawRegion transform from frameTable.
     */
    private int iconFrameIndex = 0;

    private static int targetScroll;    // 目标滚动位置
    private static int scrollOffset;    // 当前滚动偏移
    private static int scrollVelocity;  // 滚动速度
    private static int scrollDelta;     // 滚动增量

    public boolean showIcon = true;

    private static int[] frameTable;              // icon transform per animation frame

    static {
        Static.regClass(191);
        cinitclone();
    }

    public static void cinitclone() {
        frameTable = new int[] { 0, 7, 3, 6 };
        scrollMargin = 0;
    }

    /**
     * scrollIndex is set after layout, so it picks up the margin layout has just computed.
     */
    public final void setup(String text, Button btn1, Button btn2, Button btn3) {
        lines = BitmapFont.hudFont.wrapText(text, 100);
        leftButton = btn1;
        middleButton = btn2;
        rightButton = btn3;
        layout();
        scrollIndex = scrollMargin;
        hasTitles = false;
    }

    /**
     * Uses the given lines unwrapped and keeps only the left button.
     */
    public final void setupLines(String[] textLines, Button btn1, Button btn2, Button btn3) {
        lines = textLines;
        leftButton = btn1;
        middleButton = null;
        rightButton = null;
        layout();
        scrollIndex = scrollMargin;
        hasTitles = false;
    }

    /**
     * Wraps to the screen width minus 60, unlike setup's fixed 100.
     */
    public final void setupWithTitles(String text, String[] titleList, Button btn1, Button btn2, Button btn3) {
        lines = BitmapFont.hudFont.wrapText(text, Game.screenWidth - 60);
        leftButton = btn1;
        middleButton = btn2;
        rightButton = btn3;
        titles = titleList;
        layout();
        scrollIndex = scrollMargin;
        // Counts 20 px per title and per line. For example, 2 titles and 3 lines give 100, which
        // render uses as the panel height.
        titleWidth = titles.length * 20 + 20 * lines.length;
        hasTitles = true;
    }

    // 13 px per text line
    private void layout() {
        // The icon takes 50 px: the area shrinks from 90 to 40 and the text starts at 65 instead
        // of 15.
        viewHeight = 90;
        topY = Game.bullets - 42;
        contentOffsetY = 15;
        if (showIcon) {
            viewHeight -= 50;
            contentOffsetY += 50;
        }
        clipHeight = viewHeight;
        // Short text is centred and the clip shrinks to it. With the icon and 2 lines (26 px), the
        // offset grows by 20 - 13 = 7 to 72, and the clip becomes 40 - 14 = 26.
        if (lines.length * 13 < viewHeight) {
            contentOffsetY += viewHeight / 2 - lines.length * 13 / 2;
            clipHeight -= viewHeight - lines.length * 13;
        }
        maxScroll = lines.length * 13 - viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollMargin = viewHeight / 2 / 13;
    }

    /**
     * The titled branch centres a panel near Game.bullets. The plain branch draws a fixed 140x100
     * panel, the icon, and then the clipped, scrolled lines.
     */
    public final void render(Graphics g) {
        Game.render(g);
        g.translate(0, topY);
        int drawY;
        if (hasTitles) {
            Game.render(g);
            // The panel is centred on Game.bullets using titleWidth as its height, but never drawn
            // above y = 10.
            drawY = Game.bullets - titleWidth / 2 - 20;
            if (drawY <= 10) {
                drawY = 10;
            }
            GameResources.drawTiledPanel(g, 20, drawY, Game.screenWidth - 40, titleWidth + 20);
            for (int i = 0; i < titles.length; i++) {
                BitmapFont.hudFont.drawString(g, titles[i], Game.enemies,
                        i * 20 + 10 + drawY, 2);
            }
            for (int i = 0; i < lines.length; i++) {
                BitmapFont.fontTable[0].drawString(g, lines[i], Game.enemies,
                        i * 20 + (titles.length - 1) * 20 + 42 + drawY - 4, 2);
            }
            g.translate(0, topY);
        } else {
            GameResources.drawTiledPanel(g, Game.enemies - 70, 12, 140, 100);
            if (showIcon) {
                int iconIndex = frameTable[iconFrameIndex];
                g.drawRegion(GameResources.iconImage, 0, 0, 25, 25, iconIndex,
                        Game.enemies, 47, Graphics.HCENTER | Graphics.VCENTER);
            }
            // Row 0 is moved to the content offset and the clip is limited to clipHeight, so
            // scrolled rows outside the view are cut off.
            g.translate(0, contentOffsetY);
            g.setClip(0, 0, Game.screenWidth, clipHeight);
            // Shifting up by scrollOffset draws row i at i * 13 - scrollOffset.
            g.translate(0, -scrollOffset);
            for (int i = 0; i < lines.length; i++) {
                BitmapFont.hudFont.drawString(g, lines[i], Game.enemies,
                        i * 13, 2);
            }
        }
        super.render(g);
    }

    public final void dismiss() {
        // The icon frame wraps from 3 back to 0.
        iconFrameIndex++;
        if (iconFrameIndex > 3) {
            iconFrameIndex = 0;
        }

        int scrolled = 0;
        // Up moves scrollIndex back a row, never below scrollMargin.
        if (Game.engine[2]) {                // key_up
            scrollIndex--;
            if (scrollIndex < scrollMargin) {
                scrollIndex = scrollMargin;
            }
            scrolled = 1;
        } else if (Game.engine[8]) {  // key_down
            scrolled = 1;
            if (scrollOffset < maxScroll) {
                scrollIndex += 1;
            }
            if (scrollIndex > lines.length - scrollMargin) {
                scrollIndex = lines.length - scrollMargin;
            }
        }

        if (scrolled != 0) {
            // Puts row scrollIndex at mid-view. Without the icon, index 5 gives 65 - 45 = 20,
            // which is then kept within 0 to maxScroll.
            targetScroll = scrollIndex * 13 - viewHeight / 2;
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }

        // Fixed-point easing. Four times the gap is added to scrollVelocity, the offset moves by
        // scrollVelocity / 16 and the low 4 bits carry over. For example, from 0 toward 20: step 1
        // moves to 5 with carry 0, and step 2 moves to 8 with carry 12.
        if (scrollOffset != targetScroll) {
            scrollDelta = targetScroll - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0x0f;
        }
        super.dismiss();
    }

    private static int mapFrame(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public static void clears() {}
}
