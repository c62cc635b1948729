/*
 * Singleton screen that animates a sprite circling the point (Game.enemies, Game.bullets) and
 * leaves a fading trail behind it. While a target level is set, it also resends that target
 * through PacketSender. onEnter resets the angle, radius, trail and timer. onHide advances the
 * animation one step and draws nothing. paint clears the screen to black and draws the trail
 * particles, then the sprite. No resend happens until setTarget is called with a level of 0 or
 * more.
 */
package game.dorrara2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TrailEffect2 extends GameScreen3 {
   private int x;
   private int y;
   private int stepX;
   private int stepY;
   /**
    * Degrees, kept in 0 to 359 and advanced 15 per step, so 24 steps make a full circle.
    */
   private int angle;
   /**
    * Orbit radius in pixels, starting at 5 on entry and growing by one per step up to 30.
    */
   private int speed;
   private Vector particles = new Vector();
   /**
    * -1 means no target; resends happen only for levels above -1.
    */
   private int level = -1;
   private int sendA;
   private int sendB;
   private static TrailEffect2 instance;
   /**
    * Seconds since the epoch, cut to int, of the last send or of entry.
    */
   private int lastTick;

   public static TrailEffect2 getInstance() {
      if (instance == null) {
         instance = new TrailEffect2();
      }

      return instance;
   }

   public final void setTarget(int level, int sendA, int sendB) {
      this.level = level;
      this.sendA = sendA;
      this.sendB = sendB;
   }

   public final void onHide() {
      // Resend the target at most once every 30 seconds
      if (this.level > -1 && System.currentTimeMillis() / 1000L - this.lastTick > 30L) {
         this.lastTick = (int)(System.currentTimeMillis() / 1000L);
         PacketSender.getInstance().sendTripleClearTarget(this.level, this.sendA, this.sendB);
      }

      this.angle += 15;
      if (this.angle >= 360) {
         this.angle -= 360;
      }

      int trailAngle;
      // The angle one step back gives the previous position; at angle 0 it wraps to 345.
      if ((trailAngle = this.angle - 15) < 0) {
         trailAngle += 360;
      }

      // The shift by 10 divides by 1024, treating the MathUtil trig results as fixed-point values.
      // The y components are negated because screen y grows downward.
      int headX = this.speed * MathUtil.cos(MathUtil.normalizeAngle(this.angle)) >> 10;
      int headY = -(this.speed * MathUtil.sin(MathUtil.normalizeAngle(this.angle))) >> 10;
      int tailX = this.speed * MathUtil.cos(MathUtil.normalizeAngle(trailAngle)) >> 10;
      int tailY = -(this.speed * MathUtil.sin(MathUtil.normalizeAngle(trailAngle))) >> 10;
      if (this.speed < 30) {
         ++this.speed;
      }

      this.x = Game.enemies + headX;
      this.y = Game.bullets + headY;
      // The direction from the previous point to the current one picks the sprite's frame column
      // and transform.
      int direction = AnimatedSprite5.findAngleIndex(MathUtil.atan2Degrees(this.x - (Game.enemies + tailX), -(this.y - (Game.bullets + tailY))));
      this.stepX = AnimatedSprite5.frameWidths[direction];
      this.stepY = AnimatedSprite5.frameSizes[direction];
      this.particles.addElement(new EntityState(this.x, this.y));

      for (int index = 0; index < this.particles.size(); index++) {
         EntityState particle = (EntityState)this.particles.elementAt(index);
         // Each particle ages one step per call and is removed at age 20, so paint uses frame rows
         // 0 to 9.
         particle.width += 1;
         if (particle.width >= 20) {
            this.particles.removeElement(particle);
         }
      }
   }

   public final void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

      for (int index = 0; index < this.particles.size(); index++) {
         EntityState particle = (EntityState)this.particles.elementAt(index);
         if (GameAssets.getIconImage(8) != null) {
            // Picks a 10-pixel frame from a vertical strip by age / 2, so age 7 uses row 3 at y
            // 30. Anchor 3 centres the frame on the particle.
            g.drawRegion(GameAssets.getIconImage(8), 0, particle.width / 2 * 10, 10, 10, 0, particle.x, particle.y, 3);
         }
      }

      if (GameAssets.getGemImage(3) != null) {
         // stepX selects the 24-pixel frame row and stepY is passed as the drawRegion transform.
         g.drawRegion(GameAssets.getGemImage(3), 0, this.stepX * 24, 24, 24, this.stepY, this.x, this.y, 3);
      }
   }

   public final void onEnter() {
      this.angle = 0;
      this.speed = 5;
      this.particles.removeAllElements();
      // Starting the timer at entry delays the first resend until more than 30 seconds have
      // passed.
      this.lastTick = (int)(System.currentTimeMillis() / 1000L);
      // The superclass entry runs after this screen's state is reset.
      super.onEnter();
   }

   private static int intConstant(int value) {
      switch(value) {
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
