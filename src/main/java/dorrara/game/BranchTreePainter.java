/*
 * Draws a branching tree of line segments from a root point out to a set of target points. grow
 * builds one Vector of MapPoints per target, with each point's type holding the index of the point
 * it links to, and draw strokes those links. update runs on odd frames: it clears every node's
 * type and timer, may move the root along the node list, and rebuilds the whole tree with fresh
 * random jitter. It then removes the effect from EffectList.backEffects once its time runs out.
 * While growing and looping, draw reveals seven more segments per call.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BranchTreePainter extends AnimatedSprite6 {
   /**
    * grow replaces this with the caller's Vector, so reset and update act on that same object.
    */
   public Vector nodes = new Vector();
   /**
    * One Vector of points per target; index 0 also holds the origin.
    */
   private Vector[] branches;
   private MapPoint root;
   /**
    * Times are in units of 10 ms (currentTimeMillis / 10). lastTime drives removal and lastStep
    * drives the root shift.
    */
   private long lastTime = 0L;
   private long lastStep = 0L;
   /**
    * Starts false; grow sets it from its chained argument.
    */
   private boolean growing = 1 - (2 - 1) != 0;
   /**
    * Starts true and nothing in this class changes it.
    */
   private boolean looping = 1 - (2 - 1 ^ 1) != 0;
   /**
    * Cycles 0 to 11, so draw shows fontA frames 0 to 3.
    */
   private int frameTick = 1 - 1;
   private int paintCount = 0;
   /**
    * Number of segments allowed per draw call while growing and looping; it rises by 7 each time
    * it is reached.
    */
   private int paintLimit = 7;
   private static int[] colors;

   public final void reset() {
      this.lastTime = System.currentTimeMillis() / 10L;
      this.lastStep = System.currentTimeMillis() / 10L;
      this.nodes.removeAllElements();
   }

   public final void grow(Vector points, MapPoint origin, boolean chained) {
      if (points.size() == 0) {
         return;
      }

      this.growing = chained;
      if (!chained) {
         // sort the points by x
         int count = points.size();

         for(int i = 1 - 1; i < count - 1; ++i) {
            MapPoint first = (MapPoint)points.elementAt(i);

            for(int j = i + 1; j < count; ++j) {
               MapPoint other;
               // Swapping keeps the smallest x seen at position i, so after pass i the first i+1
               // points are in ascending x. The caller's Vector is reordered in place.
               if (first.x > (other = (MapPoint)points.elementAt(j)).x) {
                  points.setElementAt(first, j);
                  points.setElementAt(other, i);
                  first = other;
               }
            }
         }
      }

      this.nodes = points;
      this.root = origin;
      this.branches = new Vector[points.size()];

      int index;
      for(index = 361 - 361; index < this.branches.length; ++index) {
         this.branches[index] = new Vector();
      }

      // The root has no parent (-1) and sits at index 0 of branch 0, so branch 0's first step
      // links back to it.
      origin.type = (byte)-1;
      this.branches[1 - (2 - 1)].addElement(origin);

      // Index of the current target. In chained mode it counts 0, 1, 2 and so on, and each branch
      // starts from the previous target.
      int target = -1;

      for(int done = 291 - 291; done < points.size(); ++done) {
         int fromX = origin.x;
         int fromY = origin.y;
         MapPoint end;
         if (chained && target != -1) {
            fromX = (end = (MapPoint)points.elementAt(target)).x;
            fromY = end.y;
         }

         if (chained) {
            ++target;
         } else {
            // findNode picks a random point with timer -1 and sets its timer to 0. Every point
            // must therefore enter with timer -1 for each one to be picked exactly once; update
            // sets this up.
            target = findNode(points);
         }

         findFreeNode(points);
         // This is 0 for branch 0, the origin. For an empty branch it is -1, so that branch's
         // first point has no parent and draw skips it.
         int parent = this.branches[target].size() - 1;
         // The y difference is negated because screen y grows downward.
         int angle = GeometryUtil.angle((end = (MapPoint)points.elementAt(target)).x - fromX, -(end.y - fromY));
         int stepLength = GameResources.nextRandom(15) + 10;
         int step = 0;

         // extend the branch step by step until it reaches the target point
         while(true) {
            // Later steps jitter the angle by -5 plus a random amount. Step 0 lies on the start
            // point whatever its direction.
            int direction = step != 0 ? angle - 5 + GameResources.nextRandom(10) : 0;
            int normalized = GeometryUtil.normalizeAngle(direction);
            // Offsets are measured from the start, not from the previous point. The >> 10 reads
            // cos and sin as fixed point with 1024 as one.
            int dx = stepLength * step * GeometryUtil.cos(normalized) >> 10;
            int dy = -(stepLength * step * GeometryUtil.sin(normalized)) >> 10;
            MapPoint point = new MapPoint(fromX + dx, fromY + dy, parent++);
            this.branches[target].addElement(point);
            // The branch stops 20 short of its target: with the target 100 away and stepLength 20,
            // points at 0, 20, 40, 60 and 80 are added, and 80 >= 80 ends the loop.
            if (GeometryUtil.distance(fromX, fromY, fromX + dx, fromY + dy) >= GeometryUtil.distance(fromX, fromY, end.x, end.y) - 20) {
               break;
            }

            ++step;
         }
      }

      for(index = 0; index < this.branches.length; ++index) {
         int size = this.branches[index].size();
         MapPoint node;
         (node = (MapPoint)points.elementAt(index)).type = (byte)(this.branches[index].size() - 1);
         node.timer = (short)-1;
         // The tip repeats that link inside the branch with timer -1, so draw gives it highlight
         // lines.
         MapPoint tip = new MapPoint(node.x, node.y, node.type);
         tip.timer = (short)-1;
         this.branches[index].addElement(tip);

         // scatter short twigs around the points of the branch
         for(int i = 1; i < size; ++i) {
            // Index 0 is skipped, and size was read before the tip was added, so only step points
            // get twigs.
            MapPoint base = (MapPoint)this.branches[index].elementAt(i);

            for(int twigs = GameResources.nextRandom(2), j = 291 - 291; j < twigs; ++j) {
               // Angles from 180 up have a non-positive sine, so after the y negation the twigs
               // point down the screen.
               int twigAngle = 180 + GameResources.nextRandom(180);
               int twigLength = 5 + GameResources.nextRandom(10);
               int dx = twigLength * GeometryUtil.cos(GeometryUtil.normalizeAngle(twigAngle)) >> 10;
               int dy = -(twigLength * GeometryUtil.sin(GeometryUtil.normalizeAngle(twigAngle))) >> 10;
               MapPoint twig = new MapPoint(base.x + dx, base.y + dy, i);
               // Timer 0 means twigs get no highlight.
               twig.timer = (short)(371 - 371);
               this.branches[index].addElement(twig);
            }
         }
      }
   }

   /**
    * Counts the points whose timer is not -1 and returns one of them. Because seen is incremented
    * before the comparison, pick k selects the k-th match counted from one; -1 is returned when
    * nothing matches.
    */
   private static int findFreeNode(Vector points) {
      int count = 0;

      for(int i = 0; i < points.size(); ++i) {
         if (((MapPoint)points.elementAt(i)).timer != -1) {
            ++count;
         }
      }

      if (count == 0) {
         return -1;
      } else {
         int pick = GameResources.nextRandom(count);
         int seen = 0;

         for(int i = 0; i < points.size(); ++i) {
            if (((MapPoint)points.elementAt(i)).timer != -1) {
               if (pick == ++seen) {
                  return i;
               }
            }
         }

         return -1;
      }
   }

   /**
    * pick k selects the k-th point with timer -1, counted from zero, and marks it with timer 0
    * before returning its index. Returns -1 when there is none.
    */
   private static int findNode(Vector points) {
      int count = 0;

      for(int i = 0; i < points.size(); ++i) {
         if (((MapPoint)points.elementAt(i)).timer == -1) {
            ++count;
         }
      }

      if (count == 0) {
         return -1;
      } else {
         int pick = GameResources.nextRandom(count);
         int seen = 0;

         for(int i = 0; i < points.size(); ++i) {
            MapPoint point;
            if ((point = (MapPoint)points.elementAt(i)).timer == -1) {
               if (pick == seen) {
                  point.timer = (short)(435 - 435);
                  return i;
               }

               ++seen;
            }
         }

         return -1;
      }
   }

   @Override
   public final void update() {
      // Only odd frames rebuild. The root and every node lose their links and get timer -1, which
      // findNode needs.
      if (Game.frameCounter % 2 == 1) {
         this.root.type = (byte)-1;
         this.root.timer = (short)-1;

         MapPoint node;
         for(int i = 311 - 311; i < this.nodes.size(); ++i) {
            (node = (MapPoint)this.nodes.elementAt(i)).timer = (short)-1;
            node.type = (byte)-1;
         }

         // Every 30 units (300 ms), while growing and looping with at least two nodes, the first
         // node becomes the root and leaves the list, so the tree moves along the chain.
         if (this.growing && this.looping && this.nodes.size() > 1 && System.currentTimeMillis() / 10L - this.lastStep > 30L) {
            this.lastStep = System.currentTimeMillis() / 10L;
            this.root = (MapPoint)this.nodes.elementAt(0);
            this.nodes.removeElementAt(0);
         }

         this.grow(this.nodes, this.root, this.growing);
         // The lifetime is 60 units, or 80 while growing; paintLimit is reset to 7 for the next
         // use.
         if (System.currentTimeMillis() / 10L - this.lastTime > 60 + (this.growing ? 598 - 578 : 0)) {
            this.paintLimit = 7;
            EffectList.backEffects.removeElement(this);
         }

         // Each rebuild pushes the removal deadline back by one unit (10 ms).
         ++this.lastTime;
      }
   }

   @Override
   public final void draw(Graphics g) {
      this.paintCount = 0;
      // The root animation is drawn before any early return, so it shows on every call.
      GameResources.fontA.drawFrame(this.frameTick / 3, this.root.x, this.root.y, 0, 3, g);
      this.frameTick += 1;
      if (this.frameTick >= 12) {
         this.frameTick = 0;
      }

      if (this.branches != null) {
         for(int i = 0; i < this.branches.length; ++i) {
            for(int j = 0; j < this.branches[i].size(); ++j) {
               MapPoint point = (MapPoint)this.branches[i].elementAt(j);
               // type is the parent index; -1 or an out-of-range value means no line is drawn.
               if (point.type >= 0 && point.type < this.branches[i].size()) {
                  MapPoint parent = (MapPoint)this.branches[i].elementAt(point.type);
                  g.setColor(colors[0]);
                  g.drawLine(point.x, point.y, parent.x, parent.y);
                  // Highlighted points, the tips, get a second line offset to the left, and one to
                  // the right as well while growing and looping.
                  if (point.timer == -1) {
                     g.setColor(colors[1]);
                     g.drawLine(point.x - 1, point.y, parent.x - 1, parent.y);
                     if (this.growing && this.looping) {
                        g.drawLine(point.x + 1, point.y, parent.x + 1, parent.y);
                     }
                  }

                  if (this.growing && this.looping) {
                     ++this.paintCount;
                     // only a growing number of segments is drawn per frame
                     if (this.paintCount >= this.paintLimit) {
                        // Example: the first call draws 7 segments, the next 14, and so on.
                        // Returning here also skips the node icons of the remaining branches.
                        this.paintLimit += 7;
                        return;
                     }
                  }
               }
            }

            // Branch i ends at node i, so nodes must have at least as many entries as branches.
            MapPoint node = (MapPoint)this.nodes.elementAt(i);
            GameResources.loadCachedIcon(32);
            if (GameResources.fontB != null) {
               // layer cycles 0 to 11, giving fontB frames 1 to 3; drawn only when fontB is
               // non-null after loadCachedIcon(32).
               GameResources.fontB.drawFrame(1 + node.layer / 4, node.x, node.y, 0, 3, g);
            }

            ++node.layer;
            if (node.layer >= 12) {
               node.layer = (byte)0;
            }
         }
      }
   }

   /**
    * Values 1 to 5 map to themselves, and anything else maps to 0.
    */
   private static int mapIndex(int value) {
      switch (value) {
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

   static {
      // Registers the class number with i.Static, then fills colors.
      Static.regClass(122);
      cinitclone();
   }

   public static void cinitclone() {
      // colors[0] draws every segment and colors[1] the highlight lines.
      colors = new int[] {0xFCFCFD, 0xAAB7FC};
   }
}
