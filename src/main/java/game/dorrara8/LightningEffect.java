/*
 * Lightning effect that links a centre point to a list of nodes with jagged line paths and small
 * side branches, then draws them each frame. buildNodes stores, in layer k, the path to node k.
 * Each point's frame field holds the index, in the same layer, of the point it connects back to; a
 * negative frame means no line starts there. update rebuilds the paths on odd ticks, moves the
 * centre along the node list in pulsing loop mode, and removes the effect from
 * EffectList.backEffects once its time runs out. Times are kept in hundredths of a second.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LightningEffect extends AnimatedSprite7 {

    /**
     * Target points. Each update rewrites their speed and frame fields to -1 before the paths are
     * rebuilt.
     */
    public Vector nodes;
    /**
     * One Vector of path and branch points per node, indexed like nodes.
     */
    private Vector[] layers;
    private SpriteInfo center;
    private long startTime;
    private long lastPulseTime;
    private boolean looping;
    private boolean pulsing;
    private int frameIndex;
    /**
     * Lines drawn in the current draw call. In pulsing loop mode, draw compares it with drawLimit.
     */
    private int drawCount;
    /**
     * Starts at 7 and grows by 7 each time draw stops early, so a pulsing loop bolt shows 7 more
     * segments each frame. update sets it back to 7 when the effect expires.
     */
    private int drawLimit;
    private static int[] palette;
    static {
        Static.regClass(122);
        cinitclone();
    }

    public LightningEffect() {
        this.nodes = new Vector();
        this.startTime = 0;
        this.lastPulseTime = 0;
        // looping evaluates to false and pulsing to true. drawCount starts at 0 and drawLimit at
        // 7.
        this.looping = 5 - 5 != 0;
        this.pulsing = (697 - 333 ^ 0x16d) != 0;
        this.frameIndex = 61 - 61;
        this.drawCount = 501 - 233 ^ 0x10c;
        this.drawLimit = 167 - 102 ^ 0x46;
    }

    public final void reset() {
        // Restarts both timers in hundredths of a second and drops all nodes.
        this.startTime = System.currentTimeMillis() / 10L;
        this.lastPulseTime = System.currentTimeMillis() / 10L;
        this.nodes.removeAllElements();
    }

    // Builds a jagged segment path from the center (or previous node) to each node, plus small side branches.
    public final void buildNodes(Vector v, SpriteInfo c, boolean b) {
        if (v.size() == 0) {
            return;
        }
        // When b is false, the nodes are sorted by ascending x with a selection sort. The sort
        // runs again on every rebuild, because update passes looping back in as b.
        boolean f = b;
        this.looping = b;
        if (!f) {
            Vector list = v;
            int count = v.size();
            for (int i = 538 - 538; i < count - (0x2c7 ^ 0x2c6); ++i) {
                SpriteInfo t = (SpriteInfo) list.elementAt(i);
                for (int j = i + (386 - 385); j < count; ++j) {
                    SpriteInfo c2 = (SpriteInfo) list.elementAt(j);
                    if (t.x > c2.x) {
                        list.setElementAt(t, j);
                        list.setElementAt(c2, i);
                        t = c2;
                    }
                }
            }
        }
        this.nodes = v;
        this.center = c;
        this.layers = new Vector[v.size()];
        for (int k = 0x219 ^ 0x219; k < this.layers.length; ++k) {
            this.layers[k] = new Vector();
        }
        // The centre gets frame -1, so it only ever ends a line. It sits at index 0 of layer 0, so
        // a first path point with frame 0 in that layer links back to it.
        c.frame = (byte) (0x11b ^ 0xfffffee4);
        this.layers[356 - 356].addElement(c);
        int childCount = 0x23c ^ 0xfffffdc3;
        int counter = 0x12e ^ 0x12e;
        while (counter < v.size()) {
            int px = c.x;
            int py = c.y;
            // In chain mode (b true), each path starts from the previous node: the centre, then
            // v[0], v[1] and so on. Otherwise every path starts at the centre, and the target is a
            // random node whose speed is still -1.
            if (b && childCount != (0x2e2 ^ 0xfffffd1d)) {
                SpriteInfo child = (SpriteInfo) v.elementAt(childCount);
                px = child.x;
                py = child.y;
            }
            if (!b) {
                childCount = LightningEffect.pickMarkedIndex(v);
            } else {
                ++childCount;
            }
            LightningEffect.pickFreeIndex(v);
            int targetIdx = 869 - 379 ^ 0x1ea;
            // Each new point links to the one before it. A layer that starts empty gives its first
            // point frame -1, so no line is drawn into that point.
            int segments = this.layers[childCount].size() - (775 - 774);
            SpriteInfo target;
            int dx = (target = (SpriteInfo) v.elementAt(childCount)).x - px;
            int dy = -(target.y - py);
            int dist = MathUtils.atan2(dx, dy);
            // Step length between 10 and 10 plus the upper bound of nextRandom(15). It is fixed
            // for the whole path.
            int segLen = GameAssets.nextRandom(205 - 190) + (3 ^ 9);
            int seg = 686 - 686;
            int dir = 536 - 536;
            while (true) {
                dir = 397 - 215 ^ 0xb6;
                if (seg != 0) {
                    // Every point after the first is placed seg steps from the start, along the
                    // start-to-target angle shifted by -5 plus nextRandom(10). The jitter is
                    // applied relative to the start, not to the previous point.
                    dir = dist - (0x284 ^ 0x281) + GameAssets.nextRandom(492 - 344 ^ 0x9e);
                }
                dir = MathUtils.normalize(dir);
                // The >> 10 treats MathUtils.cos and sin as fixed-point values with 10 fractional
                // bits. The y value is negated because dy was flipped upward before atan2.
                int segDx = segLen * seg * MathUtils.cos(dir) >> 739 - 729;
                int segDy = -(segLen * seg * MathUtils.sin(dir)) >> 549 - 539;
                int newX = px + segDx;
                int newY = py + segDy;
                SpriteInfo point = new SpriteInfo(newX, newY, segments++);
                this.layers[childCount].addElement(point);
                // The path stops once a point is within 20 of the target's distance. For a target
                // 100 away with a step of 12, points run for seg 0 to 7, because 84 >= 80.
                if (MathUtils.approxDistance(px, py, newX, newY) >= MathUtils.approxDistance(px, py, target.x, target.y) - (643 - 623)) {
                    break;
                }
                ++seg;
            }
            ++counter;
        }
        for (int ii = 0x3a7 ^ 0x3a7; ii < this.layers.length; ++ii) {
            SpriteInfo stem;
            int lim = this.layers[ii].size();
            (stem = (SpriteInfo) v.elementAt(ii)).frame = (byte) (this.layers[ii].size() - (373 - 163 ^ 0xd3));
            stem.speed = (short) (188 - 189);
            SpriteInfo buf;
            (buf = new SpriteInfo(stem.x, stem.y, stem.frame)).speed = (short) (508 - 509);
            this.layers[ii].addElement(buf);
            // Each path point except index 0 gets nextRandom(2) branch points. Each branch point
            // is placed 5 plus nextRandom(10) away at angle 180 plus nextRandom(180), links back
            // to its path point, and has speed 0 so that it draws as a single line.
            for (int sz = 518 - 368 ^ 0x97; sz < lim; ++sz) {
                SpriteInfo lvl = (SpriteInfo) this.layers[ii].elementAt(sz);
                int fan = GameAssets.nextRandom(592 - 200 ^ 0x18a);
                int tip = 0;
                while (tip < fan) {
                    int angle = 287 - 107 + GameAssets.nextRandom(0x197 ^ 0x123);
                    int len;
                    int jdx = (len = (0xf4 ^ 0xf1) + GameAssets.nextRandom(896 - 886)) * MathUtils.cos(MathUtils.normalize(angle)) >> (0x6b ^ 0x61);
                    int jdy = -(len * MathUtils.sin(MathUtils.normalize(angle))) >> (0x22c ^ 0x226);
                    SpriteInfo bud = new SpriteInfo(lvl.x + jdx, lvl.y + jdy, sz);
                    bud.speed = (short) (0x1a5 ^ 0x1a5);
                    this.layers[ii].addElement(bud);
                    ++tip;
                }
            }
        }
    }

    /**
     * Counts nodes whose speed is not -1 and returns one chosen by a 1-based random pick, or -1 if
     * there are none.
     */
    private static int pickFreeIndex(Vector lst) {
        int tot = 0x1e9 ^ 0x1e9;
        for (int i = 0x1bb ^ 0x1bb; i < lst.size(); ++i) {
            SpriteInfo node;
            if ((node = (SpriteInfo) lst.elementAt(i)).speed != (39 - 148 ^ 0x6c)) {
                ++tot;
            }
        }
        if (tot != 0) {
            int pick = GameAssets.nextRandom(tot);
            int counter = 0x395 ^ 0x395;
            for (int i = 0x2d5 ^ 0x2d5; i < lst.size(); ++i) {
                SpriteInfo node;
                if ((node = (SpriteInfo) lst.elementAt(i)).speed != 301 - 302 && pick == ++counter) {
                    return i;
                }
            }
            return 400 - 401;
        }
        return 425 - 426;
    }

    /**
     * Chooses a random node among those with speed -1 using a 0-based pick, sets its speed to 0 so
     * it cannot be chosen again in this build, and returns its index. Returns -1 when no such node
     * is left.
     */
    private static int pickMarkedIndex(Vector lst) {
        int tot = 0x31c ^ 0x31c;
        for (int i = 392 - 371 ^ 0x15; i < lst.size(); ++i) {
            SpriteInfo node;
            if ((node = (SpriteInfo) lst.elementAt(i)).speed == (0x36e ^ 0xfffffc91)) {
                ++tot;
            }
        }
        if (tot != 0) {
            int pick = GameAssets.nextRandom(tot);
            int counter = 472 - 460 ^ 0xc;
            for (int i = 45 - 45; i < lst.size(); ++i) {
                SpriteInfo node;
                if ((node = (SpriteInfo) lst.elementAt(i)).speed == (0x276 ^ 0xfffffd89)) {
                    if (pick == counter) {
                        node.speed = (short) (0x1d0 ^ 0x1d0);
                        return i;
                    }
                    ++counter;
                }
            }
            return 136 - 367 ^ 0xe6;
        }
        return 659 - 660;
    }

    public final void update() {
        // Rebuilds only when tickCount is odd, so the bolt's shape changes every other tick.
        if (GameCanvas.tickCount % (824 - 822) == (0x227 ^ 0x226)) {
            this.center.frame = (byte) (425 - 481 ^ 0x37);
            this.center.speed = (short) (236 - 374 ^ 0x89);
            for (int i = 642 - 642; i < this.nodes.size(); ++i) {
                SpriteInfo n2;
                (n2 = (SpriteInfo) this.nodes.elementAt(i)).speed = (short) (0x32d ^ 0xfffffcd2);
                n2.frame = (byte) (0x2e3 ^ 0xfffffd1c);
            }
            // In pulsing loop mode with more than one node, at most every 30 hundredths of a
            // second, the first node becomes the new centre and is removed, so the bolt hops along
            // the chain.
            if (this.looping && this.pulsing && this.nodes.size() > (470 - 159 ^ 0x136) && System.currentTimeMillis() / 10L - this.lastPulseTime > 30L) {
                this.lastPulseTime = System.currentTimeMillis() / 10L;
                this.center = (SpriteInfo) this.nodes.elementAt(847 - 458 ^ 0x185);
                this.nodes.removeElementAt(0x256 ^ 0x256);
            }
            this.buildNodes(this.nodes, this.center, this.looping);
            // The effect expires after more than 80 hundredths of a second in loop mode and 60
            // otherwise. Because startTime grows by 1 on each rebuild, the deadline slides later
            // by one hundredth per call.
            if (System.currentTimeMillis() / 10L - this.startTime > (0xa ^ 0x36) + (this.looping ? 598 - 578 : 955 - 495 ^ 0x1cc)) {
                this.drawLimit = 296 - 289;
                EffectList.backEffects.removeElement(this);
            }
            this.startTime += 1L;
            return;
        }
    }

    public final void draw(Graphics g) {
        this.drawCount = 0x2e8 ^ 0x2e8;
        // The centre sprite cycles through frames 0 to 3, each held for three draw calls, because
        // frameIndex wraps at 12.
        GameAssets.redHealthBar.drawFrame(this.frameIndex / (0xb ^ 8), this.center.x, this.center.y, 104 - 104, 656 - 187 ^ 0x1d6, g);
        ++this.frameIndex;
        if (this.frameIndex >= (642 - 328 ^ 0x136)) {
            this.frameIndex = 0x314 ^ 0x314;
        }
        if (this.layers == null) {
            return;
        }
        for (int layer = 890 - 890; layer < this.layers.length; ++layer) {
            for (int idx = 0x12b ^ 0x12b; idx < this.layers[layer].size(); ++idx) {
                SpriteInfo point;
                if ((point = (SpriteInfo) this.layers[layer].elementAt(idx)).frame < 0) {
                    continue;
                }
                // Skips points with no predecessor, and any link that falls outside the layer.
                if (point.frame >= this.layers[layer].size()) {
                    continue;
                }
                SpriteInfo to = (SpriteInfo) this.layers[layer].elementAt(point.frame);
                SpriteInfo from = point;
                Graphics g2 = g;
                // Every segment is drawn in palette[0]. Points with speed -1, such as each node's
                // closing copy, also get a palette[1] line offset 1 pixel left. In pulsing loop
                // mode they get a second palette[1] line offset 1 pixel right.
                g2.setColor(LightningEffect.palette[699 - 699]);
                g2.drawLine(from.x, from.y, to.x, to.y);
                if (from.speed == (0x38 ^ 0xffffffc7)) {
                    g2.setColor(LightningEffect.palette[0x324 ^ 0x325]);
                    g2.drawLine(from.x - (207 - 173 ^ 0x23), from.y, to.x - (0x3c6 ^ 0x3c7), to.y);
                    if (this.looping && this.pulsing) {
                        g2.drawLine(from.x + (465 - 191 ^ 0x113), from.y, to.x + (5 ^ 4), to.y);
                    }
                }
                // In pulsing loop mode, drawing stops after drawLimit lines. Later layers and
                // their node sprites are then skipped for this frame.
                if (this.looping && this.pulsing && ++this.drawCount >= this.drawLimit) {
                    this.drawLimit += 733 - 495 ^ 0xe9;
                    return;
                }
            }
            SpriteInfo node = (SpriteInfo) this.nodes.elementAt(layer);
            GameAssets.getFrameImage(576 - 468 ^ 0x4c);
            if (GameAssets.blueHealthBar != null) {
                // Each node's sprite uses frames 1 to 3, advancing one frame every four draws as
                // mode runs from 0 to 11 and wraps.
                GameAssets.blueHealthBar.drawFrame((0x43 ^ 0x42) + node.mode / (645 - 641), node.x, node.y, 81 - 81, 286 - 56 ^ 0xe5, g);
            }
            ++node.mode;
            if (node.mode < 116 - 104) {
                continue;
            }
            node.mode = (byte) (974 - 974);
        }
    }

    public static void cinitclone() {
        // Two RGB colours for Graphics.setColor: 0xFCFCFD at index 0 and 0xAAB7FC at index 1.
        int[] colors = new int[0x2c4 ^ 0x2c6];
        colors[0x43 ^ 0x43] = 0x98 ^ 0xfcfc65;
        colors[709 - 327 ^ 0x17f] = 11188616 - 396;
        LightningEffect.palette = colors;
    }

    // Returns i for 1..5, otherwise 0.
    private static int caseValue(int i) {
        switch (i) {
            case 1:
                return 236 - 235;
            case 2:
                return 613 - 330 ^ 0x119;
            case 3:
                return 763 - 760;
            case 4:
                return 973 - 969;
            case 5:
                return 0x48 ^ 0x4d;
            default:
                return 855 - 855;
        }
    }

    public static void clears() {
    }
}
