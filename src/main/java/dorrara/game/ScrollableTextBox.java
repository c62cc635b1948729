/*
 * Shows text in a panel at the bottom of the screen that scrolls by key and eases toward the
 * chosen line. Each setup method loads lines and soft keys, then calls layout to work out the
 * viewport, centring and scroll limits. Lines are wrapped at width 100, taken as given, or wrapped
 * to screen width under hint lines. Each tick, resetView cycles the animation frame, moves
 * scrollPosition on keys 2 and 8, and eases scrollOffset. paint draws either the scrolling box or
 * the static hint dialog. The scroll state is static, so all instances share it.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollableTextBox extends AbstractView
{

    private String lines[];
    private int frameIndex;
    public boolean animated;
    private int offsetY;
    private int baseY;
    private int scrollPosition;
    private int viewportHeight;
    private int clipHeight;
    private static int indexTable[];
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int minScroll;
    private String hints[];
    private boolean needsWrap;
    private int wrapWidth;

    public ScrollableTextBox()
    {
        frameIndex = 0;
        animated = true;
    }

    public static void cinitclone()
    {
        // Transform arguments for drawRegion, one for each of the four animation frames that
        // frameIndex cycles through.
        indexTable = new int[] {0, 7, 3, 6};
        minScroll = 0;
    }

    public final void setup(String s, SceneElement sceneelement, SceneElement sceneelement1, SceneElement sceneelement2)
    {
        lines = BitmapFont.instance.wrapText(s, 100);
        leftKey = sceneelement;
        rightKey = sceneelement1;
        fireKey = sceneelement2;
        layout();
        // Starting at minScroll puts the first line at the top of the viewport once a key sets the
        // target.
        scrollPosition = minScroll;
        needsWrap = false;
    }

    public final void setup(String as[], SceneElement sceneelement, SceneElement sceneelement1, SceneElement sceneelement2)
    {
        lines = as;
        leftKey = sceneelement;
        rightKey = null;
        fireKey = null;
        layout();
        scrollPosition = minScroll;
        needsWrap = false;
    }

    public final void setupWrapped(String s, String as[], SceneElement sceneelement, SceneElement sceneelement1, SceneElement sceneelement2)
    {
        lines = BitmapFont.instance.wrapText(s, Game.screenWidth - 60);
        leftKey = sceneelement;
        rightKey = sceneelement1;
        fireKey = sceneelement2;
        hints = as;
        layout();
        scrollPosition = minScroll;
        // Despite its name this is the dialog's content height, 20 pixels per hint and per line;
        // for example, 2 hints and 3 lines give 100.
        wrapWidth = as.length * 20 + lines.length * 20;
        needsWrap = true;
    }

    private void layout()
    {
        viewportHeight = 90;
        baseY = Game.screenHeight - 42;
        offsetY = 15;
        if(animated)
        {
            viewportHeight -= 50;
            offsetY += 50;
        }
        clipHeight = viewportHeight;
        // Center short texts vertically and shrink the clip to fit them
        if(lines.length * 13 < viewportHeight)
        {
            // Example: when animated, the viewport is 40 and offsetY is 65. Three lines take 39
            // pixels, so offsetY becomes 65 + 20 - 19 = 66 and clipHeight becomes 39.
            offsetY += viewportHeight / 2 - (lines.length * 13) / 2;
            clipHeight -= viewportHeight - (lines.length * 13);
        }
        // Text that fits gives a negative value, which is clamped so no scrolling happens.
        maxScroll = lines.length * 13 - viewportHeight;
        if(maxScroll < 0)
        {
            maxScroll = 0;
        }
        // Half the viewport in whole lines: 40 / 2 / 13 = 1 when animated, 90 / 2 / 13 = 3
        // otherwise.
        minScroll = viewportHeight / 2 / 13;
    }

    public final void paint(Graphics g)
    {
        Game.drawBackground(g);
        // From here on, y values are relative to the panel top at baseY.
        g.translate(0, baseY);
        if(!needsWrap)
        {
            Resources.drawTiledArea(g, Game.contentX - 70, 12, 140, 100);
            if(animated)
            {
                g.drawRegion(Resources.barImage, 0, 0, 25, 25, indexTable[frameIndex], Game.contentX, 47, 3);
            }
            g.translate(0, offsetY);
            g.setClip(0, 0, Game.screenWidth, clipHeight);
            // Shifting up by scrollOffset inside the clip shows only the lines from that pixel
            // down.
            g.translate(0, -scrollOffset);
            for(int i = 0; i < lines.length; i++)
            {
                BitmapFont.instance.drawString(g, lines[i], Game.contentX, i * 13, 2);
            }

        } else
        {
            Game.drawBackground(g);
            // The box is raised by half its height, but its top never goes above y 10.
            int top = Game.screenHeight - wrapWidth / 2 - 20;
            if(top <= 10)
            {
                top = 10;
            }
            Resources.drawTiledArea(g, 20, top, Game.screenWidth - 40, wrapWidth + 20);
            for(int i = 0; i < hints.length; i++)
            {
                BitmapFont.instance.drawString(g, hints[i], Game.contentX, i * 20 + 10 + top, 2);
            }
            for(int i = 0; i < lines.length; i++)
            {
                // Body lines start below the last hint. With 2 hints the first line is at top +
                // 58, while the hints sit at top + 10 and top + 30.
                BitmapFont.fonts[0].drawString(g, lines[i], Game.contentX, (i * 20 + (hints.length - 1) * 20 + 42 + top) - 4, 2);
            }
            g.translate(0, baseY);
        }
        super.paint(g);
    }

    public final void resetView()
    {
        // Wraps after 3 so that frameIndex always indexes the four-entry indexTable.
        frameIndex++;
        if(frameIndex > 3)
        {
            frameIndex = 0;
        }
        boolean flag = false;
        if(Game.keys[2])
        {
            scrollPosition--;
            if(scrollPosition < minScroll)
            {
                scrollPosition = minScroll;
            }
            flag = true;
        } else
        if(Game.keys[8])
        {
            flag = true;
            // Moving down stops once the eased offset reaches maxScroll, and the line index is
            // capped at lines.length - minScroll.
            if(scrollOffset < maxScroll)
            {
                scrollPosition += 1;
            }
            if(scrollPosition > lines.length - minScroll)
            {
                scrollPosition = lines.length - minScroll;
            }
        }
        if(flag)
        {
            scrollTarget = scrollPosition * 13 - viewportHeight / 2;
            if(scrollTarget < 0)
            {
                scrollTarget = 0;
            }
            if(scrollTarget > maxScroll)
            {
                scrollTarget = maxScroll;
            }
        }
        // Ease the scroll offset towards the target in fixed-point steps
        if(scrollOffset != scrollTarget)
        {
            // The velocity is fixed-point with 4 fraction bits. Each tick adds four times the
            // remaining gap and moves the offset by the whole part. Example from 0 to 45: the
            // velocity becomes 180, the offset moves 11 and 4 is kept. A gap of 1 adds 4 per tick,
            // so it closes after four ticks.
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        super.resetView();
    }

    public static void clears()
    {
    }

    static 
    {
        // Registers the class under 191 before cinitclone sets the static tables.
        Static.regClass(191);
        cinitclone();
    }
}
