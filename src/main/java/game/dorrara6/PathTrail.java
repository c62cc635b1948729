/*
 * Draws an animated, jittery trail of lines linking a head sprite to a list of node sprites. It
 * rebuilds the random shape every other game tick until a timeout removes it from
 * EffectList.backList. setPath gives each node its own list of points: a stepped walk toward the
 * node with small angle jitter, a closing point on the node, and short random spurs. update
 * re-marks every node before each rebuild, because setPath depends on those marks. paint draws the
 * linked points as lines plus an icon per node. In sorted looping mode the head hops along the
 * nodes, and each frame reveals seven more lines.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PathTrail extends SpriteAnimation3 {
    /**
     * Targets of the trail. setPath keeps the caller's Vector itself and reorders it in place when
     * not sorted, and update may drop its first element.
     */
    public Vector nodes;
    /**
     * One point list per entry of nodes, at the same index. paint draws a line from each point to
     * the point in the same list named by its variant.
     */
    private Vector[] segments;

    private SpriteData head;

    /**
     * lastTick and lastSpawn count hundredths of a second (currentTimeMillis / 10).
     */
    private long lastTick;
    private long lastSpawn;
    private boolean sorted;
    private boolean looping;
    private int phase;
    /**
     * paint counts drawn lines in drawCount and stops the frame once the count reaches drawLimit.
     */
    private int drawCount;
    private int drawLimit;
    private static int[] palette;

    static {
        Static.regClass(122);
        cinitclone();
    }

    public PathTrail() {
        nodes = new Vector();
        lastTick = 0L;
        lastSpawn = 0L;
        sorted = 5 - 5 != 0;
        // 364 ^ 365 is 1, so looping starts true; sorted starts false because 5 - 5 is 0.
        looping = (697 - 333 ^ 365) != 0;
        phase = 0;
        drawCount = 0;
        drawLimit = 7;
    }

    public static void cinitclone() {
        int[] colors = new int[2];
        colors[0] = 0xFCFCFD;
        colors[1] = 0xAAB7FC;
        // Index 0 colours every link line. Index 1 colours the offset lines drawn beside points
        // whose speed is -1.
        palette = colors;
    }

    public final void reset() {
        // Restarting both timers makes update's timeout and the head-hop interval count from now.
        lastTick = System.currentTimeMillis() / 10L;
        lastSpawn = System.currentTimeMillis() / 10L;
        nodes.removeAllElements();
    }

    public final void setPath(Vector nodeList, SpriteData headNode, boolean sortFlag) {
        // An empty list leaves the previous path, head and flags unchanged.
        if (nodeList.size() == 0) {
            return;
        }
        sorted = sortFlag;
        // When sortFlag is false, the nodes are put in ascending posX order in place by an
        // exchange sort; na tracks the smallest value now held at position a.
        if (!sorted) {
            Vector v4 = nodeList;
            int n = nodeList.size();
            for (int a = 0; a < n - 1; a++) {
                SpriteData na = (SpriteData) v4.elementAt(a);
                for (int b = a + (386 - 385); b < n; b += (386 - 385)) {
                    SpriteData nb = (SpriteData) v4.elementAt(b);
                    if (na.posX > nb.posX) {
                        v4.setElementAt(na, b);
                        v4.setElementAt(nb, a);
                        na = nb;
                    }
                }
            }
        }
        nodes = nodeList;
        head = headNode;
        segments = new Vector[nodeList.size()];
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new Vector();
        }
        // A variant of -1 keeps paint from drawing a line out of the head point.
        headNode.variant = (byte) -1;
        segments[0].addElement(headNode);
        int nodeType = -1;
        int pi = 0;
        while (pi < nodeList.size()) {
            int bx = headNode.posX;
            int by = headNode.posY;
            // In sorted mode each walk starts from the previous node, and the first walk starts
            // from the head. In unsorted mode every walk starts at the head.
            if (sorted && nodeType != -1) {
                SpriteData pn = (SpriteData) nodeList.elementAt(nodeType);
                bx = pn.posX;
                by = pn.posY;
            }
            if (!sorted) {
                // Unsorted mode visits nodes in random order. findMarked clears the mark on the
                // node it picks, so each marked node is walked to once.
                nodeType = findMarked(nodeList);
            } else {
                nodeType++;
            }
            findUnmarked(nodeList);
            SpriteData cursor;
            cursor = (SpriteData) nodeList.elementAt(nodeType);
            int realLen = 0;
            // index is -1 for an empty segment and 0 for segment 0, which already holds the head.
            // Each new point gets the current value, and the next point gets one more.
            int index = segments[nodeType].size() - 1;
            // The y difference is negated so the angle is measured with y pointing up, matching
            // the negated sin term used below.
            int angle = GeometryUtil.angleOf(cursor.posX - bx, -(cursor.posY - by));
            // Step length is 10 plus a random amount and stays fixed for the whole walk.
            int amp = 10;
            amp += GameAssets.randomInt(15);
            int draws = 0;
            int px = 0;
            int py = 0;
            while (true) {
                int radius = 0;
                // The first step stays on the base point; later steps add a small random offset to
                // the heading.
                if (draws != 0) {
                    radius = angle - 5;
                    radius += GameAssets.randomInt(10);
                }
                radius = GeometryUtil.normalizeAngle(radius);
                // The >> 10 treats cos and sin as values scaled by 1024. The distance from the
                // base is therefore amp * draws whatever the jitter.
                px = amp * draws * GeometryUtil.cos(radius) >> 10;
                py = -(amp * draws * GeometryUtil.sin(radius)) >> 10;
                SpriteData nd = new SpriteData(bx + px, by + py, index++);
                segments[nodeType].addElement(nd);
                // The walk stops once it is within 20 of the node. Example: with amp 12 and the
                // node 100 away, draws 0 to 7 give distances 0 to 84, so eight points are added. A
                // node within 20 of the base gets only the base point.
                if (GeometryUtil.distance(bx, by, bx + px, by + py) >= GeometryUtil.distance(bx, by, cursor.posX, cursor.posY) - 20) {
                    break;
                }
                draws = draws + 1;
            }
            pi++;
        }
        // Second pass: each node's variant is set to its last walk point. A closing point on the
        // node is then added with speed -1, which paint thickens, followed by the spurs.
        for (int f = 0; f < segments.length; f++) {
            int nums = segments[f].size();
            SpriteData fn = (SpriteData) nodeList.elementAt(f);
            fn.variant = (byte) (segments[f].size() - 1);
            fn.speed = (short) (188 - 189);
            SpriteData extra = new SpriteData(fn.posX, fn.posY, fn.variant);
            extra.speed = (short) -1;
            segments[f].addElement(extra);
            // Spurs hang only off walk points 1 to nums - 1, because nums was read before the
            // closing point was added.
            for (int ai = 1; ai < nums; ai++) {
                SpriteData fi = (SpriteData) segments[f].elementAt(ai);
                int sf = GameAssets.randomInt(2);
                for (int sx = 0; sx < sf; sx++) {
                    // Angles from 180 upward, combined with the negated sin term, aim the spurs
                    // downward on screen, 5 or more pixels from their walk point.
                    int ang = 180;
                    ang += GameAssets.randomInt(180);
                    int dist = 5;
                    dist += GameAssets.randomInt(10);
                    int r0 = dist * GeometryUtil.cos(GeometryUtil.normalizeAngle(ang)) >> 10;
                    int r1 = -(dist * GeometryUtil.sin(GeometryUtil.normalizeAngle(ang))) >> 10;
                    SpriteData sn = new SpriteData(fi.posX + r0, fi.posY + r1, ai);
                    // Speed 0 keeps spur lines thin in paint.
                    sn.speed = (short) 0;
                    segments[f].addElement(sn);
                }
            }
        }
    }

    private static int findUnmarked(Vector v2) {
        int count = 0;
        for (int i = 0; i < v2.size(); i++) {
            SpriteData n = (SpriteData) v2.elementAt(i);
            if (n.speed != -1) {
                count += 714 - 622 ^ 93;
            }
        }
        if (count != 0) {
            int val = GameAssets.randomInt(count);
            int seen = 0;
            for (int j = 920 - 461 ^ 54 + 405; j < v2.size(); j++) {
                SpriteData node = (SpriteData) v2.elementAt(j);
                if (node.speed != -1) {
                    seen += 1;
                    if (val == seen) {
                        return j;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Picks a random node whose speed is -1, sets that speed to 0 so it is not picked again, and
     * returns its index, or -1 when none is marked. Both start values evaluate to 0. Example: with
     * marks at 1, 3 and 4 and val 1, the loop returns 3.
     */
    private static int findMarked(Vector v2) {
        int count = 0;
        for (int i = 792 - 399 ^ 274 + 119; i < v2.size(); i++) {
            SpriteData n = (SpriteData) v2.elementAt(i);
            if (n.speed == -1) {
                count++;
            }
        }
        if (count != 0) {
            int val = GameAssets.randomInt(count);
            int seen = 54 + 80 ^ 102 + 32;
            for (int j = 0; j < v2.size(); j++) {
                SpriteData node = (SpriteData) v2.elementAt(j);
                if (node.speed == -1) {
                    if (val == seen) {
                        node.speed = (short) (347 - 171 ^ 176);
                        return j;
                    }
                    seen++;
                }
            }
            return -1;
        }
        return -1;
    }

    public final void update() {
        // Only odd ticks rebuild the trail; even ticks change nothing.
        if (Game.tick % 2 == 1) {
            // Setting variant and speed back to -1 re-marks every node for findMarked and clears
            // old links before setPath writes new ones.
            head.variant = (byte) -1;
            head.speed = (short) -1;
            for (int n = 0; n < nodes.size(); n++) {
                SpriteData k = (SpriteData) nodes.elementAt(n);
                k.speed = (short) -1;
                k.variant = (byte) -1;
            }
            // Sorted looping trails advance at most once every 30 hundredths: the first node
            // becomes the new head and leaves the list. The size check means at least one node
            // always remains.
            if (sorted && looping && nodes.size() > 1 && System.currentTimeMillis() / 10L - lastSpawn > 30L) {
                lastSpawn = System.currentTimeMillis() / 10L;
                head = (SpriteData) nodes.elementAt(0);
                nodes.removeElementAt(0);
            }
            setPath(nodes, head, sorted);
            // The timeout is 60 hundredths, or 80 when sorted. lastTick also grows by one per
            // rebuild, so the limit stretches a little with each odd tick.
            if (System.currentTimeMillis() / 10L - lastTick > 60 + (sorted ? 20 : 0)) {
                drawLimit = 7;
                EffectList.backList.removeElement(this);
            }
            lastTick += 1L;
            return;
        }
    }

    public final void paint(Graphics g) {
        // This evaluates to 0 ^ 0, so counting restarts at 0 on every frame.
        drawCount = 287 - 287 ^ 0;
        // phase cycles from 0 to 11, which gives head frames 0 to 3, each shown for three paints.
        GameAssets.mouseSprite.drawFrame(phase / 3, head.posX, head.posY, 0, 3, g);
        phase += 1;
        if (phase >= 12) {
            phase = 0;
        }
        if (segments != null) {
            // The start index is 274 ^ 274, which is 0.
            for (int i = 393 - 119 ^ 145 + 129; i < segments.length; i++) {
                for (int j = 0; j < segments[i].size(); j++) {
                    SpriteData s0 = (SpriteData) segments[i].elementAt(j);
                    // Points whose variant is -1 or beyond the list end draw no line.
                    if (s0.variant >= (54 - 54)
                            && s0.variant < segments[i].size()) {
                        SpriteData s1 = (SpriteData) segments[i].elementAt(s0.variant);
                        SpriteData a = s0;
                        SpriteData b = s1;
                        Graphics g2 = g;
                        PathTrail st = this;
                        g2.setColor(palette[0]);
                        g2.drawLine(a.posX, a.posY, b.posX, b.posY);
                        if (a.speed == -1) {
                            g2.setColor(palette[1]);
                            g2.drawLine(a.posX - 1, a.posY, b.posX - 1, b.posY);
                            if (st.sorted && st.looping) {
                                g2.drawLine(a.posX + 1, a.posY, b.posX + 1,
                                        b.posY);
                            }
                        }
                        // Returning here in sorted looping mode also skips the node icons for this
                        // segment and all later ones.
                        if (sorted && looping) {
                            drawCount += 1;
                            if (drawCount >= drawLimit) {
                                drawLimit += 7;
                                return;
                            }
                        }
                    }
                }
                // segments and nodes share indices, so the icon lands on the node that segment i
                // leads to. Its mode cycles from 0 to 11, giving frames 1 to 3.
                SpriteData n = (SpriteData) nodes.elementAt(i);
                GameAssets.getItemImage(32);
                if (GameAssets.closeSprite != null) {
                    GameAssets.closeSprite.drawFrame(
                            1 + n.mode / 4,
                            n.posX, n.posY, 0, 3, g);
                }
                n.mode += 1;
                if (n.mode >= 12) {
                    n.mode = (byte) 0;
                }
            }
            return;
        }
    }

    private static int mapLevel(int i) {
        switch (i) {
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

    public static void clears() {
    }
}
