/*
 * Builds and draws a jagged line from a start point to a set of target points and removes itself
 * when its time runs out. layout gives each target a lane of points, where each point records its
 * parent's index, adding random jitter and short side branches. render draws every link and then a
 * marker at each target. update rebuilds the lanes on each odd tick so the shape keeps changing,
 * drops the first target every 300 ms in chained mode, and takes the path out of
 * EffectList.flyingEffects once it expires. layout must run before update or render, because both
 * read cursor.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Path extends AnimatedSprite5 {
    /**
     * The two colours set by cinitclone.
     */
    private static int[] offsets;
    /**
     * Target points; layout may re-sort this list and update removes its head.
     */
    public Vector nodes;
    /**
     * One point list per target; in each point, extra is the index of its parent within the same
     * lane.
     */
    private Vector[] lanes;
    /**
     * Start point: every lane starts here in free mode, only the first lane in chained mode.
     */
    private Point cursor;
    /**
     * Start time in hundredths of a second, raised by one on each rebuild, which pushes the expiry
     * back a little.
     */
    private long frameTicks;
    /**
     * Time in hundredths of a second of the last hop to the next target.
     */
    private long lastRefresh;
    /**
     * inOrder flag from the last layout; true means the lanes form a chain from node to node.
     */
    private boolean sorted;
    private boolean repeating;
    private int animFrame;
    /**
     * Links drawn so far this frame while the gradual reveal is on.
     */
    private int drawCount;
    /**
     * Number of links render may draw before it stops for this frame; it starts at 7.
     */
    private int drawLimit;

    static {
        Static.regClass(122);
        cinitclone();
    }

    public Path() {
        this.nodes = new Vector();
        this.frameTicks = 0L;
        this.lastRefresh = 0L;
        // Both expressions are constant: sorted starts false and animFrame starts at 0.
        this.sorted = 10 - 10 != 0;
        this.repeating = true;
        this.animFrame = 43 - 43;
        this.drawCount = 0;
        this.drawLimit = 7;
    }

    public static void cinitclone() {
        // line colours: main stroke and outline
        int[] colors = new int[2];
        colors[0] = 0xfcfcfd;
        colors[1] = 11188220;
        offsets = colors;
    }

    /**
     * Resets both timers to now and clears the targets; the lanes and cursor stay as they were.
     */
    public final void reset() {
        this.frameTicks = System.currentTimeMillis() / 10L;
        this.lastRefresh = System.currentTimeMillis() / 10L;
        this.nodes.removeAllElements();
    }

    /**
     * When inOrder is false, every target's shortF must be -1 on entry, because pickMarked picks
     * targets from those; lanes[-1] would fail otherwise.
     */
    public final void layout(Vector nodeList, Point origin, boolean inOrder) {
        if (nodeList.size() == 0) {
            return;
        }
        this.sorted = inOrder;
        if (!inOrder) {
            // sort the nodes by x coordinate
            int count = nodeList.size();
            for (int i = 0; i < count - 1; ++i) {
                Point current = (Point) nodeList.elementAt(i);
                for (int j = i + 1; j < count; ++j) {
                    Point other = (Point) nodeList.elementAt(j);
                    // Each pass puts the smallest remaining x at index i, so the list ends in
                    // ascending x.
                    if (current.posX > other.posX) {
                        nodeList.setElementAt(current, j);
                        nodeList.setElementAt(other, i);
                        current = other;
                    }
                }
            }
        }
        this.nodes = nodeList;
        this.cursor = origin;
        this.lanes = new Vector[nodeList.size()];
        for (int i = 0; i < this.lanes.length; ++i) {
            this.lanes[i] = new Vector();
        }
        // Giving the origin extra -1 means render draws no link from it.
        origin.extra = (byte) -1;
        this.lanes[0].addElement(origin);
        int target = -1;
        int done = 0;
        while (done < nodeList.size()) {
            int fromX = origin.posX;
            int fromY = origin.posY;
            // In chained mode each lane starts at the previous target, and the first lane starts
            // at the origin.
            if (inOrder && target != -1) {
                Point previous;
                fromX = (previous = (Point) nodeList.elementAt(target)).posX;
                fromY = previous.posY;
            }
            if (!inOrder) {
                // Picks a not-yet-used target at random and marks it, so each of the size passes
                // gives a different target its lane.
                target = Path.pickMarked(nodeList);
            } else {
                ++target;
            }
            // Its result is ignored.
            Path.pickUnmarked(nodeList);
            // Index of the lane's last point, so the first new point links to it: the origin in
            // lane 0, -1 in an empty lane.
            int parentIndex = this.lanes[target].size() - 1;
            Point end = (Point) nodeList.elementAt(target);
            // The y difference is negated because screen y grows downward.
            int direction = GeometryUtils.atan2Degrees(end.posX - fromX, -(end.posY - fromY));
            int stepLength = Resources.nextRandom(15) + 10;
            int step = 0;
            while (true) {
                int angle = 0;
                if (step != 0) {
                    // jitter the heading around the direction to the target
                    angle = direction - 5 + Resources.nextRandom(10);
                }
                int normalized = GeometryUtils.normalizeAngle(angle);
                // cos and sin are shifted right by 10, so they are fixed-point values with 1024 as
                // one; step 0 always yields dx = dy = 0, a point at the start.
                int dx = stepLength * step * GeometryUtils.cos(normalized) >> 10;
                int dy = -(stepLength * step * GeometryUtils.sin(normalized)) >> 10;
                // parentIndex++ makes each later point link to the point added just before it.
                Point segment = new Point(fromX + dx, fromY + dy, parentIndex++);
                this.lanes[target].addElement(segment);
                // The walk ends at the first step whose distance from the start reaches the
                // start-to-target distance minus 20; for example, with step length 10 and a target
                // 65 away it stops at step 5, after 6 points.
                if (GeometryUtils.distance(fromX, fromY, fromX + dx, fromY + dy)
                        >= GeometryUtils.distance(fromX, fromY, end.posX, end.posY) - 20) {
                    ++done;
                    break;
                }
                ++step;
            }
        }
        for (int lane = 0; lane < this.lanes.length; ++lane) {
            int segmentCount = this.lanes[lane].size();
            Point node = (Point) nodeList.elementAt(lane);
            // Resetting shortF to -1 makes every target pickable again at the next layout.
            node.extra = (byte) (this.lanes[lane].size() - 1);
            node.shortF = (short) -1;
            // The tip sits exactly on the target and links to the lane's last walked point; shortF
            // -1 gives it an outline when drawn.
            Point tip = new Point(node.posX, node.posY, node.extra);
            tip.shortF = (short) -1;
            this.lanes[lane].addElement(tip);
            // add short random branches along the lane
            for (int index = 1; index < segmentCount; ++index) {
                Point segment = (Point) this.lanes[lane].elementAt(index);
                int branchCount = Resources.nextRandom(2);
                for (int branchIndex = 0; branchIndex < branchCount; ++branchIndex) {
                    int angle = 180 + Resources.nextRandom(180);
                    int length = 5 + Resources.nextRandom(10);
                    int dx = length * GeometryUtils.cos(GeometryUtils.normalizeAngle(angle)) >> 10;
                    int dy = -(length * GeometryUtils.sin(GeometryUtils.normalizeAngle(angle))) >> 10;
                    // A branch links to the point it grows from and gets shortF 0, so it is drawn
                    // without an outline.
                    Point branch = new Point(segment.posX + dx, segment.posY + dy, index);
                    branch.shortF = (short) 0;
                    this.lanes[lane].addElement(branch);
                }
            }
        }
    }

    /**
     * Counts the nodes whose shortF is not -1, draws a random pick, and returns the index of the
     * pick-th such node counting from one, or -1 if none match; it marks nothing.
     */
    private static int pickUnmarked(Vector list) {
        Point node;
        int count = 0;
        for (int i = 0; i < list.size(); ++i) {
            node = (Point) list.elementAt(i);
            if (node.shortF != -1) {
                ++count;
            }
        }
        if (count != 0) {
            int pick = Resources.nextRandom(count);
            int seen = 0;
            for (int i = 0; i < list.size(); ++i) {
                node = (Point) list.elementAt(i);
                if (node.shortF != -1 && pick == ++seen) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Picks one random node among those with shortF -1, counting from zero, and sets its shortF to
     * 0 so later calls skip it; returns -1 when none are left.
     */
    private static int pickMarked(Vector list) {
        int count = 0;
        for (int i = 0; i < list.size(); ++i) {
            Point node;
            if ((node = (Point) list.elementAt(i)).shortF == -1) {
                ++count;
            }
        }
        if (count != 0) {
            int pick = Resources.nextRandom(count);
            int seen = 0;
            for (int i = 0; i < list.size(); ++i) {
                Point node;
                if ((node = (Point) list.elementAt(i)).shortF == -1) {
                    if (pick == seen) {
                        node.shortF = (short) 0;
                        return i;
                    }
                    ++seen;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final void update() {
        Point node;
        // The work runs only on odd ticks, so the shape changes every second tick.
        if ((Game3.tick % 2) == 1) {
            this.cursor.extra = (byte) -1;
            this.cursor.shortF = (short) -1;
            for (int i = 0; i < this.nodes.size(); ++i) {
                (node = (Point) this.nodes.elementAt(i)).shortF = (short) -1;
                node.extra = (byte) -1;
            }
            // In chained mode with at least two targets, every 30 hundredths of a second the first
            // target becomes the new start and is removed, so the chain shrinks hop by hop but
            // never below one target.
            if (this.sorted && this.repeating && this.nodes.size() > 1 && System.currentTimeMillis() / 10L - this.lastRefresh > 30L) {
                this.lastRefresh = System.currentTimeMillis() / 10L;
                this.cursor = (Point) this.nodes.elementAt(0);
                this.nodes.removeElementAt(3 - 2 - 1);
            }
            this.layout(this.nodes, this.cursor, this.sorted);
            // The lifetime is 60 hundredths of a second, or 80 in chained mode, measured from
            // frameTicks.
            if (System.currentTimeMillis() / 10L - this.frameTicks > 60 + (this.sorted ? 30 - 10 : 0)) {
                this.drawLimit = 51 - 44;
                // Removing itself from the list does not end this call; frameTicks is still raised
                // below.
                EffectList.flyingEffects.removeElement(this);
            }
            this.frameTicks += 1L;
        }
    }

    @Override
    public final void render(Graphics graphics) {
        this.drawCount = 0;
        // animFrame cycles 0 to 11, so the start marker shows frames 0 to 3, each for three
        // renders.
        Resources.fontRegular.drawFrame(this.animFrame / 3, this.cursor.posX, this.cursor.posY, 0, 3, graphics);
        this.animFrame += 1;
        if (this.animFrame >= 12) {
            this.animFrame = 0;
        }
        if (this.lanes != null) {
            for (int lane = 0; lane < this.lanes.length; ++lane) {
                for (int i = 0; i < this.lanes[lane].size(); ++i) {
                    Point point;
                    // Points whose parent index is negative or out of range, such as the origin or
                    // the first point of an empty lane, are skipped.
                    if ((point = (Point) this.lanes[lane].elementAt(i)).extra >= 0 && point.extra < this.lanes[lane].size()) {
                        Point parent = (Point) this.lanes[lane].elementAt(point.extra);
                        graphics.setColor(offsets[0]);
                        graphics.drawLine(point.posX, point.posY, parent.posX, parent.posY);
                        if (point.shortF == -1) {
                            graphics.setColor(offsets[1]);
                            // The outline is drawn 1 px to the left, and also 1 px to the right in
                            // chained, repeating mode, which makes those lines thicker.
                            graphics.drawLine(point.posX - 1, point.posY, parent.posX - 1, parent.posY);
                            if (this.sorted && this.repeating) {
                                graphics.drawLine(point.posX + 1, point.posY, parent.posX + 1, parent.posY);
                            }
                        }
                        if (this.sorted && this.repeating) {
                            ++this.drawCount;
                            // reveal the path gradually, a few more segments each frame
                            if (this.drawCount >= this.drawLimit) {
                                this.drawLimit += 7;
                                // Returning here also skips the markers of the lanes not reached
                                // yet; for example, with 20 links in total the frames draw 7, 14,
                                // then all 20.
                                return;
                            }
                        }
                    }
                }
                Point node = (Point) this.nodes.elementAt(lane);
                Resources.loadFontImage(32);
                if (Resources.fontSmall != null) {
                    // flagD cycles 0 to 11 per target, so each marker shows frames 1 to 3, each
                    // for four renders.
                    Resources.fontSmall.drawFrame(1 + node.flagD / 4, node.posX, node.posY, 0, 3, graphics);
                }
                ++node.flagD;
                if (node.flagD >= 12) {
                    node.flagD = 0;
                }
            }
        }
    }

    private static int indexToCode(int code) {
        switch (code) {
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
        }
        return 0;
    }

    public static void clears() {
    }
}
