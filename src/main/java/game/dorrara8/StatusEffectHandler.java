/*
 * Advances a per-actor status effect each time a frame is reset. The actor's elapsed counter
 * selects group and defValue. Tick 8 applies the effect to the owner and spawns visual effects and
 * fly texts, and tick 15 clears the status. Actors whose statusFlag is zero keep whatever the base
 * class set.
 */
package game.dorrara8;

import j.Static;

public final class StatusEffectHandler extends AnimationBase {
   private static String[] strings;

   static {
      Static.regClass(247);
      cinitclone();
   }

   public final void resetFrame(SpriteActor actor) {
      super.resetFrame(actor);
      if (actor.statusFlag == 0) {
         return;
      }
      // Mapping by elapsed: 7 and 8 give group 4 and defValue 5, 9 and 10 give 5 and 6, 11 to 14
      // give 5 and 7, and any other value except 15 gives 4 and 4.
      if (actor.elapsed == 15) {
         actor.statusFlag = (byte) 0;
         actor.elapsed = (short) 0;
         actor.defValue = (short) 0;
      } else if (actor.elapsed != 12 && actor.elapsed != 11 && actor.elapsed != 13
            && actor.elapsed != 14) {
         if (actor.elapsed != 10 && actor.elapsed != 9) {
            if (actor.elapsed != 8 && actor.elapsed != 7) {
               actor.group = (byte) 4;
               actor.defValue = (short) 4;
            } else {
               actor.group = (byte) 4;
               actor.defValue = (short) 5;
            }
         } else {
            actor.group = (byte) 5;
            actor.defValue = (short) 6;
         }
      } else {
         actor.group = (byte) 5;
         actor.defValue = (short) 7;
      }

      // Tick 8 is the hit: for an owner of kind 1, category 0 adds back effect 11 and applies the
      // effect, while category 2 adds effect 12 and stops the owner; any owner gets animTimer 2.
      if (actor.elapsed == 8) {
         if (actor.owner != null) {
            if (actor.owner.kind == 1) {
               if (actor.category == 0) {
                  EffectList.addBack(actor.owner.idX, actor.owner.idY - 10, 11);
                  ((Event) actor.owner).applyEffect(actor);
               } else if (actor.category == 2) {
                  EffectList.addBack(actor.owner.idX, actor.owner.idY - 10, 12);
                  ((Event) actor.owner).stopMoving();
               }
            }

            actor.owner.animTimer = 2;
         }

         if (actor.category != 1) {
            EffectList.addFront(actor.owner.idX, actor.owner.idY - 10, 13);
         }

         // Gold text is skipped for 0 and for 2000000.
         if (actor.goldAmount != 0 && actor.goldAmount != 2000000) {
            Game3.display.addFlyText(new StringBuffer(strings[0]).append(actor.goldAmount).toString(),
                  0, actor.owner.idX, actor.owner.idY - 15, -1, -2);
         }

         // Category 0 shows no label, and only categories below the length of Messages.labels get
         // one.
         if (actor.category != 0 && actor.category < Messages.labels.length) {
            Game3.display.addFlyText(Messages.labels[actor.category], 0, actor.owner.idX,
                  actor.owner.idY - 15, 2, -2);
         }
      }

      // This also runs after the reset at 15, leaving elapsed at 1, but with statusFlag 0 later
      // calls return before reading it.
      actor.elapsed += 1;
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

      // Each char is XORed with the key and one of seven masks picked by position modulo 7; the
      // decoded text is length-prefixed entries.
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 57431;
               break;
            case 1:
               mask = 64328;
               break;
            case 2:
               mask = 54080;
               break;
            case 3:
               mask = 33410;
               break;
            case 4:
               mask = 15899;
               break;
            case 5:
               mask = 57160;
               break;
            default:
               mask = 50491;
               break;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // One slot, used as the prefix of the gold fly text.
      strings = new String[1];
      decodeStrings("", 8286, strings, 0);
      "".toCharArray()[2] ^= 26744;
      int packed = 28234 << 16 | 18695;
   }

   public static void clears() {
   }
}
