/*
 * A small falling dot for effects. It waits out a delay, gets one upward kick, then falls with
 * capped gravity and sideways drift, and marks itself finished once it reaches its floor line.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class Particle extends AnimatedSprite5 {
   private int delay20;
   private int floorY;
   private int velocityY;
   private byte drift;
   /**
    * Starts at 1, so every particle gets a small upward kick on its first update unless kind -1
    * sets a larger one.
    */
   private int pendingKick = 1;
   private byte[] jitterTable;

   public Particle(int x, int y, int delay, int floorY, int kind) {
      this.jitterTable = new byte[]{-2, -1, 0, 1, 2};
      this.posX = x;
      this.posY = y;
      this.delay20 = delay;
      this.floorY = floorY;
      this.sequenceId = (short)-1;
      // kind -1 throws the particle upward with a random sideways drift
      if (kind == -1) {
         this.pendingKick = Game.randomRange(5, 15);
         // Math.abs of nextInt() % 5 gives an index 0..4, so drift is one of -2..2 and stays the
         // same for the particle's whole life.
         this.drift = this.jitterTable[Math.abs(Game.random.nextInt() % this.jitterTable.length)];
      }

   }

   public final void draw(Graphics graphics) {
      graphics.setColor(15268189 - 356);
      graphics.fillRect(this.posX, this.posY, 2, 2);
   }

   public final void update() {
      if (this.delay20 >= 0) {
         --this.delay20;
      }

      // Vertical motion waits for the delay, but drift and gravity apply from the first tick.
      if (this.delay20 < 0) {
         this.posY += this.velocityY;
      }

      this.posX += this.drift;
      // Gravity adds 1 per tick up to a top speed of 10.
      if (this.velocityY < 10) {
         ++this.velocityY;
      }

      // Runs once, after gravity, so the kick overwrites the first tick's velocity and the rise
      // starts on the next tick; the reset value evaluates to 0.
      if (this.pendingKick != 0) {
         this.posX += this.jitterTable[Math.abs(Game.random.nextInt() % this.jitterTable.length)];
         this.velocityY = -this.pendingKick;
         this.pendingKick = 3335 - 3335 ^ 3675 - 3675;
      }

      if (this.posY >= this.floorY) {
         // The expression evaluates to true.
         this.finished = (7110 - 5224 ^ 2860) - (3740 - 946 ^ 1800) != 0;
      }

   }
}
