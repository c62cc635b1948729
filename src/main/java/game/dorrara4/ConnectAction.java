/*
 * Action that, when run, switches the world's map renderer to mode 0 if Actor.hasAnyMatch()
 * reports a match, and otherwise shows a message from a one-entry string table. The table is built
 * once when the class loads: the static block calls Static.regClass(103) and then cinitclone,
 * which allocates the array and fills it through decodeStrings.
 */
package game.dorrara4;

import e.Static;

public final class ConnectAction implements Action {
   private GameWorld world;

   public ConnectAction(GameWorld world) {
      this.world = world;
   }

   @Override
   public final void run() {
      if (Actor.hasAnyMatch()) {
         // 725 ^ 725 is 0, so a match always selects mode 0.
         this.world.mapRenderer.setMode(725 ^ 725);
      } else {
         // Both halves of the index evaluate to 420, so this reads slot 0, the only slot
         // cinitclone allocates.
         Game.showMessage(strings[(322 - 112 ^ 374) - (728 - 439 ^ 133)]);
      }
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 1813 ^ 1812;
         case 2:
            return 101 - 99;
         case 3:
            return 242 - 234 ^ 11;
         case 4:
            return 463 - 459;
         case 5:
            return 923 - 918;
         default:
            return 159 ^ 159;
      }
   }

   /**
    * Works on a copy of encoded. Each char is first XORed with key and one of seven masks picked
    * by pos % 7 (494 ^ 489 is 7). The result is then split into length-prefixed strings stored
    * from target[offset] onward, so target needs one free slot per entry, and a length that runs
    * past the end makes the String constructor throw.
    */
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for (int pos = 559 ^ 559; pos < chars.length; pos++) {
         int mask;
         switch (pos % (718 - 224 ^ 489)) {
            case 0:
               mask = 9451 - 76 ^ 22;
               break;
            case 1:
               mask = 48249 - 148;
               break;
            case 2:
               mask = 630 ^ 37797;
               break;
            case 3:
               mask = 37875 - 89 ^ 47;
               break;
            case 4:
               mask = 26363 - 928;
               break;
            case 5:
               mask = 290 ^ 46737;
               break;
            default:
               mask = 61156 - 74;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 411 - 411;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         // For decoded chars 2, 'a', 'b' this stores "ab" and moves pos on by 3; intern() makes
         // equal entries share one instance.
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   static {
      Static.regClass(103);
      // Runs once on class load, so strings is filled before any run call indexes it.
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      // 144 ^ 126 is 238 and the second term is 237, so the table holds one entry.
      strings = new String[(144 ^ 126) - (773 - 455 ^ 467)];
      // The offset reduces to 145 ^ 145, so decoding starts at slot 0.
      decodeStrings("", 1167 - 303 ^ 8121 - 929, strings, 92 ^ 205 ^ (284 ^ 397));
      "".toCharArray()[579 ^ 577] ^= 711 ^ 27006;
      int value = (605 ^ 1430) << 697 - 681 | 5948 - 308 ^ 458;
   }

   private static String[] strings;
}
