/*
 * An action that allocates a fresh terrain grid sized from LevelLoader's map width and height and
 * sets GameScene.autoState to 2. The work sits between Game3.startLoading and Game3.stopLoading,
 * and the exception is caught, so the loading state is ended even if the allocation throws.
 */
package game.dorrara;

import b.Static;

public final class InitBufferAction implements Action {
   private static String[] stringTable;

   static {
      Static.regClass(59);
      cinitclone();
   }

   /**
    * The scene argument is not kept.
    */
   public InitBufferAction(GameScene scene) {
   }

   public final void perform() {
      Game3.startLoading();

      try {
         // The first index runs over the map width and the second over its height.
         GameScene.terrainGrid = new byte[LevelLoader.mapWidth][LevelLoader.mapHeight];
         GameScene.autoState = 2;
      } catch (Exception e) {
         new StringBuffer(stringTable[0]).append(e.toString()).toString();
      }

      // Reached on both the normal and the exception path.
      Game3.stopLoading();
   }

   private static int mapInitCase(int value) {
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

   // Each entry is a length character followed by that many characters.
   private static void decodeStrings(String data, int key, String[] table, int offset) {
      // Same length-prefixed scheme as the other actions, with its own seven position masks.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 22551;
            break;
         case 1:
            mask = 2492;
            break;
         case 2:
            mask = 63352;
            break;
         case 3:
            mask = 53804;
            break;
         case 4:
            mask = 44044;
            break;
         case 5:
            mask = 24175;
            break;
         default:
            mask = 58501;
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         table[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Allocates a one-slot table for the message used on failure.
      stringTable = new String[1];
      decodeStrings("", 48199, stringTable, 0);
      "".toCharArray()[13] ^= 988;
      int i = 0x79bf37a3;
   }

   public static void clears() {
   }
}
