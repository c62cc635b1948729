/*
 * Animates an effect that starts 100 left and 200 above the given point and speeds back toward
 * that point. Each update adds 1 to its speed, steers along the angle to the start point, and
 * leaves a trail entry in the back effect list. When it arrives, it may show a text carrying its
 * value. It then takes itself out of the back effect list and puts a DialogItem at the start point
 * into the front list. draw advances a separate frame counter, so the animation rate depends on
 * how often it is drawn, not on update.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingBurst extends AnimatedSprite3 {
   private int startX;
   private int startY;
   private int speed;
   private int value;
   private byte frame;

   public HomingBurst(int x, int y, int value) {
      this.startX = x;
      this.startY = y;
      // 130 ^ 230 is 100 and 158 ^ 86 is 200, so the effect begins at (x − 100, y − 200).
      this.posX = x - (350 - 220 ^ 230);
      this.posY = y - (158 ^ 86);
      // 248 ^ 249 is 1. The speed therefore starts at 1 and is already 2 at the first move.
      this.speed = 658 - 410 ^ 249;
      this.value = value;
   }

   public final void update() {
      this.speed += 351 - 350;
      EffectList.addBackEffect(this.posX, this.posY, 212 - 180);
      // The y difference is negated, and dy is negated again below, so the angle works in a y-up
      // frame while posY stays in screen coordinates.
      int angle = GeometryUtil.atan2Deg(this.startX - this.posX, -(this.startY - this.posY));
      // The shift is by 142 ^ 132, which is 10. That divides by 1024, so at speed 2 heading
      // straight along x the step is 2 × cos / 1024.
      int dx = this.speed * GeometryUtil.cos(angle) >> (142 ^ 132);
      int dy = -(this.speed * GeometryUtil.sin(angle)) >> 662 - 652;
      this.posX += dx;
      this.posY += dy;
      // Arrival is when the remaining distance is no more than one step. This stops the effect
      // from overshooting and circling the start point as its speed grows.
      if (GeometryUtil.distance(this.posX, this.posY, this.startX, this.startY) <= this.speed) {
         // Text is shown for every value except the constant tested here. The prefix string is the
         // table's only entry, because its index expression works out to 0.
         if (this.value != (588 ^ 0x1e86cc)) {
            GameState.display.showText(new StringBuffer(HomingBurst.strings[(0x3e6 ^ 0x19c) - (1209 - 813) ^ (0x34 ^ 0xda)]).append(this.value).toString(), 290 - 245 ^ 45, this.posX, this.posY - (542 - 444 ^ 109), 462 - 461, 313 - 315);
         }

         // update removes the effect from the back list itself, so the caller's iteration over
         // that list sees it shrink during the pass.
         EffectList.backEffects.removeElement(this);
         DialogItem effect = new DialogItem(this.startX, this.startY, 0x3c0 ^ 0x3dc, 211 - 208, 443 - 58 ^ 417, 1 ^ 30, 62 - 62 != 0, 526 - 526 != 0);
         EffectList.frontEffects.addElement(effect);
      }
   }

   public final void draw(Graphics g) {
      // 51 ^ 48 is 3 and 82 ^ 70 is 20. So frames 0–2 draw source offset 0, and frames 3–5 draw
      // offset 20.
      GameAssets.drawSpriteFrame(g, 224 - 15 ^ 206, 452 - 452, this.frame / (56 - 5 ^ 48) * (166 - 84 ^ 70), 610 - 590, 0x245 ^ 0x251, this.posX, this.posY, 268 - 265);
      ++this.frame;
      // The counter wraps after 6 (525 − 519), giving two images with three draws each.
      if (this.frame >= 525 - 519) {
         this.frame = 473 - 473;
      }
   }

   private static int codeFor(int code) {
      switch(code) {
         case 1:
            return 331 - 317 ^ 15;
         case 2:
            return 250 ^ 248;
         case 3:
            return 680 - 376 ^ 307;
         case 4:
            return 876 - 427 ^ 453;
         case 5:
            return 712 ^ 717;
         default:
            return 264 ^ 264;
      }
   }

   private static String[] strings;

   // Unmasks the packed table; each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      int pos = 44 - 2 ^ 0x2a;

      while(pos < chars.length) {
         int mask;
         switch(pos % (443 - 159 ^ 0x11b)) {
            case 0:
               mask = 0x1d4 ^ 0x8fc3;
               break;
            case 1:
               mask = 429 ^ 41384;
               break;
            case 2:
               mask = 0x31b ^ 0x5c53;
               break;
            case 3:
               mask = 28546 - 169 ^ 155;
               break;
            case 4:
               mask = 32138 - 48 ^ 81;
               break;
            case 5:
               mask = 10106 - 371;
               break;
            default:
               mask = 0x263 ^ 0x1d60;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
         ++pos;
      }

      pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }

   }

   static {
      Static.regClass(229);
      cinitclone();
   }

   public static void cinitclone() {
      // 274 ^ 275 is 1, so the table has one slot, filled from offset 0.
      strings = new String[423 - 12 ^ 0x89 ^ 866 - 591];
      decodeStrings("", 27823 - 289 - (0xb ^ 0xc9) ^ (89 - 39 ^ 0x138), strings, (73 - 45 ^ 0x20) - (0x1c8 ^ 0x1f3) ^ (637 - 480 ^ 0x9c));
      "".toCharArray()[853 - 841] ^= 11074 - 937;
      int mask = (31930 - 277 ^ 0xdd) << (0x143 ^ 0x153) | 0x109 ^ 0x6d37;
   }

   public static void clears() {
   }
}
