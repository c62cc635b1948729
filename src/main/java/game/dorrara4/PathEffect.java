/*
 * Draws a flickering branched line effect from a head tile to a list of target tiles. buildPath
 * turns the targets into one node list per target, where draw treats each node's flags as the
 * index of its parent node in the same list, and adds short side sparks. update re-marks the
 * targets and rebuilds that shape on every odd tick, then removes the effect from
 * EffectList.background once its time runs out. Times are kept in hundredths of a second from
 * System.currentTimeMillis() / 10.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PathEffect extends AnimatedSprite5 {
    /**
     * buildPath adopts the passed Vector itself, so its sorting and update's removals change the
     * caller's list.
     */
    public Vector points = new Vector();
    /**
     * One node list per target, in the order of points; list 0 also starts with the head.
     */
    private Vector[] segments;
    private Tile head;
    private long startTime = 0L;
    private long lastSpawnTime = 0L;
    private boolean ascending = false;
    private boolean repeating = true;
    private int drawTick = 0;
    private int visibleCount = 0;
    /**
     * In ascending repeating mode, how many links draw may show this frame; it grows by 7 each
     * time it is reached.
     */
    private int limit = 7;
    private static int[] palette;

    static {
        Static.regClass(122);
        cinitclone();
    }

    public static void cinitclone() {
        int[] colors = new int[2];
        colors[0] = 16579837;
        colors[1] = 11188220;
        palette = colors;
    }

    public final void start() {
        this.startTime = System.currentTimeMillis() / 10L;
        this.lastSpawnTime = System.currentTimeMillis() / 10L;
        this.points.removeAllElements();
    }

    /**
     * In non-ascending mode every point must have width -1 on entry, since targets are picked by
     * clearing that mark; update sets it before each call.
     */
    public final void buildPath(Vector path, Tile origin, boolean ascending) {
        if (path.size() == 0) {
            return;
        }
        this.ascending = ascending;
        if (!ascending) {
            // order the points from left to right
            int size = path.size();
            // Exchange sort by x: a later tile left of position i swaps in, so each outer pass
            // leaves the smallest remaining x at i.
            for (int i = 0; i < size - 1; ++i) {
                Tile first = (Tile)path.elementAt(i);
                for (int j = i + 1; j < size; ++j) {
                    Tile other = (Tile)path.elementAt(j);
                    if (first.x > other.x) {
                        path.setElementAt(first, j);
                        path.setElementAt(other, i);
                        first = other;
                    }
                }
            }
        }

        this.points = path;
        this.head = origin;
        this.segments = new Vector[path.size()];
        for (int i = 0; i < this.segments.length; ++i) {
            this.segments[i] = new Vector();
        }

        // The head roots list 0; flags -1 means no parent, so draw draws no line from it.
        origin.flags = -1;
        this.segments[0].addElement(origin);
        int target = -1;
        int done = 0;
        while (done < path.size()) {
            int fromX = origin.x;
            int fromY = origin.y;
            // Ascending mode chains targets in list order, each walk starting at the previous
            // target; otherwise each walk starts at the head and targets come in random order.
            if (ascending && target != -1) {
                Tile previous = (Tile)path.elementAt(target);
                fromX = previous.x;
                fromY = previous.y;
            }

            if (!ascending) {
                target = findRandomMarked(path);
            } else {
                ++target;
            }

            findRandomFree(path);
            // First new node's parent: 0 (the head) in list 0, -1 (no link) elsewhere; each later
            // node links to the one before it.
            int parent = this.segments[target].size() - 1;
            Tile end = (Tile)path.elementAt(target);
            int angle = TrigMath.angleOf(end.x - fromX, -(end.y - fromY));
            int stepLength = GameResources.nextRandom(15) + 10;
            int step = 0;
            // Step 0 adds no offset, so the first node sits on the start point; later steps go
            // stepLength*step along the target angle shifted by -5 plus a random amount, the >>10
            // dividing by 1024. The walk stops once a node is within 20 of the target's distance:
            // with stepLength 20 and a target 100 away, nodes land near 0,20,40,60,80 and stop at
            // 80.
            while (true) {
                int direction = 0;
                if (step != 0) {
                    direction = angle - 5 + GameResources.nextRandom(10);
                }

                int normalized = TrigMath.normalizeAngle(direction);
                int dx = stepLength * step * TrigMath.cosine(normalized) >> 10;
                int dy = -(stepLength * step * TrigMath.sine(normalized)) >> 10;
                this.segments[target].addElement(new Tile(fromX + dx, fromY + dy, parent++));
                if (TrigMath.distance(fromX, fromY, fromX + dx, fromY + dy) >= TrigMath.distance(fromX, fromY, end.x, end.y) - 20) {
                    ++done;
                    break;
                }

                ++step;
            }
        }

        // size is read before anything is appended, so sparks hang only off walked nodes.
        for (int s = 0; s < this.segments.length; ++s) {
            int size = this.segments[s].size();
            Tile point;
            (point = (Tile)path.elementAt(s)).flags = (byte)(this.segments[s].size() - 1);
            point.width = -1;
            Tile endCopy;
            (endCopy = new Tile(point.x, point.y, point.flags)).width = -1;
            this.segments[s].addElement(endCopy);

            for (int k = 1; k < size; ++k) {
                Tile joint = (Tile)this.segments[s].elementAt(k);
                // Each walked node after the first gets nextRandom(2) sparks, parented to it, at
                // angle 180 plus a random offset and length 5 plus a random offset; width 0 keeps
                // them to palette[0].
                int branches = GameResources.nextRandom(2);

                for (int b = 0; b < branches; ++b) {
                    int direction = 180 + GameResources.nextRandom(180);
                    int length = 5 + GameResources.nextRandom(10);
                    int dx = length * TrigMath.cosine(TrigMath.normalizeAngle(direction)) >> 10;
                    int dy = -(length * TrigMath.sine(TrigMath.normalizeAngle(direction))) >> 10;
                    Tile spark;
                    (spark = new Tile(joint.x + dx, joint.y + dy, k)).width = 0;
                    this.segments[s].addElement(spark);
                }
            }
        }
    }

    private static int findRandomFree(Vector path) {
        int count = 0;

        int i;
        for (i = 0; i < path.size(); ++i) {
            if (((Tile)path.elementAt(i)).width != -1) {
                ++count;
            }
        }

        if (count == 0) {
            return -1;
        } else {
            count = GameResources.nextRandom(count);
            int seen = 0;

            for (i = 0; i < path.size(); ++i) {
                if (((Tile)path.elementAt(i)).width != -1) {
                    ++seen;
                    if (count == seen) {
                        return i;
                    }
                }
            }

            return -1;
        }
    }

    /**
     * Picks the nth point still marked width -1, with n from nextRandom(count), clears its mark to
     * 0 and returns its index, so repeated calls hand out each marked point once; -1 when none is
     * marked.
     */
    private static int findRandomMarked(Vector path) {
        int count = 0;

        int i;
        for (i = 0; i < path.size(); ++i) {
            if (((Tile)path.elementAt(i)).width == -1) {
                ++count;
            }
        }

        if (count == 0) {
            return -1;
        } else {
            count = GameResources.nextRandom(count);
            int seen = 0;

            for (i = 0; i < path.size(); ++i) {
                Tile point;
                if ((point = (Tile)path.elementAt(i)).width == -1) {
                    if (count == seen) {
                        point.width = 0;
                        return i;
                    }

                    ++seen;
                }
            }

            return -1;
        }
    }

    public final void update() {
        // Odd ticks only: re-marks the head and all targets so buildPath can pick each again, then
        // rebuilds the whole shape with fresh random walks.
        if (Game.ticks % 2 == 1) {
            this.head.flags = -1;
            this.head.width = -1;

            for (int i = 0; i < this.points.size(); ++i) {
                Tile point;
                (point = (Tile)this.points.elementAt(i)).width = -1;
                point.flags = -1;
            }

            // Every 30 hundredths, with more than one target, the first target becomes the head
            // and leaves the list, so the start steps forward along the path.
            if (this.ascending && this.repeating && this.points.size() > 1 && (System.currentTimeMillis() / 10L - this.lastSpawnTime) > 30L) {
                this.lastSpawnTime = System.currentTimeMillis() / 10L;
                this.head = (Tile)this.points.elementAt(0);
                this.points.removeElementAt(0);
            }

            this.buildPath(this.points, this.head, this.ascending);
            // Lifetime is 60 hundredths, or 80 when ascending; startTime also rises by one per
            // rebuild, pushing the end back one hundredth each time.
            if ((System.currentTimeMillis() / 10L - this.startTime) > 60 + (this.ascending ? 20 : 0)) {
                this.limit = 7;
                EffectList.background.removeElement(this);
            }

            ++this.startTime;
        }

    }

    public final void draw(Graphics g) {
        this.visibleCount = 0;
        // drawTick cycles 0..11, so head frames 0-3 each last three draws.
        GameResources.mainSprite.draw(this.drawTick / 3, this.head.x, this.head.y, 0, 3, g);
        ++this.drawTick;
        if (this.drawTick >= 12) {
            this.drawTick = 0;
        }

        if (this.segments != null) {
            for (int i = 0; i < this.segments.length; ++i) {
                for (int j = 0; j < this.segments[i].size(); ++j) {
                    Tile node;
                    // Only nodes whose flags index a node in the same list get a line; flags -1
                    // draws nothing.
                    if ((node = (Tile)this.segments[i].elementAt(j)).flags >= 0 && node.flags < this.segments[i].size()) {
                        Tile parent = (Tile)this.segments[i].elementAt(node.flags);
                        g.setColor(palette[0]);
                        g.drawLine(node.x, node.y, parent.x, parent.y);
                        // End links get a palette[1] line one pixel left, and in ascending
                        // repeating mode one pixel right too.
                        if (node.width == -1) {
                            g.setColor(palette[1]);
                            g.drawLine(node.x - 1, node.y, parent.x - 1, parent.y);
                            if (this.ascending && this.repeating) {
                                g.drawLine(node.x + 1, node.y, parent.x + 1, parent.y);
                            }
                        }

                        // Stops after limit links and raises limit by 7, so 7, then 14, then 21
                        // links show on successive frames; the return also skips the remaining
                        // target icons.
                        if (this.ascending && this.repeating) {
                            ++this.visibleCount;
                            if (this.visibleCount >= this.limit) {
                                this.limit += 7;
                                return;
                            }
                        }
                    }
                }

                // Icon frame is 1 + kind/4 with kind cycling 0..11, giving frames 1-3; it is drawn
                // only if iconSprite is non-null after getSpriteImage(32).
                Tile point = (Tile)this.points.elementAt(i);
                GameResources.getSpriteImage(32);
                if (GameResources.iconSprite != null) {
                    GameResources.iconSprite.draw(1 + point.kind / 4, point.x, point.y, 0, 3, g);
                }

                point.kind = (byte)(point.kind + 1);
                if (point.kind >= 12) {
                    point.kind = 0;
                }
            }

        }
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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
