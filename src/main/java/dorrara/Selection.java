package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class Selection extends AnimatedSprite5 {
   public Vector points = new Vector();
   private Vector[] groups;
   private UnitData anchor;
   private static int[] palette;
   private long startTime = 0;
   private long lastTime = 0;
   private boolean cyclic = false;
   private boolean showHandles = true;
   private int frame = 0;
   private int drawCount = 0;
   private int drawLimit = 7;

   static {
      Static.regClass(122);
      cinitclone();
   }

   public static void cinitclone() {
      palette = new int[]{16579837, 11188220};
   }

   public final void update() {
      startTime = (long) (System.currentTimeMillis() / 10);
      lastTime = (long) (System.currentTimeMillis() / 10);
      this.points.removeAllElements();
   }

   public final void setPoints(Vector points, UnitData anchor, boolean isCyclic) {
      int i;
      UnitData unitDataI;
      int j;
      UnitData unitDataJ;
      int index1;
      int index2;
      int count;
      int angle;
      int r;
      int k;
      if (points.size() == 0) {
         return;
      }
      this.cyclic = isCyclic;
      if (!isCyclic) {
         Vector bubble = points;
         int n = points.size();
         for (i = '\u0000'; i < n - 1; i++) {
            unitDataI = (UnitData) bubble.elementAt(i);
            for (j = i + 1; j < n; j++) {
               unitDataJ = (UnitData) bubble.elementAt(j);
               if (unitDataI.posX > unitDataJ.posX) {
                  bubble.setElementAt(unitDataI, j);
                  bubble.setElementAt(unitDataJ, i);
                  unitDataI = unitDataJ;
               }
            }
         }
      }
      this.points = points;
      this.anchor = anchor;
      this.groups = new Vector[points.size()];
      for (i = '\u0000'; i < this.groups.length; i++) {
         this.groups[i] = new Vector();
      }
      anchor.level = (byte) -1;
      this.groups['\u0000'].addElement(anchor);
      i = -1;
      int c = '\u0000';
      while (c < points.size()) {
         index1 = anchor.posX;
         index2 = anchor.posY;
         if (isCyclic && i != -1) {
            UnitData unitDataI2 = (UnitData) points.elementAt(i);
            index1 = unitDataI2.posX;
            index2 = unitDataI2.posY;
         }
         if (!isCyclic) {
            i = Selection.takeRandomPending(points);
         } else {
            i++;
         }
         Selection.randomActiveIndex(points);
         k = this.groups[i].size() - 1;
         UnitData t = (UnitData) points.elementAt(i);
         angle = GeometryUtils.atan2(t.posX - index1, index2 - t.posY);
         r = GameResources.nextRandom(15) + 10;
         for (j = '\u0000'; ; j++) {
            int offsetAngle = j != 0 ? angle - 5 + GameResources.nextRandom(10) : 0;
            int a = GeometryUtils.wrapAngle(offsetAngle);
            int ox = r * j * GeometryUtils.cos(a) >> 10;
            int oy = -(r * j * GeometryUtils.sin(a)) >> 10;
            UnitData newPoint = new UnitData(index1 + ox, index2 + oy, k++);
            this.groups[i].addElement(newPoint);
            if (GeometryUtils.lengthOf(index1, index2, index1 + ox, index2 + oy) >= GeometryUtils
                  .lengthOf(index1, index2, t.posX, t.posY) - 20) {
               c++;
               break;
            }
         }
      }
      for (i = '\u0000'; i < this.groups.length; i++) {
         count = this.groups[i].size();
         UnitData t2 = (UnitData) points.elementAt(i);
         t2.level = (byte) (this.groups[i].size() - 1);
         t2.timerA = (short) -1;
         UnitData newPoint2 = new UnitData(t2.posX, t2.posY, t2.level);
         newPoint2.timerA = (short) -1;
         this.groups[i].addElement(newPoint2);
         for (k = 1; k < count; k++) {
            UnitData parentPoint = (UnitData) this.groups[i].elementAt(k);
            int branches = GameResources.nextRandom(2);
            c = '\u0000';
            while (c < branches) {
               int randomAngle = 180 + GameResources.nextRandom(180);
               int rr = 5 + GameResources.nextRandom(10);
               int ox2 = rr * GeometryUtils.cos(GeometryUtils.wrapAngle(randomAngle)) >> 10;
               int oy2 = -(rr * GeometryUtils.sin(GeometryUtils.wrapAngle(randomAngle))) >> 10;
               UnitData newPoint3 = new UnitData(parentPoint.posX + ox2, parentPoint.posY + oy2, k);
               newPoint3.timerA = (short) 0;
               this.groups[i].addElement(newPoint3);
               c++;
            }
         }
      }
   }

   // Random pick among points whose timerA is not -1; the pick itself is not marked
   private static int randomActiveIndex(Vector points) {
      int count = 0;
      for (int i = '\u0000'; i < points.size(); i++) {
         if (((UnitData) points.elementAt(i)).timerA != -1) {
            count++;
         }
      }
      if (count == 0) {
         return -1;
      }
      int target = GameResources.nextRandom(count);
      int current = '\u0000';
      for (int i = '\u0000'; i < points.size(); i++) {
         UnitData p = (UnitData) points.elementAt(i);
         if (p.timerA == -1) {
            continue;
         }
         current++;
         if (target == current) {
            return i;
         }
      }
      return -1;
   }

   // Random pick among points whose timerA is -1; the pick gets timerA 0
   private static int takeRandomPending(Vector points) {
      int cnt = '\u0000';
      for (int i = 0; i < points.size(); i++) {
         if (((UnitData) points.elementAt(i)).timerA == -1) {
            cnt++;
         }
      }
      if (cnt == 0) {
         return -1;
      }
      int rnd = GameResources.nextRandom(cnt);
      int k = '\u0000';
      for (int i = '\u0000'; i < points.size(); i++) {
         UnitData p = (UnitData) points.elementAt(i);
         if (p.timerA != -1) {
            continue;
         }
         if (rnd == k) {
            p.timerA = (short) 0;
            return i;
         }
         k++;
      }
      return -1;
   }

   public final void run5() {
      if (Game.tickCount % 2 == 1) {
         this.anchor.level = (byte) -1;
         this.anchor.timerA = (short) -1;
         for (int i = '\u0000'; i < this.points.size(); i++) {
            UnitData p = (UnitData) this.points.elementAt(i);
            p.timerA = (short) -1;
            p.level = (byte) -1;
         }
         if (this.cyclic && this.showHandles && this.points.size() > 1
               && System.currentTimeMillis() / 10 - this.lastTime > 30) {
            this.lastTime = System.currentTimeMillis() / 10;
            this.anchor = (UnitData) this.points.elementAt(0);
            this.points.removeElementAt(0);
         }
         setPoints(this.points, this.anchor, this.cyclic);
         if (System.currentTimeMillis() / 10 - this.startTime > 60 + (this.cyclic ? 20 : 0)) {
            this.drawLimit = 7;
            SpriteList.back.removeElement(this);
         }
         this.startTime++;
      }
   }

   public final void render(Graphics g) {
      this.drawCount = 0;
      GameResources.spriteSheetH.drawFrame(this.frame / 3, this.anchor.posX, this.anchor.posY, 0, 3, g);
      this.frame = this.frame + 1;
      if (this.frame >= 12) {
         this.frame = 0;
      }
      if (this.groups != null) {
         for (int i = '\u0000'; i < this.groups.length; i++) {
            for (int j = '\u0000'; j < this.groups[i].size(); j += 105 - 104) {
               UnitData p2 = (UnitData) this.groups[i].elementAt(j);
               if (p2.level < 0 || p2.level >= this.groups[i].size()) {
                  continue;
               }
               UnitData p1 = (UnitData) this.groups[i].elementAt(p2.level);
               g.setColor(palette[0]);
               g.drawLine(p2.posX, p2.posY, p1.posX, p1.posY);
               if (p2.timerA == -1) {
                  g.setColor(palette[1]);
                  g.drawLine(p2.posX - 1, p2.posY, p1.posX - 1, p1.posY);
                  if (this.cyclic && this.showHandles) {
                     g.drawLine(p2.posX + 1, p2.posY, p1.posX + 1, p1.posY);
                  }
               }
               if (this.cyclic && this.showHandles) {
                  this.drawCount = this.drawCount + 1;
                  if (this.drawCount >= this.drawLimit) {
                     this.drawLimit += 7;
                     return;
                  }
               }
            }
            UnitData p = (UnitData) this.points.elementAt(i);
            GameResources.getSpecialImage(32);
            if (GameResources.spriteSheetI != null) {
               GameResources.spriteSheetI.drawFrame(p.stateA / 4 + 1, p.posX, p.posY, 0, 3, g);
            }
            p.stateA = (byte) (p.stateA + 1);
            if (p.stateA >= 12) {
               p.stateA = (byte) 0;
            }
         }
      }
   }

   public static void clears() {
   }
}
