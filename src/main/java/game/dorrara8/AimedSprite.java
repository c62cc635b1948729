/*
 * Drives a bobbing sprite that can fire a short aimed projectile at a group of actors. update()
 * advances a vertical bounce and an attack counter on each tick. move() hands off to the base
 * class only when no rest pause is pending. paint() reads both counters to place the body frame
 * and the projectile frame. aimAt() starts an attack toward the first target and ignores further
 * calls until that attack ends.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AimedSprite extends Event {
   /**
    * Source row for each level, set in cinitclone to 0, 1, 2, 2 for levels 0 to 3; paint indexes
    * it directly by level, so level must stay in 0..3.
    */
   private static byte[] rowByLevel;
   private static String[] strings;
   private int lineWidthAlt2;
   /**
    * Rest ticks after a full bounce; while this is nonzero the bounce is frozen and move() does
    * nothing.
    */
   private int idleTimer = 0;
   private boolean atTarget = false;
   private int useAltStringResource = 1;
   private int lineWidth;
   private int bounceSpeed = 0;
   private int aimAngle;
   private boolean attacking;

   static {
      Static.regClass(246);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 36502, strings, 0);
      "".toCharArray()[7] ^= 0x3118;
      int packed = 18989 << 16 | 31369;
      byte[] rows = new byte[4];
      rows[1] = (byte) 1;
      rows[2] = (byte) 2;
      rows[3] = (byte) 2;
      rowByLevel = rows;
   }

   public AimedSprite() {
      this.loaded2 = 1958 - 1958;
   }

   public final void paint(Graphics g) {
      if (!super.imgBack) {
         g.drawImage(Resources.fontImage, super.idX, super.idY, 3);

         if (super.imgBar != null) {
            for (int i = 0; i < super.imgBar.size(); ++i) {
               ((SpriteAnimation) super.imgBar.elementAt(i)).paintAt(g, super.idX, super.idY);
            }
         }

         if (Resources.spriteSlots[super.frameSlot].image != null) {
            // Cuts a 20x31 frame from the row chosen by level, mirrored at level 3 (transform 2),
            // and anchors it bottom-centre (33 = HCENTER|BOTTOM), lifted by the bounce height.
            g.drawRegion(
                  Resources.spriteSlots[super.frameSlot].image,
                  0,
                  rowByLevel[super.level] * 31,
                  20,
                  31,
                  super.level == 3 ? 2 : 0,
                  super.idX + super.menu,
                  super.idY - this.lineWidthAlt2 + super.loaded2 + super.lives + super.shakeStep,
                  33);

            if (this.attacking) {
               // Distance grows by 10 every three ticks (lineWidth 7 gives 7/3 = 2, so 20 times
               // the cosine), and the shift right by 10 divides the product by 1024; dy is negated
               // because screen y grows downward.
               int dx = 10 * (this.lineWidth / 3) * Trig.cos(this.aimAngle) >> 10;
               int dy = -(10 * (this.lineWidth / 3) * Trig.sin(this.aimAngle)) >> 10;
               int drawX = super.idX + dx;
               int drawY = super.idY + dy - 25;
               // The frame row counts down as the attack advances: lineWidth 0 picks (11-0)/3*14 =
               // 42, lineWidth 7 picks 14, and 9 to 11 pick 0.
               g.drawRegion(Resources.getFrameImage(33),
                     0,
                     (11 - this.lineWidth) / 3 * 14,
                     14,
                     14,
                     0,
                     drawX,
                     drawY,
                     3);
            }

            if (super.imgFrames != null) {
               for (int i = 0; i < super.imgFrames.size(); ++i) {
                  ((SpriteAnimation) super.imgFrames.elementAt(i)).paintAt(g, super.idX, super.idY);
               }
            }
         }
      }

      super.paintOverlay(g);
   }

   public final void update() {
      super.update();
      // bounce up and down, then rest for a few ticks
      if (this.idleTimer == 0) {
         // Starting from offset 0 with direction +1, the offset runs 0, 2, 6, 12, 16, 18, 18, 16,
         // 12, 6, 2, 0 while speed peaks at 6 and -6, flipping direction each time; the cycle
         // closes with speed 0 and direction +1, which starts the 8-tick rest.
         this.lineWidthAlt2 += this.bounceSpeed;
         this.bounceSpeed += this.useAltStringResource << 1;
         if (Trig.abs(this.bounceSpeed) > 4) {
            this.useAltStringResource = -this.useAltStringResource;
         }

         if (this.bounceSpeed == 0 && this.useAltStringResource == 1) {
            this.idleTimer = 8;
         }
      }

      // atTarget still holds the previous tick's value here, since it is refreshed just below; the
      // rest does not count down while the sprite sits on its target.
      if (this.idleTimer > 0 && !this.atTarget) {
         --this.idleTimer;
      }

      if (super.idX == super.targetX && super.idY == super.targetY) {
         this.atTarget = true;
      } else {
         this.atTarget = false;
      }

      if (!super.imgBack && this.attacking) {
         ++this.lineWidth;
         if (this.lineWidth >= 12) {
            this.attacking = false;
            this.lineWidth = 0;
         }
      }
   }

   public final void move() {
      // Moves only when isStunned() returns true and no rest is pending.
      if (!super.isStunned()) {
         return;
      }
      if (this.idleTimer == 0) {
         super.move();
      }
   }

   public final void aimAt(Vector targets, byte kind) {
      if (this.attacking) {
         return;
      }
      if (targets.size() > 0) {
         Entity first = (Actor) targets.elementAt(0);
         this.attacking = true;
         this.lineWidth = 0;
         // Only the first element sets the direction, with the y difference negated so the angle
         // is measured upward; an empty vector leaves the sprite idle.
         this.aimAngle = Trig.angle(first.idX - super.idX, -(first.idY - super.idY));
         for (int i = 0; i < targets.size(); ++i) {
            Actor target;
            if ((target = (Actor) targets.elementAt(i)) != null) {
               // hitTimer is read before stopMoving() is called, then appended to strings[0] for a
               // fly text 15 pixels above the target.
               int hits = target.hitTimer;
               target.stopMoving();
               Game3.display.addFlyText(new StringBuffer(strings[0]).append(hits).toString(),
                     0, target.idX, target.idY + target.shakeStep - 15, 1, -2);
            }
         }
         return;
      }
   }

   // returns 1..5 unchanged, anything else as 0
   private static int codeForIndex(int index) {
      switch (index) {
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

   // each entry is stored as a length char followed by that many chars
   private static void decodeStrings(String encoded, int key, String[] out, int start) {
      char[] chars = encoded.toCharArray();

      // Each char is XORed with the key and one of seven masks chosen by position modulo 7, so
      // callers must pass the key that matches the input.
      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 38841;
               break;
            case 1:
               mask = 1570;
               break;
            case 2:
               mask = 44524;
               break;
            case 3:
               mask = 312;
               break;
            case 4:
               mask = 24026;
               break;
            case 5:
               mask = 9690;
               break;
            default:
               mask = 64623;
               break;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;
      // Entries fill out upward from start; out needs one slot per entry, and an empty input
      // writes nothing.
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void clears() {
   }
}
