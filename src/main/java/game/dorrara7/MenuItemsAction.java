/*
 * Builds and shows a menu of actions for a message view. Entries are added only when the view has
 * no lines, and the first entry also needs the world's regionBottom to be 0. Both labels come from
 * strings, filled by the static initializer.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class MenuItemsAction implements Command2 {
   public final MessageView owner;
   /**
    * Two entries: index 0 labels the OptionAction entry, index 1 the PacketSendAction entry.
    */
   private static String[] strings;

   public MenuItemsAction(MessageView owner) {
      this.owner = owner;
   }

   public final void run3() {
      Vector vector = new Vector();
      // With lines present the vector stays empty, yet the menu is still shown below.
      if(MessageView.getLineCount(this.owner) == 0) {
         if(GameState.display.gameWorld.regionBottom == 0) {
            vector.addElement(new Element(strings[0], new OptionAction(this)));
         }

         // When lines are absent this entry is always added, so with regionBottom nonzero the menu
         // has just this one entry.
         vector.addElement(new Element(strings[1], new PacketSendAction(this)));
      }

      GameState.menu.show(vector, 0);
   }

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

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 16577;
            break;
         case 1:
            mask = 23720;
            break;
         case 2:
            mask = 63803;
            break;
         case 3:
            mask = 5439;
            break;
         case 4:
            mask = 19972;
            break;
         case 5:
            mask = 55339;
            break;
         default:
            mask = 13402;
            break;
         }

         // The mask cycles every seven chars and is combined with the key by XOR.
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
      decodeStrings("", 13782, strings = new String[2], 0);
      "".toCharArray()[16] ^= 19276;
      int marker = 0x4A9F2901;
   }

   public static void clears() {
   }

   static  {
      Static.regClass(102);
      cinitclone();
   }
}
