/*
 * Menu action guarded by the cursor of an ItemCursorScreen. A cursor inside the entry list leads
 * to a confirmation whose follow-up is a CommandSendTask built around this panel; any other cursor
 * shows a plain message. Both texts come from a two-entry string table that the static initializer
 * fills by calling cinitclone, which unpacks it through decodeStrings.
 */
package dorrara.game;

import i.Static;

public final class ChatPanel implements MenuAction {
   public final ItemCursorScreen menuModel;
   private static String[] strings;

   public ChatPanel(ItemCursorScreen menuModel) {
      this.menuModel = menuModel;
   }

   public final void perform() {
      // The cursor counts as valid only from 0 to entries.size() - 1, so -1, or an index left over
      // after the entries shrink, takes the message branch.
      if(this.menuModel.cursor >= 0 && this.menuModel.cursor < this.menuModel.entries.size()) {
         Game.showConfirm(strings[0x312 ^ 0x299 ^ 679 - 284], new CommandSendTask(this));
      } else {
         Game.showMessage(strings[681 - 550 - (227 - 97)]);
      }
   }

   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 699 - 309 ^ 0x187;
      case 2:
         return 705 - 418 ^ 0x11d;
      case 3:
         return 822 - 330 ^ 0x1ef;
      case 4:
         return 643 - 639;
      case 5:
         return 0x305 ^ 0x300;
      default:
         return 622 - 622;
      }
   }

   // Unmasks the packed table in place, then splits it into entries that each start with their length.
   private static void decodeStrings(String packed, int key, String[] out, int pos) {
      char[] chars;
      int length = (chars = packed.toCharArray()).length;

      int value;
      int i;
      for(i = 773 - 773; i < length; ++i) {
         // i % 7 picks one of seven mask values, and each is XORed with key before it flips the
         // char.
         switch(i % (906 - 899)) {
         case 0:
            value = 2530 - 51 ^ 0x73;
            break;
         case 1:
            value = 0x9e ^ 0xb2ad;
            break;
         case 2:
            value = 0x1cb ^ 0xe672;
            break;
         case 3:
            value = 8207 - 40 ^ 0x1a6;
            break;
         case 4:
            value = 8082 - 137 ^ 0x139;
            break;
         case 5:
            value = 63050 - 4;
            break;
         default:
            value = 8755 - 363 ^ 0x14e;
         }

         chars[i] ^= key ^ value;
      }

      length = chars.length;
      i = pos;

      // Each entry's length is read from the char just before it, so unmasked chars
      // [2,'a','b',1,'c'] with pos 0 give out[0]="ab" and out[1]="c".
      for(pos = 0x161 ^ 0x161; pos < length; i++) {
         value = chars[pos++];
         out[i] = (new String(chars, pos, value)).intern();
         pos += value;
      }

   }

   public static void clears() {
   }


   static {
      Static.regClass(228);
      cinitclone();
   }


   public static void cinitclone() {
      strings = new String[(0x3b3 ^ 0x3cf) - (359 - 213 ^ 0xe8)];
      decodeStrings("", 33870 - 824 - (151 - 18 ^ 0x42) ^ (0x25 ^ 0x84), strings, 689 - 516 - (797 - 403 ^ 0x127));
      "".toCharArray()[0x204 ^ 0x20e] ^= 29366 - 898 + 0 * 0;
      int seed = 21073 - 158 << (0x18a ^ 0x19a) | 9995 - 66 ^ 0x194;
   }
}
