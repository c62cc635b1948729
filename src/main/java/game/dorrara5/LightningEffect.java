/*
 * Draws a branching lightning bolt from a root point to each point in a node list. buildArcs turns
 * the nodes into one jittered polyline per target plus short side spurs, storing in each point's
 * extra the index of the point it connects to within its branch; draw follows those links to
 * stroke lines and animates icons at the root and targets. update rebuilds the bolt on every odd
 * tick, so the shape flickers, and removes the effect from EffectList.backList once its lifetime
 * runs out. reset should run first so the timers measure from the effect's start.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LightningEffect extends AnimatedSprite5 {
    /**
     * Two line colours: index 0 for every segment, index 1 for the outline strokes on segments
     * whose start point has count -1.
     */
    private static int[] colors;
    public Vector nodes = new Vector();
    /**
     * One list of points per node, filled by buildArcs; in branch 0, index 0 is the root itself.
     */
    private Vector[] branches;
    private EntityState root;

    /**
     * Times in hundredths of a second (milliseconds divided by 10): frameTimer marks the start for
     * the lifetime check, lastRefreshTime the last root rotation in cyclic mode.
     */
    private long frameTimer = 0L;
    private long lastRefreshTime = 0L;

    private boolean cyclic = false;
    private boolean autoRestart = true;

    private int animPhase = 0;
    private int drawCount = 0;
    /**
     * Segment budget for the gradual reveal in cyclic auto-restart mode; it grows by 7 each frame
     * and returns to 7 when the effect is removed.
     */
    private int drawLimit = 7;

    static {
        Static.regClass(122);
        cinitclone();
    }

    public LightningEffect() {
    }

    public static void cinitclone() {
        colors = new int[] {0xFCFCFD, 0xAAB7FC};
    }

    public final void reset() {
        this.frameTimer = System.currentTimeMillis() / 10L;
        this.lastRefreshTime = System.currentTimeMillis() / 10L;
        this.nodes.removeAllElements();
    }

    /**
     * Rebuilds all branches from scratch. Non-cyclic mode reorders the caller's vector in place by
     * ascending posX and fans out from the root to the nodes in random order; cyclic mode keeps
     * the given order and chains each node from the previous one. Each node's count serves as a
     * scratch mark and ends up -1 again.
     */
    public final void buildArcs(Vector node, EntityState rootNode, boolean cyclic) {
        if (node.size() == 0) {
            return;
        }
        this.cyclic = cyclic;
        if(!cyclic) {
            int bCount = node.size();
            for (int i = 0; i < bCount - 1; i++) {
                EntityState b = (EntityState) node.elementAt(i);
                for (int j = i + 1; j < bCount; j++) {
                    EntityState p1 = (EntityState) node.elementAt(j);
                    // Swap sort: after the inner loop, position i holds the smallest posX of
                    // i..end, e.g. x values 30, 10, 20 become 10, 30, 20 and then 10, 20, 30.
                    if(b.posX > p1.posX) {
                        node.setElementAt(b, j);
                        node.setElementAt(p1, i);
                        b = p1;
                    }
                }
            }
        }
        this.nodes = node;
        this.root = rootNode;

        this.branches = new Vector[node.size()];
        for (int i = 0; i < this.branches.length; i++) {
            this.branches[i] = new Vector();
        }

        // The root has no parent (-1), so draw never starts a segment at it; the first path point
        // of branch 0 links back to it at index 0.
        rootNode.extra = -1;
        this.branches[0].addElement(rootNode);
        int rootIndex = -1;

        for (int i = 0; i < node.size(); i++) {
            int m = rootNode.posX;
            int n = rootNode.posY;
            // In cyclic mode each path after the first starts at the previous target instead of
            // the root.
            if (cyclic && rootIndex != -1) {
                EntityState node2 = (EntityState) node.elementAt(rootIndex);
                m = node2.posX;
                n = node2.posY;
            }

            // pickRandomMarkedIndex sets the chosen node's count to 0, so each node is picked only
            // once per build.
            if (!cyclic) {
                rootIndex = pickRandomMarkedIndex(node);
            }
            else {
                rootIndex = (rootIndex + 1);
            }
            // the picked index is not used
            pickRandomIndex(node);

            int k = 0;
            // branchCount starts at the index of the branch's last entry, so each new point's
            // extra names the point added just before it: -1 for the first point of an empty
            // branch, 0 (the root) in branch 0.
            int branchCount = this.branches[rootIndex].size() - 1;
            EntityState targetNode = (EntityState) node.elementAt(rootIndex);
            // Heading from start to target; with x offset from sin and y offset from -cos below,
            // angle 0 points up the screen.
            int parentDir = GeometryMath.atan2Degrees((targetNode.posX - m), -(targetNode.posY - n));
            // Spacing between path points, 10 to 24 if randomBelow(n) yields 0 to n-1.
            int dirStep = 10 + Resources.randomBelow(15);
            while (true) {
                int m_ = 0;
                // With k = 0 the distance term is zero, so the first point sits on the start;
                // later points use the heading jittered by -5 to +4 degrees.
                if(k != 0) {
                    m_ = parentDir - 5 + Resources.randomBelow(10);
                }
                int m_2 = GeometryMath.normalizeAngle(m_);
                // sin and cos results are shifted right by 10, i.e. read as values scaled by 1024;
                // point k lies dirStep*k from the start, e.g. spacing 12 gives 0, 12, 24 and so
                // on.
                int i2 = dirStep*k * GeometryMath.sin(m_2) >> 10;
                int i3 = -(dirStep*k * GeometryMath.cos(m_2)) >> 10;
                EntityState childNode = new EntityState(m + i2, n + i3, branchCount++);
                this.branches[rootIndex].addElement(childNode);
                // Stops once a point is within 20 of the target's distance; the target is joined
                // later by a closing segment. The first point is always added, even when the
                // target is nearer than 20.
                if(GeometryMath.distance(m, n, m + i2, n + i3) >= GeometryMath.distance(m, n, targetNode.posX, targetNode.posY) - 20) {
                    break;
                }
                ++k;
            }
        }

        for (int i = 0; i < this.branches.length; i++) {
            // Size taken before appending, so spurs hang only off the original path points, never
            // off other spurs or the closing point.
            int branchCountSnapshot = this.branches[i].size();
            EntityState node5 = (EntityState) node.elementAt(i);
            node5.extra = (byte) (this.branches[i].size() - 1);
            node5.count = -1;

            // Copy of the target appended to the branch, linked to the last path point; count -1
            // gives this closing segment the extra strokes in draw.
            EntityState childNode = new EntityState(node5.posX, node5.posY, node5.extra);
            childNode.count = -1;
            this.branches[i].addElement(childNode);

            // Index 0 (the root in branch 0, the start point elsewhere) gets no spurs. Each other
            // point gets 0 or 1 spurs 5 to 14 long at 180 to 359 degrees, pointing left; count 0
            // keeps them to one line in the first colour.
            for (int k = 1; k < branchCountSnapshot; k++) {
                EntityState node6 = (EntityState) this.branches[i].elementAt(k);
                int n = Resources.randomBelow(2);
                for (int j = 0; j < n; j++) {
                    int n2 = 180 + Resources.randomBelow(180);
                    int n3 = 5 + Resources.randomBelow(10);
                    int n5 = n3 * GeometryMath.sin(GeometryMath.normalizeAngle(n2)) >> 10;
                    int n6 = -(n3 * GeometryMath.cos(GeometryMath.normalizeAngle(n2))) >> 10;

                    EntityState childNode2 = new EntityState(node6.posX + n5, node6.posY + n6, k);
                    childNode2.count = 0;
                    this.branches[i].addElement(childNode2);
                }
            }
        }
    }

    /**
     * Counts nodes whose count is not -1 and draws a random rank among them; returns -1 when none
     * qualify.
     */
    private static int pickRandomIndex(Vector nodes) {
        int i = 0;
        for (int j = 0; j < nodes.size(); j++) {
            if (((EntityState) nodes.elementAt(j)).count != -1) {
                ++i;
            }
        }
        if (i != 0) {
            final int n = Resources.randomBelow(i);
            int k = 0;
            for (int l = 0; l < nodes.size(); l++) {
                if (((EntityState) nodes.elementAt(l)).count != -1 && n == ++k) {
                    return l;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Picks uniformly among nodes still marked -1, ranking from 0, and marks the chosen one 0;
     * returns -1 when every node is taken.
     */
    private static int pickRandomMarkedIndex(Vector nodes) {
        int n = 0;
        for (int i = 0; i < nodes.size(); i++) {
            if (((EntityState) nodes.elementAt(i)).count == -1) {
                ++n;
            }
        }
        if (n != 0) {
            final int n2 = Resources.randomBelow(n);
            int n3 = -1;
            for (int j = 0; j < nodes.size(); j++) {
                if (((EntityState) nodes.elementAt(j)).count == -1) {
                    if (n2 == ++n3) {
                        ((EntityState) nodes.elementAt(j)).count = 0;
                        return j;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Runs on odd ticks only. Every mark is reset to -1 first, because buildArcs needs all nodes
     * unmarked to pick each target once.
     */
    public final void update() {
        if (Game.tickCount % 2 == 1) {
            this.root.extra = -1;
            this.root.count = -1;
            for (int i = 0; i < this.nodes.size(); i++) {
                ((EntityState) this.nodes.elementAt(i)).count = -1;
                ((EntityState) this.nodes.elementAt(i)).extra = -1;
            }
            if (this.cyclic && this.autoRestart) {
                if (this.nodes.size() > 1) {
                    // Every 30 hundredths of a second (300 ms) the first node becomes the new root
                    // and leaves the list, so the chain shortens step by step.
                    if (System.currentTimeMillis() / 10L - this.lastRefreshTime > 30L) {
                        this.lastRefreshTime = System.currentTimeMillis() / 10L;
                        this.root = (EntityState) this.nodes.elementAt(0);
                        this.nodes.removeElementAt(0);
                    }
                }
            }
            this.buildArcs(this.nodes, this.root, this.cyclic);
            // Lifetime is 60 hundredths of a second (600 ms), 80 in cyclic mode; frameTimer also
            // rises by 1 per odd tick, pushing the deadline back 10 ms each time.
            int m = 60;
            if (this.cyclic) {
                m += 20;
            }
            if (System.currentTimeMillis() / 10L - this.frameTimer > m) {
                this.drawLimit = 7;
                EffectList.backList.removeElement(this);
            }
            ++this.frameTimer;
        }
    }

    public final void draw(Graphics graphics) {
        this.drawCount = 0;
        // animPhase cycles 0..11, giving root sprite frames 0 to 3, each held for three draws.
        Resources.cursorSprite.drawFrame(this.animPhase / 3, this.root.posX, this.root.posY, 0, 3, graphics);
        ++this.animPhase;
        if (this.animPhase >= 12) {
            this.animPhase = 0;
        }
        if (this.branches != null) {
            for (int i = 0; i < this.branches.length; i++) {
                for (int j = 0; j < this.branches[i].size(); j++) {
                    final EntityState node = (EntityState) this.branches[i].elementAt(j);
                    // Entries with extra -1, such as the root and the first point of branches
                    // other than 0, serve only as line ends.
                    if (node.extra >= 0 && node.extra < this.branches[i].size()) {
                        final EntityState point2 = (EntityState) this.branches[i].elementAt(node.extra);
                        final Graphics g = graphics;
                        final int n4 = node.posX;
                        final int n5 = node.posY;
                        final int a = point2.posX;
                        final int b = point2.posY;
                        final int n6 = node.count;
                        g.setColor(LightningEffect.colors[0]);
                        g.drawLine(n4, n5, a, b);
                        // Segments starting at a count -1 entry, such as the closing one to each
                        // target, get a second stroke one pixel left, plus one right in cyclic
                        // auto-restart mode.
                        if (n6 == -1) {
                            g.setColor(LightningEffect.colors[1]);
                            g.drawLine(n4 - 1, n5, a - 1, b);
                            if (this.cyclic && this.autoRestart) {
                                g.drawLine(n4 + 1, n5, a + 1, b);
                            }
                        }
                        // reveal the bolt gradually: stop once this frame's segment budget is used
                        if (this.cyclic && this.autoRestart && ++this.drawCount >= this.drawLimit) {
                            // With a step of 7, the first frame shows 7 segments, the next 14 and
                            // so on, since drawCount restarts at 0 on each draw.
                            this.drawLimit += 7;
                            return;
                        }
                    }
                }
                // After its branch, each target gets an icon whose frame 1 + flags/4 cycles 1 to 3
                // as flags runs 0..11; an early return from the reveal budget skips the remaining
                // icons.
                final EntityState root = (EntityState) this.nodes.elementAt(i);
                Resources.getSpriteImage(32);
                if (Resources.iconSprite != null) {
                    Resources.iconSprite.drawFrame(1 + root.flags / 4, root.posX, root.posY, 0, 3, graphics);
                }
                ++root.flags;
                if (root.flags >= 12) {
                    root.flags = 0;
                }
            }
        }
    }

    public static void clears() {
    }
}
