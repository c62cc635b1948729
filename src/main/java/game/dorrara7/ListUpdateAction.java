/*
 * Command that sends the given item lists to the server under the focused map item's mode. It then
 * sets the game's paused2 flag and blackout text, turns off MapScreen.soundEnabled and shows a
 * message. Both texts come from a one-entry table that the static block builds after
 * Static.regClass(22).
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class ListUpdateAction implements Command2 {
   private SelectionHandler handler;
   private final Vector items;
   private final int count;
   private final Vector others;
   private static String[] stringTable;

   static {
      Static.regClass(22);
      cinitclone();
   }

   public ListUpdateAction(SelectionHandler handler, Vector items, int count, Vector others) {
      this.handler = handler;
      this.items = items;
      this.count = count;
      this.others = others;
   }

   public final void run3() {
      // The last argument works out to -1; the two vectors and count are passed as given.
      ServerSender.getInstance().sendParsedLists(MapScreen.focusedItem.mode, this.items, this.count, this.others, 60 - 61);
      SelectionHandler selection;
      (selection = this.handler).game.paused2 = (611 ^ 610) != 0;
      SelectionHandler selection1;
      (selection1 = this.handler).game.blackout = stringTable[(0x34a ^ 0x109) - (766 - 223 ^ 0x5c)];
      MapScreen.soundEnabled = (560 - 494 ^ 66) != 0;
      GameState.showText(stringTable[931 - 379 - (576 - 24)]);
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int resolveListFlag(int i) {
      switch (i) {
         case 1:
            return 976 - 975;
         case 2:
            return 682 - 680;
         case 3:
            return 480 ^ 483;
         case 4:
            return 922 ^ 926;
         case 5:
            return 291 ^ 294;
         default:
            return 0x232 ^ 0x232;
      }
   }

   // XORs each char with a position-dependent key, then splits length-prefixed entries into the table.
   private static void decodeStrings(String s2, int seed, String[] outTable, int outIndex) {
      char[] chars = s2.toCharArray();
      int i = 355 - 136 ^ 219;

      while (i < chars.length) {
         int key;
         // The key repeats every 7 chars.
         switch (i % (652 - 645)) {
            case 0:
               key = 36785 - 145 ^ 0x95;
               break;
            case 1:
               key = 53378 - 23;
               break;
            case 2:
               key = 46442 - 470;
               break;
            case 3:
               key = 0x23c ^ 0x5d6e;
               break;
            case 4:
               key = 0x164 ^ 0x40f0;
               break;
            case 5:
               key = 0xf7 ^ 0xd088;
               break;
            default:
               key = 0x373 ^ 0xd588;
         }

         chars[i] ^= seed ^ key;
         i++;
      }

      // i is reused as the read cursor, so it must restart at 0 after the XOR pass; outIndex sets
      // where the first entry lands.
      i = 0x71 ^ 0x71;
      int idx = outIndex;

      while (i < chars.length) {
         int j = chars[i];
         ++i;
         outTable[idx] = new String(chars, i, j).intern();
         i += j;
         ++idx;
      }
   }

   public static void cinitclone() {
      // Size works out to 1 and the start index passed below to 0.
      stringTable = new String[1630 - 913 - (0x232 ^ 0x3ba) ^ 1081 - 757];
      decodeStrings(
              "",
              621 - 518 ^ 64529 - 947,
              stringTable,
              931 - 57 - (1114 - 179 ^ 0xcd)
      );
      "".toCharArray()[121 ^ 113] ^= 0x1e2 ^ 0x7ff3;
      int v = 16919 - 239 << 544 - 528 | 4411 - 345 ^ 0xc6;
   }

   public static void clears() {
   }
}
