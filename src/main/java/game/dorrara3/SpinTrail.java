/*
 * Singleton screen whose sprite circles the point Game2.offsetX, offsetY on a widening spiral,
 * leaving a fading trail of dots. Each hide call advances the animation one step and, while a
 * target is set, resends it at most every 30 seconds; paint draws the dots and the oriented
 * sprite; show resets angle, radius, trail and send timer.
 */
package game.dorrara3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpinTrail extends BaseScreen {
   private static SpinTrail instance;
   private Vector points = new Vector();
   private int bgX;
   private int bgY;
   private int bgHeight;
   private int bgWidth;
   private int spinAngle;
   private int distance;
   private int direction = -1;
   private int targetIndex = 0 ^ 0;
   private int lastSendTime;
   private int targetParam;

   public static SpinTrail getInstance() {
      return instance == null ? (instance = new SpinTrail()) : instance;
   }

   public final void setTarget(int direction, int targetIndex, int targetParam) {
      this.direction = direction;
      this.targetIndex = targetIndex;
      this.targetParam = targetParam;
   }

   public final void hide() {
      // resend the target at most every 30 seconds
      if (this.direction > -1 && System.currentTimeMillis() / 1000L - this.lastSendTime > 30L) {
         this.lastSendTime = (int)(System.currentTimeMillis() / 1000L);
         PacketSender2.getInstance().sendTripleAndClear(this.direction, this.targetIndex, this.targetParam);
      }

      SpinTrail self = this;
      // The angle steps 15 degrees per call and wraps into 0..359; the tail angle lags one step,
      // so an angle of 0 gives a tail of 345.
      self.spinAngle += 15;
      if (self.spinAngle >= 360) {
         self.spinAngle -= 360;
      }

      int trailAngle;
      if ((trailAngle = self.spinAngle - 15) < 0) {
         trailAngle += 360;
      }

      // Products are shifted right by 10, dividing by 1024; y is negated so positive angles point
      // up on screen.
      int headDx = GameMath.cos(GameMath.normalizeAngle(self.spinAngle)) * self.distance >> 10;
      int headDy = -(GameMath.sin(GameMath.normalizeAngle(self.spinAngle)) * self.distance) >> 10;
      int tailDx = GameMath.cos(GameMath.normalizeAngle(trailAngle)) * self.distance >> 10;
      int tailDy = -(GameMath.sin(GameMath.normalizeAngle(trailAngle)) * self.distance) >> 10;
      // The radius grows by one pixel per call from 5 until it reaches 30.
      if (self.distance < 30) {
         ++self.distance;
      }

      self.bgX = Game2.offsetX + headDx;
      self.bgY = Game2.offsetY + headDy;
      int deltaX = self.bgX - (Game2.offsetX + tailDx);
      // The tail-to-head vector, with y flipped back, gives the heading that selects the sprite
      // frame and transform.
      int deltaY = -(self.bgY - (Game2.offsetY + tailDy));
      int heading = GameMath.atan2(deltaX, deltaY);
      int angleIndex = Angles.findAngleIndex(heading);
      self.bgHeight = Angles.angleFrames[angleIndex];
      self.bgWidth = Angles.angleSteps[angleIndex];
      self.points.addElement(new ItemData2(self.bgX, self.bgY));

      for(int idx = 0 ^ 0; idx < self.points.size(); ++idx) {
         ItemData2 point = (ItemData2)self.points.elementAt(idx);
         // Each point ages by one per call and is removed once its weight reaches 20.
         point.weight += 1;
         if (point.weight >= 20) {
            self.points.removeElement(point);
         }
      }

   }

   public final void paint(Graphics graphics) {
      graphics.setColor(583 - 583);
      graphics.fillRect(440 - 440, 0 ^ 0, Game2.viewWidth, Game2.viewHeight);

      for(int idx = 86 ^ 86; idx < this.points.size(); ++idx) {
         ItemData2 point = (ItemData2)this.points.elementAt(idx);
         if (GameAssets.getIconImage(8) != null) {
            // 63 ^ 61 is 2, so a dot's source row moves down 10 pixels every two ages; anchor 3
            // centers it on its point.
            graphics.drawRegion(GameAssets.getIconImage(8), 0, point.weight / (63 ^ 61) * 10, 10, 10, 2 - 2, point.left, point.top, 3);
         }
      }

      if (GameAssets.getCachedImage(3) != null) {
         // The frame row is bgHeight in 24-pixel steps and bgWidth serves as the transform, both
         // chosen from the heading.
         graphics.drawRegion(GameAssets.getCachedImage(3), 0 ^ 0, this.bgHeight * 24, 24, 24, this.bgWidth, this.bgX, this.bgY, 3);
      }
   }

   public final void show() {
      this.spinAngle = 729 - 729;
      this.distance = 5;
      this.points.removeAllElements();
      // Starting the timer here delays the first resend until more than 30 seconds after show.
      this.lastSendTime = (int)(System.currentTimeMillis() / 1000L);
      super.show();
   }

   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 4 - 2;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 5;
      default:
         return 2 ^ 2;
      }
   }
}
