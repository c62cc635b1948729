/*
 * Runs a one-shot burst of twelve Trajectory objects that all leave the same start point and step
 * toward their end points frame by frame, spawning trail effects as they go and a cluster of
 * effects when each one lands. The constructor builds the trajectories, and run5 is called once
 * per frame to advance them and drop each one that has arrived. When none remain, run5 marks the
 * group finished, stops every target sprite and shows floating text over each one, built from its
 * count if that count is positive.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class AnimatedItemGroup extends AnimatedSprite5 {
   /**
    * Live Trajectory objects; run5 removes each one once it has arrived, and an empty vector ends
    * the animation.
    */
   private Vector items = new Vector();
   private Vector targets;
   /**
    * Twelve values spaced 30 apart, from 0 (the array default for index 0) to 330; each is passed
    * to one Trajectory.
    */
   private int[] speeds;
   private static String[] stringTable;

   static {
      Static.regClass(65);
      initStrings();
   }

   public AnimatedItemGroup(int startX, int startY, Vector targets) {
      int[] values = new int[12];
      values[1] = 30;
      values[2] = 60;
      values[3] = 90;
      values[4] = 120;
      values[5] = 150;
      values[6] = 180;
      values[7] = 210;
      values[8] = 240;
      values[9] = 270;
      values[10] = 300;
      values[11] = 330;
      this.speeds = values;
      this.items = new Vector();
      this.targets = new Vector();
      this.targets = targets;

      for(int i = 0; i < this.speeds.length; ++i) {
         this.items.addElement(new Trajectory(this, startX, startY, this.speeds[i]));
      }

   }

   public final void run5() {
      for(int i = 0; i < this.items.size(); ++i) {
         Trajectory traj;
         if ((traj = (Trajectory)this.items.elementAt(i)) != null) {
            Trajectory current = traj;
            // move halfway toward the end point each frame
            if (traj.startX != current.endX) {
               // The shift applies after the subtraction, so half of the remaining gap is added
               // each frame; once that half rounds to 0 the point snaps to the end. From 0 toward
               // 100, x goes 50, 75, 87, 93, 96, 98, 99, then 100.
               if (current.endX - current.startX >> 1 == 0) {
                  current.startX = current.endX;
               } else {
                  current.startX += current.endX - current.startX >> 1;
               }
            }

            if (current.startY != current.endY) {
               if (current.endY - current.startY >> 1 == 0) {
                  current.startY = current.endY;
               } else {
                  current.startY += current.endY - current.startY >> 1;
               }
            }

            if (current.startX == current.endX && current.startY == current.endY) {
               current.arrived = true;
            }

            // An arrived point gets five effects scattered within 10 pixels of it; a moving point
            // gets two trail effects at its current spot.
            if (current.arrived) {
               for(int j = 0; j < 5; ++j) {
                  Effects.spawn(current.startX + GameResources.randomInt(10) - 5, current.startY + GameResources.randomInt(10) - 10, 28);
               }
            } else {
               Effects.spawn(current.startX, current.startY, 15);
               Effects.spawn(current.startX, current.startY, 49);
            }

            if (traj.arrived) {
               this.items.removeElement(traj);
            }
         }
      }

      if (this.items.size() == 0) {
         this.finished = true;

         // The count is read before stopMoving is called, and the text goes 15 pixels above the
         // sprite's bottom edge.
         for(int i = 0; i < this.targets.size(); ++i) {
            SpriteObject sprite;
            if ((sprite = (SpriteObject)this.targets.elementAt(i)) != null) {
               int count = sprite.count;
               sprite.stopMoving();
               if (count > 0) {
                  Game.display.addFloatingText(new StringBuffer(stringTable[0]).append(count).toString(), 0, sprite.idX, sprite.idY + sprite.height - 15, 1, -2);
               } else {
                  Game.display.addFloatingText(stringTable[1], 0, sprite.idX, sprite.idY + sprite.height - 15, 1, -2);
               }
            }
         }
         return;
      }

   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other index.
    */
   private static int lookupValue(int index) {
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

   // XOR-decodes length-prefixed strings into out, starting at outOffset
   private static void decodeStrings(String str, int key, String[] out, int outOffset) {
      char[] chars = str.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int xor;
         switch(i % 7) {
         case 0:
            xor = 34222;
            break;
         case 1:
            xor = 20253;
            break;
         case 2:
            xor = 1713;
            break;
         case 3:
            xor = 2404;
            break;
         case 4:
            xor = 40189;
            break;
         case 5:
            xor = 6824;
            break;
         default:
            xor = 8102;
         }

         // Each char is XORed with the key and one of seven constants picked by its position
         // modulo 7, so running the same step twice gives back the input.
         chars[i] ^= key ^ xor;
      }

      int pos = 0;

      // After decoding, the chars form records, each a length char followed by that many chars;
      // every record fills the next slot of out, so out needs room from outOffset for all of them.
      for(int s = outOffset; pos < chars.length; ++s) {
         int len = chars[pos++];
         out[s] = new String(chars, pos, len).intern();
         pos += len;
      }

   }

   public static void initStrings() {
      // Two slots: run5 uses entry 0 as the prefix before a count and entry 1 when the count is
      // not positive.
      stringTable = new String[2];
      decodeStrings("", 22086, stringTable, 0);
      "".toCharArray()[11] ^= 20941;
      int decoded = 28313 << 16 | 18162;
   }

   public static void clearAll() {
   }
}
