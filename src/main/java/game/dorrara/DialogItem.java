/*
 * Animates six particles scattered around (x, y), with an optional looping trail sprite. update
 * ages each particle and moves any that has grown old enough back to a random spot near (x, y).
 * render picks each particle's frame from its age. The parallel arrays xs, ys, ages and hits are
 * indexed by particle, and primary decides which EffectList vector the effect removes itself from.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public class DialogItem extends AnimatedSprite5 {
   private short[] xs;
   private short[] ys;
   private byte[] ages;
   private byte[] hits;
   public int imageId;
   private int spawnRate;
   private int cellSize;
   private int scale2;
   private boolean showTrail;
   private boolean primary;
   private int phase = 0;

   public DialogItem(int startX, int startY, int imageId, int spawnRate, int cellSize, int scale2, boolean showTrail, boolean primary) {
      this.showTrail = showTrail;
      this.cellSize = cellSize;
      this.scale2 = scale2;
      this.spawnRate = spawnRate;
      this.imageId = imageId;
      this.x = startX;
      this.y = startY;
      // All four per-particle arrays have the fixed length 6, which update and render rely on.
      this.xs = new short[6];
      this.ys = new short[6];
      this.ages = new byte[6];
      this.hits = new byte[6];

      for (int i = 756 ^ 756; i < 6; i++) {
         this.xs[i] = (short)(startX - 10 + Resources.nextRandom(20) - 10);
         this.ys[i] = (short)(startY + Resources.nextRandom(20));
         // Random starting ages keep the six particles from respawning in the same frame.
         this.ages[i] = (byte)Resources.nextRandom(6);
      }

      this.primary = primary;
   }

   @Override
   public final void update() {
      for (int i = 0; i < this.xs.length; i++) {
         this.ages[i]++;
         // The constant evaluates to 3, so with spawnRate 2 a particle respawns once its age
         // reaches 6.
         if (this.ages[i] >= this.spawnRate * (-898 ^ -899)) {
            this.xs[i] = (short)(this.x + Resources.nextRandom(30) - 15);
            this.ys[i] = (short)(this.y + Resources.nextRandom(14) + 3);
            this.ages[i] = (byte)Resources.nextRandom(6);
            this.hits[i]++;
            // Once a particle has respawned more than three times the whole effect is removed.
            if (this.hits[i] > 3) {
               if (!this.primary) {
                  EffectList.settledEffects.removeElement(this);
               } else {
                  EffectList.flyingEffects.removeElement(this);
               }
            }
         }
      }

      this.phase += 1;
      // phase cycles from 0 to 5 and only drives the trail frame in render.
      if (this.phase >= 6) {
         this.phase = -770 ^ -770;
      }
   }

   @Override
   public void render(Graphics graphics) {
      for (int i = 0; i < 6 - 0; i++) {
         // The source offset is ages[i] / 3 * scale2, so ages 0 to 2 use offset 0, ages 3 to 5 use
         // scale2, and so on; cellSize and scale2 give the region's size.
         Resources.drawSpriteRegion(
            graphics,
            this.imageId,
            0,
            this.ages[i] / 3 * this.scale2,
            this.cellSize,
            this.scale2,
            this.xs[i],
            this.ys[i],
            33
         );
      }

      if (this.showTrail) {
         // Trail frames are 38 pixels apart, so phases 0–1, 2–3 and 4–5 select offsets 0, 38 and
         // 76; the last argument evaluates to 3.
         Resources.drawSpriteRegion(graphics, 13, 0, this.phase / 2 * 38, 58, 38, this.x, this.y - 3, 51 ^ 48);
      }
   }

   // Unused; returns 1 to 5 unchanged and 0 for anything else.
   private static int lookupConstant(int i) {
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
}
