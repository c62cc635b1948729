/*
 * Draws a short-lived straight beam between two points as a thick colored band with a white core
 * that narrows until it disappears. Each constructor fixes the end points, computes the deltas and
 * angle once, and sets a starting half-width, a fade delay and a start delay; the actor-to-actor
 * form also calls EffectList.addFlying and adds a label at the target. step() runs the timers down
 * and then thins the beam, and render() draws nothing until the start delay has passed. update()
 * thins the beam on its own and detaches it from the display and scene lists once it is gone.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class BeamEffect extends Entity
{
   
   /**
    * Degrees from GeometryUtils.atan2Degrees; render uses it to choose whether the band is widened
    * horizontally or vertically.
    */
   private int angle;
   /**
    * Half-width in pixels: render draws offsets up to length-1 on each side in color and up to
    * length/2-1 in white; step and update each take one off per call.
    */
   private int length;
   private int startX;
   private int startY;
   private int deltaX;
   private int deltaY;
   /**
    * Ticks before step starts thinning the beam; it counts down to -1, and thinning begins once it
    * is 0 or less.
    */
   private int fadeIn;
   /**
    * Start delay: render draws nothing while this is 0 or more; a value of -1 shows the beam at
    * once.
    */
   private int lifetime;
   public int endX;
   public int endY;
   /**
    * Three-entry palette, so colorIdx must stay in 0..2.
    */
   private int[] colors;
   private int colorIdx;
   private static String[] stringTable;
   
   static {
      // The static block builds stringTable through cinitclone before any constructor can read
      // stringTable[0] for its label.
      Static.regClass(148);
      cinitclone();
   }
   
   /**
    * Beam from the source (shifted by offX, offY) to 28 pixels above the target, half-width 6 and
    * no fade delay, so step thins it from its first call and length reaches 0 on the sixth; the
    * label is stringTable[0] followed by interval, placed 15 pixels above the target's base.
    */
   public BeamEffect(Actor source, Actor target, int offX, int offY, int interval, int colorIdx) {
      this.lifetime = 602 - 603;
      final int[] palette = new int[415 - 412];
      palette[55 - 55] = 0xFF75BA;
      palette[1] = 0x7FFF75;
      palette[15 ^ 13] = 0x75A6FF;
      this.colors = palette;
      this.colorIdx = 0;
      this.startX = source.idX + offX;
      this.startY = source.idY + offY;
      this.endX = target.idX;
      this.endY = target.idY - 28;
      this.deltaX = this.endX - this.startX;
      this.deltaY = this.endY - this.startY;
      this.angle = GeometryUtils.atan2Degrees(this.deltaX, this.deltaY);
      this.length = 6;
      this.colorIdx = colorIdx;
      target.initOffsets();
      EffectList.addFlying(target.idX, target.idY + target.height - (479 - 469), 137 - 126);
      Game.display.addLabel(new StringBuffer(BeamEffect.stringTable[0]).append(interval).toString(), 0, target.idX, target.idY + target.height - 15, 1, -2);
   }
   
   /**
    * Coordinate form: half-width 2 with a 40-tick fade delay, so length first drops on the 40th
    * step call and reaches 0 on the 41st.
    */
   public BeamEffect(int x1, int y1, int x2, int y2, int interval, int colorIdx) {
      this.lifetime = 504 - 505;
      final int[] palette = new int[589 - 586];
      palette[28 - 28] = 0xFF75BA;
      palette[1] = 0x7FFF75;
      palette[399 - 399 ^ 2] = 0x75A6FF;
      this.colors = palette;
      this.colorIdx = 0;
      this.startX = x1;
      this.startY = y1;
      this.endX = x2;
      this.endY = y2;
      this.deltaX = this.endX - this.startX;
      this.deltaY = this.endY - this.startY;
      this.angle = GeometryUtils.atan2Degrees(this.deltaX, this.deltaY);
      this.length = 2;
      this.fadeIn = 40;
   }
   
   /**
    * Delayed form: half-width 3 and a 100-tick fade delay that counts down alongside the start
    * delay.
    */
   public BeamEffect(int x1, int y1, int x2, int y2, int colorIdx, int interval, int offX) {
      this.lifetime = 345 - 346;
      final int[] palette = new int[3];
      palette[242 - 242] = 0xFF75BA;
      palette[63 - 63 ^ 1] = 0x7FFF75;
      palette[327 - 325] = 0x75A6FF;
      this.colors = palette;
      this.colorIdx = 312 - 312;
      this.startX = x1;
      this.startY = y1;
      this.endX = x2;
      this.endY = y2;
      this.deltaX = this.endX - this.startX;
      this.deltaY = this.endY - this.startY;
      this.angle = GeometryUtils.atan2Degrees(this.deltaX, this.deltaY);
      this.length = 3;
      this.fadeIn = 100;
      // Replaces the -1 set above, so the beam stays hidden for offX + 1 step calls while lifetime
      // counts down to -1.
      this.lifetime = offX;
   }
   
   /**
    * Both counters stop at -1; once fadeIn is at or below 0, each call takes one pixel off length.
    */
   public final void step() {
      if (this.lifetime >= 0) {
         --this.lifetime;
      }
      if (this.fadeIn >= 0) {
         this.fadeIn -= 1;
      }
      if (this.fadeIn <= 0) {
         --this.length;
      }
      if (this.length <= 0) {
         this.alive = (122 - 28 ^ 110) != 0;
      }
   }
   
   /**
    * Each loop index i draws the line shifted by +i and by -i, so i = 0 draws the centre twice;
    * with length 6 the colored band spans offsets -5..5 and the white core -2..2, and with length
    * 1 the core loop runs zero times.
    */
   public final void render(Graphics g) {
      if (this.lifetime >= 0) {
         return;
      }
      // Steep beams are thickened sideways, flat ones up and down.
      if ((this.angle > 60 && this.angle < 120) || (this.angle > 240 && this.angle < 300)) {
         g.setColor(this.colors[this.colorIdx]);
         for (int i = 0; i < this.length; ++i) {
            g.drawLine(this.startX + i, this.startY, this.startX + i + this.deltaX, this.startY + this.deltaY);
            g.drawLine(this.startX - i, this.startY, this.startX - i + this.deltaX, this.startY + this.deltaY);
         }
         g.setColor(0xFFFFFF);
         for (int i = 0; i < this.length / 2; ++i) {
            g.drawLine(this.startX + i, this.startY, this.startX + i + this.deltaX, this.startY + this.deltaY);
            g.drawLine(this.startX - i, this.startY, this.startX - i + this.deltaX, this.startY + this.deltaY);
         }
      }
      else {
         g.setColor(this.colors[this.colorIdx]);
         for (int i = 0; i < this.length; ++i) {
            g.drawLine(this.startX, this.startY + i, this.startX + this.deltaX, this.startY + this.deltaY + i);
            g.drawLine(this.startX, this.startY - i, this.startX + this.deltaX, this.startY + this.deltaY - i);
         }
         g.setColor(0xFFFFFF);
         for (int i = 0; i < this.length / 2; ++i) {
            g.drawLine(this.startX, this.startY + i, this.startX + this.deltaX, this.startY + this.deltaY + i);
            g.drawLine(this.startX, this.startY - i, this.startX + this.deltaX, this.startY + this.deltaY - i);
         }
      }
   }
   
   public final void configure(int x1, int y1, int x2, int y2, byte kind, Actor source, Actor target) {
   }
   
   public final void setStage(int stage) {
   }
   
   /**
    * Separate thinning path from step: it takes one pixel off length per call and, once length is
    * 0 or less, removes the beam from Game.display.buffers and from GameScene.effectList,
    * whichever holds it.
    */
   public final void update() {
      this.length -= 1;
      if (this.length <= 721 - 721) {
         if (Game.display.buffers.contains(this)) {
            Game.display.buffers.removeElement(this);
         }
         if (GameScene.effectList.contains(this)) {
            GameScene.effectList.removeElement(this);
         }
      }
   }
   
   // Returns the value itself for 1..5, otherwise 0.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1 : {
            return 1;
         }
         case 2 : {
            return 823 - 821;
         }
         case 3 : {
            return 3;
         }
         case 4 : {
            return 468 - 464;
         }
         case 5 : {
            return 5;
         }
         default : {
            return 764 - 764;
         }
      }
   }
   
   // XOR-decodes length-prefixed strings into out, starting at outOffset.
   private static void decodeStrings(String enc, int seed, String[] out, int outOffset) {
      // Pass one: each char is XORed with seed ^ mask, where the mask cycles through seven values
      // by index mod 7.
      char[] data = enc.toCharArray();
      for (int i = 113 - 113; i < data.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0 : {
               mask = 0xB671;
               break;
            }
            case 1 : {
               mask = 0xAE0A;
               break;
            }
            case 2 : {
               mask = 31;
               break;
            }
            case 3 : {
               mask = 0x7343;
               break;
            }
            case 4 : {
               mask = 0x8901;
               break;
            }
            case 5 : {
               mask = 0x70B1;
               break;
            }
            default : {
               mask = 0xD08C;
               break;
            }
         }
         data[i] ^= (char)(seed ^ mask);
      }
      int i;
      int o;
      char len;
      // Pass two reads records made of one length char followed by that many chars and interns
      // each into the next out slot; for example, decoded chars 3,a,b,c,1,d yield "abc" and then
      // "d". The input must end exactly on a record boundary.
      for (i = 231 ^ 231, o = outOffset; i < data.length; i += len, ++o) {
         len = data[i++];
         out[o] = new String(data, i, len).intern();
      }
   }
   
   /**
    * Allocates the one-slot table and decodes into it with seed 0x36BE.
    */
   public static void cinitclone() {
      BeamEffect.stringTable = new String[1];
      decodeStrings("", 0x36BE, BeamEffect.stringTable, 0);
      final char[] chars = "".toCharArray();
      chars[3] ^= (char)31877;
      int tag = 0x117C70E5;
   }
   
   public static void clears() {
   }
}
