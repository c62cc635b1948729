/*
 * Guards an action on a player stat: when the player's baseX is below stat 2 it shows a plain
 * alert, otherwise it asks for confirmation with a message naming that stat value and the version
 * string. The texts come from a static table that the class initializer fills by decoding packed
 * data.
 */
package game.dorrara3;

import d.Static;

public final class AppState implements Action {
   public final GameContext owner;
   private static String[] strings;

   public AppState(GameContext owner0) {
      this.owner = owner0;
   }

   public final void execute() {
      // Stat 2 is the threshold; a baseX equal to it goes to the confirmation branch.
      if (this.owner.screen.player.baseX < this.owner.screen.player.getStat(2)) {
         Game2.showAlert(strings[0]);
      } else {
         // Both follow-up actions receive this instance, so they can reach owner and its player.
         Game2.showConfirm((new StringBuffer(strings[1])).append(this.owner.screen.player.getStat(2)).append(strings[2]).append(GameAssets.versionString).toString(), new ResourceTicker(this), new ClearAction(this));
      }
   }

   /**
    * Returns idx itself for 1 through 5 and 0 for any other value.
    */
   private static int lookupInt(int idx) {
      switch(idx) {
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
         return 95 - 95;
      }
   }

   // XOR-decodes a block of length-prefixed strings into dest0, starting at baseIndex0
   private static void decodeStrings(String src0, int rawKey0, String[] dest0, int baseIndex0) {
      char[] chars0 = src0.toCharArray();

      for(int i0 = 0; i0 < chars0.length; ++i0) {
         int key0;
         switch(i0 % 7) {
         case 0:
            key0 = 38131;
            break;
         case 1:
            key0 = 14192;
            break;
         case 2:
            key0 = 9874;
            break;
         case 3:
            key0 = 31125;
            break;
         case 4:
            key0 = 33275;
            break;
         case 5:
            key0 = 2807;
            break;
         default:
            key0 = 52279;
         }

         // Each char is XORed with rawKey0 combined with one of seven position keys, so the key
         // pattern repeats every seven chars.
         chars0[i0] ^= rawKey0 ^ key0;
      }

      int i1 = 0 ^ 0;

      for(int j0 = baseIndex0; i1 < chars0.length; ++j0) {
         int len0 = chars0[i1++];
         dest0[j0] = (new String(chars0, i1, len0)).intern();
         i1 += len0;
      }

   }

   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 1796, strings, 0);
      char[] chars0 = "".toCharArray();
      chars0[7] ^= 19264;
      int packed = 13485;
      packed <<= 16;
      packed |= 9576;
   }

   public static void clears() {
   }

   static {
      Static.regClass(304);
      cinitclone();
   }
}
