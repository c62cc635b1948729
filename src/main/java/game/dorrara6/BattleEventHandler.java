/*
 * Runs one battle animation step per call: after the inherited reset, an active unit is advanced
 * by updateIdle and its frame counter, and when that counter reads 3 the unit's parent gets
 * effects and floating text. moveSpeed3 picks the effect and bounce for a kind-1 parent, frameTime
 * becomes a numeric label unless it is 0 or 2000000, and messages[moveSpeed3] is shown when in
 * range.
 */
package game.dorrara6;

import g.Static;

public final class BattleEventHandler extends UnitAnimation {
   private static String[] lookupStrings;

   public final void attachTo(Monster2 monster) {
   }

   public final void resetState(BattleUnit unit) {
      super.resetState(unit);
      if(unit.activeState != 0) {
         updateIdle(unit);
         // updateIdle runs first, so the counter tested here is the value before this call's
         // increment; since this method only ever raises the counter, the burst fires once as it
         // passes 3.
         if(unit.frameCounter == 106 - 103 && unit.parent != null) {
            // The cast below assumes every parent of kind 1 is a Monster2; any other class there
            // throws ClassCastException.
            if(unit.parent.kind == 553 - 552) {
               if(unit.moveSpeed3 == 0) {
                  EffectList.addToBack(unit.parent.idX, unit.parent.idY - (349 - 187 ^ 168), 683 - 467 ^ 211);
                  ((Monster2)unit.parent).resetBounce();
               } else if(unit.moveSpeed3 == 398 - 396) {
                  EffectList.addToBack(unit.parent.idX, unit.parent.idY - (792 - 782), 833 - 821);
                  ((Monster2)unit.parent).bounceUp();
               }
            }

            // The parent's frameTimer is set to 2 whatever its kind.
            unit.parent.frameTimer = 584 - 265 ^ 317;
            if(unit.frameTime != 0 && unit.frameTime != 2000028 - 28) {
               Game.display.addFloatingText((new StringBuffer(lookupStrings[1295 - 669 - (731 ^ 1000) ^ 514 - 195])).append(unit.frameTime).toString(), 429 - 429, unit.parent.idX, unit.parent.idY - (875 - 860), 0x231 ^ 0xfffffdce, 92 - 136 ^ 42);
            }

            // Index 0 is excluded, so a zero moveSpeed3 never shows a message.
            if(unit.moveSpeed3 != 0 && unit.moveSpeed3 < MessageBox.messages.length) {
               Game.display.addFloatingText(MessageBox.messages[unit.moveSpeed3], 720 - 720, unit.parent.idX, unit.parent.idY - (715 - 700), 652 - 650, 73 - 338 ^ 265);
            }
         }

         unit.frameCounter += 482 - 188 ^ 295;
      }
   }

   /**
    * Maps 1 to 5 onto themselves and every other value to 0.
    */
   private static int pick(int value) {
      switch(value) {
      case 1:
         return 284 - 283;
      case 2:
         return 531 - 529;
      case 3:
         return 567 - 564;
      case 4:
         return 795 - 791;
      case 5:
         return 268 - 263;
      default:
         return 772 - 497 ^ 0x113;
      }
   }

   /**
    * XORs each char in place with key ^ a mask picked by position mod 7, then splits the result
    * into length-prefixed entries stored from slot start on; each length must fit in the remaining
    * chars, and target must have room for every entry.
    */
   private static void decodeStrings(String data, int key, String[] target, int start) {
      char[] chars = data.toCharArray();

      for(int pos = 176 - 131 ^ 0x2d; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (0x96 ^ 0x91)) {
         case 0:
            mask = 39018 - 460;
            break;
         case 1:
            mask = 0x33a ^ 0x39ef;
            break;
         case 2:
            mask = 36119 - 675;
            break;
         case 3:
            mask = 30485 - 364 ^ 0x17b;
            break;
         case 4:
            mask = 55017 - 148;
            break;
         case 5:
            mask = 26017 - 135;
            break;
         default:
            mask = 18630 - 263 ^ 0x1b8;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is stored as its length followed by its characters
      int pos = 0;
      int slot = start;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   public static void cinitclone() {
      lookupStrings = new String[0x236 ^ 0x33e ^ (296 - 206 ^ 0x153)];
      decodeStrings("", 870 - 343 ^ 0x17f ^ 39434 - 43, lookupStrings, 0x1b9 ^ 0x262 ^ (0x289 ^ 0x152));
      "".toCharArray()[285 - 230 ^ 0x30] ^= 26950 - 77 ^ 2;
      int padding = (5307 - 351 ^ 0x83) << 516 - 500 | 2155 - 366 ^ 0x146;
   }

   public static void clears() {
   }

   static {
      Static.regClass(44);
      cinitclone();
   }
}
