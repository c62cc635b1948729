/*
 * Draws a beam between two points as a short-lived effect. Each constructor fixes the endpoints,
 * the direction taken from angleOf on the delta, a three-colour palette and a starting half-width
 * held in radius. The first constructor also aims at a target sprite, resets it and shows a flying
 * value. fade and update each shrink radius by one per call. draw renders only while life is
 * negative, and update removes the beam from effects2 and bullets once radius reaches zero.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class LaserBeam extends Widget2 {
   /**
    * draw compares this against the open ranges 60 to 120 and 240 to 300 to choose the axis along
    * which the beam is thickened.
    */
   private int angle;
   private int radius;
   private int startX;
   private int startY;
   private int dx;
   private int dy;
   private int fadeIn;
   /**
    * draw does nothing until this is negative, so -1 shows the beam at once. fade lowers a
    * non-negative value by one per call and stops at -1.
    */
   private int life;
   public int endX;
   public int endY;
   private int[] palette;
   /**
    * Must be 0 to 2 or draw throws ArrayIndexOutOfBoundsException. Only the first constructor
    * takes it from the caller.
    */
   private int colorIndex;
   private static String[] strings;

   static {
      Static.regClass(148);
      initStrings();
   }

   /**
    * Starts at the source's point plus the offset and ends 28 pixels above the target's point,
    * with radius 6. fadeIn stays 0, so fade shrinks radius from the first call.
    */
   public LaserBeam(SpriteObject source, SpriteObject target, int offsetX, int offsetY, int value, int colorIndex) {
      this.life = 601 - 602;
      int[] colors = new int[511 ^ 508];
      colors[722 - 388 ^ 334] = 16742272 - 454;
      colors[699 - 244 ^ 454] = 8388439 - 152 ^ 458;
      colors[539 ^ 537] = 7711239 - 776;
      this.palette = colors;
      this.colorIndex = 271 - 44 ^ 227;
      this.startX = source.idX + offsetX;
      this.startY = source.idY + offsetY;
      this.endX = target.idX;
      this.endY = target.idY - (520 ^ 532);
      this.dx = this.endX - this.startX;
      this.dy = this.endY - this.startY;
      this.angle = GeometryUtils.angleOf(this.dx, this.dy);
      this.radius = 87 ^ 81;
      this.colorIndex = colorIndex;
      target.reset();
      // Passes the target's x, its y plus heightOffset minus 10, and 11 to spawnBack. It then
      // shows strings[0] followed by value as flying text, 15 pixels above that same height.
      SpriteList.spawnBack(target.idX, target.idY + target.heightOffset - (710 - 700), 45 - 34);
      Game.display.addFlyingText(new StringBuffer(strings[1193 - 888 ^ (364 - 274 ^ 363)]).append(value).toString(), 791 - 324 ^ 467, target.idX, target.idY + target.heightOffset - (111 ^ 96), 454 - 365 ^ 88, 731 ^ 0xfffffd25);
   }

   public LaserBeam(int startX, int startY, int endX, int endY, int unusedFirst, int unusedSecond) {
      this.life = 658 - 659;
      int[] colors = new int[0x73 ^ 0x70];
      colors[98 ^ 98] = 16741567 - 164 ^ 417;
      colors[517 - 475 ^ 43] = 180 ^ 0x7fffc1;
      colors[572 - 570] = 7710968 - 382 ^ 389;
      this.palette = colors;
      this.colorIndex = 702 ^ 702;
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.dx = this.endX - startX;
      this.dy = this.endY - startY;
      this.angle = GeometryUtils.angleOf(this.dx, this.dy);
      this.radius = 642 - 640;
      this.fadeIn = 683 - 643;
   }

   /**
    * Uses radius 3, a fade-in of 100 calls and the caller's life. For example, a life of 5 keeps
    * draw blank for six fade calls, as life goes from 5 down to -1.
    */
   public LaserBeam(int startX, int startY, int endX, int endY, int unusedFirst, int unusedSecond, int life) {
      this.life = 732 - 733;
      int[] colors = new int[855 ^ 852];
      colors[500 ^ 500] = 311 ^ 0xff748d;
      colors[60 ^ 61] = 8388687 - 218;
      colors[146 ^ 144] = 277 ^ 0x75a7ea;
      this.palette = colors;
      this.colorIndex = 983 ^ 983;
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.dx = this.endX - startX;
      this.dy = this.endY - startY;
      this.angle = GeometryUtils.angleOf(this.dx, this.dy);
      this.radius = 564 - 500 ^ 67;
      this.fadeIn = 100 ^ 0;
      this.life = life;
   }

   /**
    * Traced for the second constructor (fadeIn 40, radius 2): call 40 takes fadeIn to 0 and also
    * shrinks radius to 1, because the check follows the decrement. Call 41 takes radius to 0.
    */
   public final void fade() {
      if (this.life >= 0) {
         this.life -= 142 ^ 143;
      }

      if (this.fadeIn >= 0) {
         this.fadeIn -= 445 - 420 ^ 24;
      }

      if (this.fadeIn <= 0) {
         this.radius -= 780 ^ 781;
      }

      if (this.radius <= 0) {
         this.visible = (823 - 729 ^ 118) != 0;
      }
   }

   @Override
   public final void draw(Graphics graphics) {
      // Each side of the centre line gets radius parallel copies in the palette colour, then
      // radius/2 copies in white. With radius 6, offsets 0 to 5 give a band 11 pixels across, and
      // offsets 0 to 2 give a white core 5 pixels across.
      if (this.life < 0) {
         // near-vertical beams are thickened sideways, all others up and down
         if ((this.angle > (189 - 144 ^ 17) && this.angle < (466 ^ 426)
               || this.angle > 631 - 391 && this.angle < 1161 - 861)) {
            graphics.setColor(this.palette[this.colorIndex]);

            int offset;
            for (offset = 402 ^ 402; offset < this.radius; offset++) {
               graphics.drawLine(this.startX + offset, this.startY, this.startX + offset + this.dx, this.startY + this.dy);
               graphics.drawLine(this.startX - offset, this.startY, this.startX - offset + this.dx, this.startY + this.dy);
            }

            graphics.setColor(16777774 - 559);

            for (offset = 705 - 413 ^ 292; offset < this.radius / (175 - 53 ^ 120); offset++) {
               graphics.drawLine(this.startX + offset, this.startY, this.startX + offset + this.dx, this.startY + this.dy);
               graphics.drawLine(this.startX - offset, this.startY, this.startX - offset + this.dx, this.startY + this.dy);
            }
         } else {
            graphics.setColor(this.palette[this.colorIndex]);

            int offset;
            for (offset = 355 - 268 ^ 87; offset < this.radius; offset++) {
               graphics.drawLine(this.startX, this.startY + offset, this.startX + this.dx, this.startY + this.dy + offset);
               graphics.drawLine(this.startX, this.startY - offset, this.startX + this.dx, this.startY + this.dy - offset);
            }

            graphics.setColor(16778052 - 837);

            for (offset = 550 ^ 550; offset < this.radius / (642 ^ 640); offset++) {
               graphics.drawLine(this.startX, this.startY + offset, this.startX + this.dx, this.startY + this.dy + offset);
               graphics.drawLine(this.startX, this.startY - offset, this.startX + this.dx, this.startY + this.dy - offset);
            }
         }
      }
   }

   @Override
   public final void setBounds(int x, int y, int width, int height, byte mode, SpriteObject source, SpriteObject target) {
   }

   @Override
   public final void setState(int state) {
   }

   @Override
   public final void update() {
      // This runs independently of fade. Removal happens on the first call that takes radius to
      // zero or below, and each list is checked before removing.
      this.radius -= 1116 ^ 1117;
      if (this.radius <= 0) {
         if (Game.display.effects2.contains(this)) {
            Game.display.effects2.removeElement(this);
         }

         if (GameScreen.bullets.contains(this)) {
            GameScreen.bullets.removeElement(this);
         }
      }
   }

   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 706 ^ 707;
         }
         case 2 -> {
            return 764 - 762;
         }
         case 3 -> {
            return 919 - 916;
         }
         case 4 -> {
            return 378 - 374;
         }
         case 5 -> {
            return 138 ^ 143;
         }
         default -> {
            return 447 ^ 447;
         }
      }
   }

   // XOR-decodes length-prefixed strings into the target array starting at offset
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      // Every char is unmasked in place with key XOR one of seven masks chosen by position modulo
      // 7, before any length is read.
      char[] chars = packed.toCharArray();

      for (int pos = 796 - 796; pos < chars.length; pos++) {
         int mask;
         switch (pos % (694 - 687)) {
            case 0 -> mask = 722 ^ 46243;
            case 1 -> mask = 44720 - 19 ^ 151;
            case 2 -> mask = 821 - 790;
            case 3 -> mask = 29833 - 243 ^ 213;
            case 4 -> mask = 35418 - 97 ^ 248;
            case 5 -> mask = 355 ^ 29138;
            default -> mask = 402 ^ 53534;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 971 - 971;

      // Each entry is one length char followed by that many chars, and slots are filled upward
      // from offset. The packed data therefore must not hold more entries than the array can take.
      for (int slot = offset; pos < chars.length; slot++) {
         char length = chars[pos++];
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   public static void initStrings() {
      // This size evaluates to one slot, which matches the strings[0] read in the first
      // constructor.
      strings = new String[(692 ^ 933) - (552 ^ 824)];
      decodeStrings("", 554 ^ 837 ^ (14352 - 249 ^ 198), strings, 720 - 153 ^ 443 ^ (112 ^ 1020));
      "".toCharArray()[684 - 221 ^ 460] ^= 32148 - 271;
      int packed = 4545 - 69 << (176 - 77 ^ 115) | 28952 - 51;
   }

   public static void clearCache() {
   }
}
