/*
 * Builds and draws a jagged, flickering trail from a head point through a vector of ItemSlot2
 * nodes. build fills one branch vector per node with points stepping toward that node, plus random
 * offshoots, and draw connects each branch element to the element whose index is its kind. update
 * acts every second tick: it resets the kind and power marks that build relies on, rebuilds the
 * trail, and removes it from EffectList.backEffects once its time runs out. In loop mode the head
 * hops to the next node at intervals, and draw reveals segments gradually, with the limit rising
 * by seven.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PathTrail extends AnimatedSprite3 {
    /**
     * Replaced by the vector passed to build, which sorts that vector in place unless looping.
     */
    public Vector nodes = new Vector<>(); // main polyline path
    /**
     * One vector per node, rebuilt by build; index i holds the points leading to node i, and
     * element 0 of index 0 is the head.
     */
    private Vector[] branches;            // sub-node trees
    /**
     * colors[0] is used for every segment, colors[1] for the extra lines of highlighted ones
     * (power -1).
     */
    private static int[] colors;
    private ItemSlot2 head;
    /**
     * Times are in hundredths of a second (currentTimeMillis / 10); tickStart sets expiry and
     * lastSpawn paces head hops.
     */
    private long tickStart = 0L;
    private long lastSpawn = 0L;
    private boolean loop = false;
    private boolean mirror = true;
    private int frame = 0;
    private int drawCount = 0;
    /**
     * Number of segments draw may emit in loop mode before returning; it grows by 7 per frame and
     * is reset to 7 on expiry.
     */
    private int drawLimit = 7;

    static {
        Static.regClass(122);
        cinitclone();
    }

    public static void cinitclone() {
        int[] values = new int[2];
        values[0] = 0xFCFCFD;
        values[1] = 0xAAB7FC;
        colors = values;
    }

    /**
     * Restarts both timers and empties nodes; branches keep their last contents until build next
     * runs with a non-empty vector.
     */
    public final void reset() {
        tickStart = System.currentTimeMillis() / 10L;
        lastSpawn = System.currentTimeMillis() / 10L;
        nodes.removeAllElements();
    }

    // Adopts the given nodes and rebuilds the jagged segments leading to
    // each node, plus short random offshoots along them.
    public final void build(Vector path, ItemSlot2 start, boolean closed) {
        // An empty vector leaves nodes, head and branches untouched.
        if (path.size() == 0) return;
        this.loop = closed;
        // When not looping, sort the nodes by x.
        if (!closed) {
            int i = 0;
            int more = path.size();
            Vector paths = path;
            // Exchange sort on posX: after pass j the smallest remaining x sits at j. For example,
            // x values 30,10,20 become 10,30,20 after pass 0 and 10,20,30 after pass 1.
            for (int j = i; j < more - 1; j++) {
                ItemSlot2 posx = (ItemSlot2) paths.elementAt(j);
                for (int k = j + 1; k < more; k++) {
                    ItemSlot2 posy = (ItemSlot2) paths.elementAt(k);
                    if (posx.posX > posy.posX) {
                        paths.setElementAt(posx, k);
                        paths.setElementAt(posy, j);
                        posx = posy;
                    }
                }
            }
        }
        this.nodes = path;
        this.head = start;
        branches = new Vector[path.size()];
        for (int i = 0; i < branches.length; i++) {
            branches[i] = new Vector<>();
        }
        // A kind of -1 leaves the head unconnected, because draw skips negative kinds.
        start.kind = (byte) -1;
        branches[0].addElement(start);
        // Build branches between consecutive path points
        int pathIdx = -1;
        // Each pass adds the steps toward one node into that node's branch, so the loop runs once
        // per node.
        int i = 0;
        while (i < path.size()) {
            int px = start.posX;
            int py = start.posY;
            // In closed mode the segments chain from the head to node 0, then from node to node;
            // otherwise every segment starts at the head.
            if (closed && pathIdx != -1) {
                ItemSlot2 last = (ItemSlot2) path.elementAt(pathIdx);
                px = last.posX;
                py = last.posY;
            }
            if (!closed) {
                // findMarked needs every node to have power -1 on entry, which update provides; it
                // clears the mark, so each node is picked once, in random order.
                pathIdx = findMarked(path);
            } else {
                pathIdx++;
            }
            findUnmarked(path);
            int subIdx = 0;
            // Index of the last element already in this branch: 0 for branch 0 (the head) and -1
            // for an empty branch. A branch's first step therefore links back to the head or to
            // nothing.
            int contIdx = (branches[pathIdx].size()) - 1;
            ItemSlot2 next = (ItemSlot2) path.elementAt(pathIdx);
            // Heading from (px,py) to the node, with the y difference negated; the sine offset
            // below is negated to match.
            int angle = GeometryUtil.atan2Deg(next.posX - px, -(next.posY - py));
            int radius = GameAssets.randomBelow(15) + 10;
            int sign = 0;
            int rnd = 0;
            // Point number sign lies radius*sign from (px,py) along the heading minus 5 plus
            // randomBelow(10). For sign 0 the angle is 0 and the length is zero, so the first
            // point is (px,py) itself.
            while (true) {
                rnd = 0;
                if (sign != 0) {
                    rnd = angle - 5 + GameAssets.randomBelow(10);
                }
                int norm = GeometryUtil.normalizeAngle(rnd);
                // Trig results are shifted right by 10, so they are treated as fixed-point with
                // 1024 as one.
                int cosOff = radius * sign * GeometryUtil.cos(norm) >> 10;
                int sinOff = -(radius * sign * GeometryUtil.sin(norm)) >> 10;
                // Each point is built with contIdx, the index of the element added before it,
                // which draw uses to connect them.
                ItemSlot2 sub = new ItemSlot2(px + cosOff, py + sinOff, contIdx++);
                branches[pathIdx].addElement(sub);
                // Stops once a point comes within 20 of the node's distance. For example, with the
                // node 100 away and radius 20, points fall at 0,20,40,60,80; since 80 >= 80 the
                // branch ends with five points. A node within 20 gets only the zero-length point.
                if (GeometryUtil.distance(px, py, px + cosOff, py + sinOff) >=
                        GeometryUtil.distance(px, py, next.posX, next.posY) - 20) {
                    i++;
                    break;
                }
                sign++;
            }
        }
        // Attach leaf particles
        for (int idx = 0; idx < branches.length; idx++) {
            // cnt is taken before anything is appended, so offshoots grow only from the stepping
            // points, never from the copy or from each other.
            int cnt = branches[idx].size();
            ItemSlot2 tip = (ItemSlot2) path.elementAt(idx);
            // The node now links to its branch's last point and is highlighted with power -1. The
            // copy added to the branch carries the same link, so draw, which walks only branches,
            // shows it.
            tip.kind = (byte) (branches[idx].size() - 1);
            tip.power = (short) -1;
            ItemSlot2 mirrored = new ItemSlot2(tip.posX, tip.posY, tip.kind);
            mirrored.power = (short) -1;
            branches[idx].addElement(mirrored);
            // Element 0 is skipped. Each point gets randomBelow(2) offshoots at angle 180 plus
            // randomBelow(180) and length 5 plus randomBelow(10), linked back to point k with
            // power 0, so they get the plain colour only.
            for (int k = 1; k < cnt; k++) {
                ItemSlot2 node = (ItemSlot2) branches[idx].elementAt(k);
                int leafCount = GameAssets.randomBelow(2);
                for (int l = 0; l < leafCount; l++) {
                    int angle2 = 180 + GameAssets.randomBelow(180);
                    int len = 5 + GameAssets.randomBelow(10);
                    int sx = len * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle2)) >> 10;
                    int sy = -(len * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle2))) >> 10;
                    ItemSlot2 offshoot = new ItemSlot2(node.posX + sx, node.posY + sy, k);
                    offshoot.power = (short) 0;
                    branches[idx].addElement(offshoot);
                }
            }
        }
    }

    private static int findUnmarked(Vector v) {
        int count = 0;
        for (int i = 0; i < v.size(); i++) {
            ItemSlot2 m = (ItemSlot2) v.elementAt(i);
            if (m.power != -1) count++;
        }
        if (count != 0) {
            int rnd = GameAssets.randomBelow(count);
            int ctr = 0;
            for (int j = 0; j < v.size(); j++) {
                ItemSlot2 mx = (ItemSlot2) v.elementAt(j);
                if (mx.power != -1) {
                    if (rnd == ++ctr) return j;
                }
            }
            return -1;
        }
        return -1;
    }

    /** Picks a random node still marked -1, clears its mark and returns its index, or -1. */
    private static int findMarked(Vector v) {
        int count = 0;
        for (int i = 0; i < v.size(); i++) {
            ItemSlot2 m = (ItemSlot2) v.elementAt(i);
            if (m.power == -1) count++;
        }
        if (count != 0) {
            int rnd = GameAssets.randomBelow(count);
            int ctr = 0;
            for (int j = 0; j < v.size(); j++) {
                ItemSlot2 mx = (ItemSlot2) v.elementAt(j);
                if (mx.power == -1) {
                    if (rnd == ctr) {
                        mx.power = (short) 0;
                        return j;
                    }
                    ctr++;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapKind(int k) {
        switch (k) {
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

    // Every second tick: reset the node marks, optionally move the head to
    // the first node, rebuild the trail and remove it once it has expired.
    public final void update() {
        // Only odd ticks do any work, so the trail is rebuilt with fresh random steps every other
        // tick.
        if (GameState.tick % 2 == 1) {
            // Restores the -1 marks that build's findMarked consumes and clears the links that
            // build sets.
            head.kind = (byte) -1;
            head.power = (short) -1;
            for (int i = 0; i < nodes.size(); i++) {
                ItemSlot2 m = (ItemSlot2) nodes.elementAt(i);
                m.power = (short) -1;
                m.kind = (byte) -1;
            }
            // After more than 30 hundredths of a second, the first node becomes the head and
            // leaves the vector, so the trail hops forward; the size check keeps at least one
            // node.
            if (loop && mirror && nodes.size() > 1) {
                if (System.currentTimeMillis() / 10L - lastSpawn > 30L) {
                    lastSpawn = System.currentTimeMillis() / 10L;
                    ItemSlot2 atFront = (ItemSlot2) nodes.elementAt(0);
                    head = atFront;
                    nodes.removeElementAt(0);
                }
            }
            build(nodes, head, loop);
            // Expires 60 hundredths of a second after tickStart, or 80 when looping; tickStart
            // gains 1 on each acting update, which pushes expiry back slightly.
            if (System.currentTimeMillis() / 10L - tickStart > 60 + (loop ? 20 : 0)) {
                drawLimit = 7;
                EffectList.backEffects.removeElement(this);
            }
            tickStart++;
            return;
        }
    }

    public final void draw(Graphics g) {
        // drawCount restarts each frame while drawLimit persists, so in loop mode successive
        // frames show 7, 14, 21 and more segments.
        drawCount = 0;
        // The head glyph index frame/3 cycles through 0..3 over 12 draws.
        GameAssets.fontSmall.drawGlyph(frame / 3, head.posX, head.posY, 0, 3, g);
        frame = frame + 1;
        if (frame >= 12) frame = 0;
        if (branches != null) {
            for (int i = 0; i < branches.length; i++) {
                for (int j = 0; j < branches[i].size(); j++) {
                    ItemSlot2 spr = (ItemSlot2) branches[i].elementAt(j);
                    // An element whose kind is negative or out of range has no partner and is
                    // skipped.
                    if (spr.kind < 0 || spr.kind >= branches[i].size()) continue;
                    ItemSlot2 end = (ItemSlot2) branches[i].elementAt(spr.kind);
                    ItemSlot2 e3 = spr;
                    Graphics ggg = g;
                    ggg.setColor(colors[0]);
                    ggg.drawLine(e3.posX, e3.posY, end.posX, end.posY);
                    // Highlighted links get a second line in colors[1] one pixel to the left, plus
                    // one pixel to the right in loop mode.
                    if (e3.power == -1) {
                        ggg.setColor(colors[1]);
                        ggg.drawLine(e3.posX - 1, e3.posY, end.posX - 1, end.posY);
                        if (!(loop && mirror)) continue;
                        ggg.drawLine(e3.posX + 1, e3.posY, end.posX + 1, end.posY);
                    }
                    if (!loop || !mirror) continue;
                    // In loop mode only a growing number of segments is drawn per frame.
                    drawCount++;
                    // Returning here also skips the node glyphs of the remaining branches.
                    if (drawCount >= drawLimit) {
                        drawLimit += 7;
                        return;
                    }
                }
                // Branch i's node keeps its own flags counter cycling 0..11, giving glyph 1 +
                // flags/4, that is 1..3.
                ItemSlot2 mm = (ItemSlot2) nodes.elementAt(i);
                GameAssets.loadFrame(32);
                if (GameAssets.fontMedium != null) {
                    GameAssets.fontMedium.drawGlyph(1 + mm.flags / 4, mm.posX, mm.posY, 0, 3, g);
                }
                mm.flags = (byte) (mm.flags + 1);
                if (mm.flags >= 12) mm.flags = 0;
            }
        }
    }

    public static void clears() {
    }
}
