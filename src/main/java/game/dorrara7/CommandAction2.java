/*
 * Acts as a command whose run3 either resets the world renderer's index to 0 or shows a message,
 * depending on whether CharacterSprite reports an active group. The message text comes from
 * strings, which the static initializer fills through cinitclone and decodeStrings before any
 * instance exists.
 */
package game.dorrara7;

import h.Static;

public final class CommandAction2 implements Command2 {
   private GameWorld world;
   /**
    * Holds one entry, filled when the class initializes; run3 reads only index 0.
    */
   private static String[] strings;

   public CommandAction2(GameWorld world) {
      this.world = world;
   }

   public final void run3() {
      if(CharacterSprite.hasActiveGroup()) {
         this.world.renderer.setIndex(0);
      } else {
         GameState.showMessage(strings[0]);
      }
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3 and 7 gives 0.
    */
   private static int mapCase(int value) {
      switch(value) {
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

   // Decodes length-prefixed entries into the target array, starting at offset.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      // Each char is XORed with the key and a mask picked by index mod 7, so chars 0, 7 and 14
      // share a mask.
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 9353;
            break;
         case 1:
            mask = 48101;
            break;
         case 2:
            mask = 37331;
            break;
         case 3:
            mask = 37813;
            break;
         case 4:
            mask = 25435;
            break;
         case 5:
            mask = 47027;
            break;
         default:
            mask = 61082;
            break;
         }

         chars[index] ^= key ^ mask;
      }

      int position = 0;

      while(position < chars.length) {
         char length = chars[position];
         ++position;
         target[offset] = (new String(chars, position, length)).intern();
         position += length;
         ++offset;
      }

   }

   public static void cinitclone() {
      decodeStrings("", 8056, strings = new String[1], 0);
      "".toCharArray()[2] ^= 27577;
      int marker = 0x07CB17C2;
   }

   public static void clears() {
   }

   static  {
      Static.regClass(103);
      cinitclone();
   }
}
