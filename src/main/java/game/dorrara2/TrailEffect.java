/*
 * Animation that carries a sprite frame along a straight line from a start point to an end point.
 * The constructor precomputes evenly spaced waypoints. Each update cycles three image frames,
 * first counts down a delay, and then advances one waypoint per call until it finishes at the
 * exact end point. Render draws the current frame of gem image 10, centred on the current
 * waypoint.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class TrailEffect extends AnimEffect
{

    public TrailEffect(int i, int j, int k, int l)
    {
        endY = 0;
        index = 0;
        posX = i;
        posY = j;
        endX = k;
        endY = l;
        dx = endX - posX;
        dy = endY - posY;
        MathUtil.atan2Degrees(dx, dy);
        // There is one waypoint per 20 pixels of Manhattan distance, with at least 2. Example:
        // (0,0) to (60,40) gives 5 points, with x 0,12,24,36,48 and y 0,8,16,24,32.
        int i1 = (Math.abs(dx) + Math.abs(dy)) / 20;
        if(i1 < 2)
            i1 = 2;
        xs = new int[i1];
        ys = new int[i1];
        for(int j1 = 0; j1 < i1; j1++)
        {
            xs[j1] = posX + (j1 * dx) / i1;
            ys[j1] = posY + (j1 * dy) / i1;
        }

        delay14 = 10;
    }

    public final void render(Graphics g)
    {
        // Nothing is drawn while gem image 10 is unavailable. The source row is frame17 of a
        // vertical strip sized by Angles.frameRegions.
        if(Resources.getGemImage(10) != null)
            g.drawRegion(Resources.getGemImage(10), 0, frame17 * Angles.frameRegions[1][10], Angles.frameRegions[0][10], Angles.frameRegions[1][10], 0, xs[index], ys[index], 3);
    }

    public final void update()
    {
        if(delay14 >= 0)
            delay14--;
        frame17++;
        if(frame17 >= 3)
            frame17 = 0;
        // Starting from 10, the delay reaches -1 on the eleventh call, and only from then on does
        // the trail move.
        if(delay14 < 0)
        {
            if(index < xs.length)
                index++;
            // Past the last waypoint, index is pulled back to it, and that slot is overwritten
            // with the exact end point, so the trail ends on target despite integer rounding.
            if(index >= xs.length)
            {
                index = xs.length - 1;
                xs[index] = endX;
                ys[index] = endY;
                finished = true;
            }
        }
    }

    private int endX;
    private int endY;
    private int dx;
    private int dy;
    private int xs[];
    private int ys[];
    private int delay14;
    private int index;
    private byte frame17;

    private static int stepCode(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
    }
}
