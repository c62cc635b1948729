/*
 * Draws a jagged trail. buildSegments walks from a head point to each target point in jittered
 * steps, stores every step as an EntityState whose frame holds the index of the step it links back
 * to, and adds short side branches. update rebuilds all of this on odd ticks so the shape
 * flickers; in looping mode it also turns the first point into the new head, and once time runs
 * out it removes the effect from EffectLayer.backList. render draws each link as a line, plus an
 * animated icon at every target point.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LineTrail extends Effect
{
    /**
     * Index 0 colours every link; index 1 colours the extra line beside links whose start point
     * has width -1, that is, each segment's end copy.
     */
    private static int[] palette;
 
    public Vector points = new Vector();
    /**
     * One list per target point, at the same index as in points, holding the steps toward that
     * point, its end copy and its branches.
     */
    private Vector[] segments;
    private EntityState head;
    /**
     * Both timers count in 10 ms units, from System.currentTimeMillis() / 10.
     */
    private long lastTick = 0L; 
    private long lastSpawn = 0L;

    private boolean looping = false;  
    private boolean boosted = true;   
    
    private int phase = 42 & 21; 
    private int drawCount = 0; 
    /**
     * In looping, boosted mode render stops after this many lines and then adds 7, so each frame
     * reveals 7 more lines; update puts it back to 7 when the effect ends.
     */
    private int drawLimit = 7;

    static
    {
        Static.regClass(122);
        cinitclone();
    }

    public static void cinitclone() {
        int[] palette = new int[2];
        palette[0] = 16579837; 
        palette[1] = 11188220; 
        
        LineTrail.palette = palette;
    }
    
    /**
     * Restarts both timers from now and drops every point.
     */
    public final void reset()
    {
        lastTick = System.currentTimeMillis() / 10L;
        lastSpawn = System.currentTimeMillis() / 10L;
        points.removeAllElements();
    }

    /**
     * claimFlaggedIndex only picks points whose width is -1, so in non-looping mode each pass
     * takes a distinct point; an empty target leaves every field unchanged.
     */
    public final void buildSegments(Vector target, EntityState head, boolean loop)
    {
        if (target.size() == 0)
        {
            return;
        }

        looping = loop;

        if (!loop)
        {
            int n = target.size();

            // sort the points by x
            for (int i = 0; i < n - 1; ++i)
            {
                EntityState p1 = (EntityState) target.elementAt(i);

                for (int j = i + 1; j < n; ++j)
                {
                    EntityState p2 = (EntityState) target.elementAt(j);

                    // Swapping and then carrying p2 as p1 keeps the smallest x at position i, so x
                    // values 5, 3, 1 become 1, 5, 3 after the first pass and 1, 3, 5 after the
                    // second.
                    if (p1.x > p2.x)
                    {
                        target.setElementAt(p1, j);
                        target.setElementAt(p2, i);
                        p1 = p2;
                    }
                }
            }
        }

        points = target;
        this.head = head;
        segments = new Vector[target.size()];

        for (int i = 0; i < segments.length; ++i)
            segments[i] = new Vector();

        // head has no link, so nothing is drawn from it; at index 0 of segment 0 it is where the
        // first step of segment 0 links back to.
        head.frame = (byte) -1;
        segments[0].addElement(head);
        int from = -1;
        int target2 = 0;

        while (target2 < target.size())
        {
            int p1x = head.x,
                p1y = head.y;

            // In looping mode every walk after the first starts at the previous target point, so
            // the points chain one to the next.
            if (loop && from != -1)
            {
                EntityState p1 = (EntityState) target.elementAt(from);
                p1x = p1.x;
                p1y = p1.y;
            }

            if (!loop)
            {
                from = claimFlaggedIndex(target);
            }
            else
            {
                from++;
            }

            findFlaggedIndex(target);

            // The first step links to the last element already in the segment: 0 (the head) in
            // segment 0, or -1 in an empty segment, which render draws as no link; each later step
            // links to the one before.
            int countSameSolve = segments[from].size() - 1; 
            EntityState p2 = (EntityState) target.elementAt(from);
            int angle = MathUtil.atan2Degrees(p2.x - p1x, -(p2.y - p1y));
            int nd = Resources.randomBelow(15) + 10;

            // step from (p1x, p1y) toward p2 with a jittered heading until close to it
            for (int ipoint = 0; ; ++ipoint)
            {
                int anglev = 0;

                if (ipoint != 0)
                {
                    anglev = angle - 5 + Resources.randomBelow(10);
                }

                anglev = MathUtil.normalizeAngle(anglev);
                // Offsets are ipoint multiples of nd from the start rather than from the last
                // step, so jitter never builds up; shifting right by 10 divides the product by
                // 1024.
                int offset = nd * ipoint * MathUtil.cos(anglev) >> 10,
                    softdt = -(nd * ipoint * MathUtil.sin(anglev)) >> 10;

                EntityState solve = new EntityState(p1x + offset, p1y + softdt, countSameSolve++);
                segments[from].addElement(solve);
                int nextd = MathUtil.distance(p1x, p1y, p1x + offset, 
                        p1y + softdt);

                // The walk stops at the first step within 20 of the target's distance, e.g. for a
                // target 100 away with nd 20 that is step 4, about 80 out.
                if (nextd >= MathUtil.distance(p1x, p1y, p2.x, p2.y) - 20)
                {
                    ++target2;
                    break;
                }
            }
        }

        for (int i = 0; i < segments.length; ++i)
        {
            int p2var = segments[i].size();
            // Resetting width to -1 puts the point back in the pool that claimFlaggedIndex draws
            // from on the next build.
            EntityState p1 = (EntityState) target.elementAt(i);
            p1.frame = (byte) (segments[i].size() - 1);
            p1.width = (short) -1;

            // An end copy of the target point links to the last step and has width -1, so render
            // adds the highlight line into the target.
            EntityState p2 = new EntityState(p1.x, p1.y, p1.frame);
            p2.width = (short) -1;
            segments[i].addElement(p2);

            // scatter short side branches off each segment point
            for (int i2 = 1; i2 < p2var; ++i2)
            {
                EntityState p3 = (EntityState) segments[i].elementAt(i2),
                            pTemp;
                int tm = Resources.randomBelow(2),
                    tt = 0;

                for (; tt < tm; ++tt)
                {
                    int tangle = 180 + Resources.randomBelow(180);
                    int tn = 5 + Resources.randomBelow(10);
                    int tpx = (tn * MathUtil.cos(MathUtil.normalizeAngle(tangle))) >> 10;

                    int tpy = -(tn * MathUtil.sin(MathUtil.normalizeAngle(tangle))) >> 10;
                    pTemp = new EntityState(p3.x + tpx, p3.y + tpy, i2);
                    pTemp.width = (short) 0;
                    segments[i].addElement(pTemp);
                }
            }
        }
    }

    /**
     * Counts points whose width is not -1, draws a number below that count and returns the index
     * of the point whose 1-based rank among them equals it, or -1; no point is changed.
     */
    private static int findFlaggedIndex(Vector d)
    {
        int count = 0; 

        for (int i = 0; i < d.size(); ++i)
        {
            if (((EntityState) d.elementAt(i)).width != -1)
                ++count;
        }

        if (count != 0)
        {
            count = Resources.randomBelow(count);
            int pick = 0; 

            for (int i = 0; i < d.size(); ++i)
            {
                if (((EntityState) d.elementAt(i)).width != -1)
                {
                    ++pick;

                    if (count == pick)
                        return i;
                }
            }

            return -1;
        }

        return -1; 
    }

    /**
     * Picks by 0-based rank among points with width -1: with three such points and a draw of 2 it
     * returns the third and sets its width to 0 so later calls skip it; returns -1 when none are
     * left.
     */
    private static int claimFlaggedIndex(Vector d)
    {
        int count = 0; 

        for (int i = 0; i < d.size(); ++i)
        {
            if (((EntityState) d.elementAt(i)).width == -1)
                ++count;
        }

        if (count != 0)
        {
            count = Resources.randomBelow(count);
            int pick = 0;

            for (int i = 0; i < d.size(); ++i)
            {
                EntityState pt = (EntityState) d.elementAt(i);

                if (pt.width == -1)
                {
                    if (count == pick)
                    {
                        pt.width = (short) 0;

                        return i;
                    }

                    ++pick;
                }
            }

            return -1;
        }

        return -1; 
    }

    public final void update()
    {
        if (Game.tick % 2 == 1)
        {
            // All flags go back to -1 so the rebuild can claim every point again.
            head.frame = (byte) -1;
            head.width = (short) -1;

            for (int i = 0; i < points.size(); ++i)
            {
                EntityState e = (EntityState) points.elementAt(i);
                e.width = (short) -1;
                e.frame = (byte) -1;
            }

            if (looping && boosted && points.size() > 1) 
            {
                // Every 30 units (300 ms) the first point becomes the head and leaves the list, so
                // the trail moves forward; this stops once one point remains.
                if ((System.currentTimeMillis() / 10L) - lastSpawn > 30L)
                {
                    lastSpawn = System.currentTimeMillis() / 10L;
                    head = (EntityState) points.elementAt(0);
                    points.removeElementAt(0);
                }
            }

            buildSegments(points, head, looping);

            // The lifetime is 60 units, or 80 when looping; since lastTick also gains one on each
            // odd tick, the effect lasts longer than 600 or 800 ms.
            if ((System.currentTimeMillis() / 10L) - lastTick > 60 + (looping ? 20 : 0))
            {
                drawLimit = 7;
                EffectLayer.backList.removeElement(this);
            }

            ++lastTick;
        }
    }

    public final void render(Graphics g)
    {
        drawCount = 0;
        // phase runs 0 to 11, so the head marker cycles frames 0 to 3 and holds each one for three
        // renders.
        Resources.cursorRegion.paint(phase / 3, head.x, head.y, 0, 3, g);

        phase++;

        if (phase >= 12)
        {
            phase = 0;
        }

        if (segments != null)
        {
            for (int i = 0; i < segments.length; ++i)
            {
                for (int i2 = 0; i2 < segments[i].size(); ++i2)
                {
                    EntityState e1 = (EntityState) segments[i].elementAt(i2);

                    // Only links whose index falls inside the segment are drawn; -1 means the
                    // point has no link.
                    if (e1.frame >= 0 && e1.frame < segments[i].size())
                    {
                        EntityState e2 = (EntityState) segments[i].elementAt(e1.frame);
                        g.setColor(palette[0]);

                        g.drawLine(e1.x, e1.y, e2.x, e2.y);

                        if (e1.width == -1)
                        {
                            g.setColor(palette[1]);

                            g.drawLine(e1.x - 1, e1.y, e2.x - 1, e2.y);

                            if (looping && boosted)
                            {
                                g.drawLine(e1.x + 1, e1.y, e2.x + 1, e2.y);
                            }
                        }

                        if (looping && boosted)
                        {
                            ++drawCount;

                            if (drawCount >= drawLimit)
                            {
                                drawLimit += 7;
                                // Returning here also skips the icons of the remaining target
                                // points for this frame.
                                return;
                            }
                        }
                    }
                }

                // After its segment, each target point's icon uses frame 1 + state / 4, so states
                // 0 to 11 show frames 1 to 3.
                EntityState p1 = (EntityState) points.elementAt(i);
                Resources.getEffectImage(32);
 
                if (Resources.iconRegion != null)
                {
                    Resources.iconRegion.paint(1 + p1.state / 4,
                            p1.x, p1.y, 0, 3,
                            g);
                }

                ++p1.state;

                if (p1.state >= 12)
                {
                    p1.state = (byte) 0;
                }
            }
        }
    }

    public static void clears() {
    }

    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int codeForIndex(int idx) {
        switch (idx)
        {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
