/*
 * Action bound to a TextListScreen2 that checks the list's cursor before acting on the selected
 * line. When perform runs with the cursor on an existing line, it raises a confirmation with
 * strings[0] and a ClearSelectionTask2 built from this panel, which takes over once the user
 * answers. Any other cursor position shows strings[1] as an alert instead. Both strings are filled
 * once, during class initialization, by decodeStrings.
 */
package game.dorrara;

import b.Static;

public final class ChatPanel implements Action {
   public final TextListScreen2 list;
   private static String[] strings;
   static {
      Static.regClass(228);
      cinitclone();
   }


   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 33006, strings, 0);
      "".toCharArray()[10] ^= 28468;
      int i = 0x51b3275d;
   }

   public ChatPanel(TextListScreen2 list) {
      this.list = list;
   }

   public final void perform() {
      // The cursor must lie in [0, size). For example, with 3 lines a cursor of 0 to 2 asks for
      // confirmation, while -1 or 3 falls through to the alert.
      if (this.list.cursor >= 0 && this.list.cursor < this.list.lines.size()) {
         Game.showConfirm(strings[0], new ClearSelectionTask2(this));
      } else {
         Game.showAlert(strings[1]);
      }
   }

   private static int pickValue(int key) {
      switch(key) {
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

   // XOR-decodes length-prefixed strings into dest, starting at startIdx
   private static void decodeStrings(String encoded, int xorMask, String[] dest, int startIdx) {
      // Each char is XORed with xorMask combined with one of seven constants picked by idx % 7, so
      // the key pattern repeats every seven characters.
      char[] chars = encoded.toCharArray();
      int idx = 0;

      int mask;
      for(; idx < chars.length; ++idx) {
         mask = xorMask;
         switch(idx % 7) {
         case 0:
            mask ^= 2524;
            break;
         case 1:
            mask ^= 45619;
            break;
         case 2:
            mask ^= 59321;
            break;
         case 3:
            mask ^= 7745;
            break;
         case 4:
            mask ^= 7728;
            break;
         case 5:
            mask ^= 63046;
            break;
         default:
            mask ^= 8582;
            break;
         }

         chars[idx] ^= mask;
      }

      int pos = 0;
      int outIdx = startIdx;

      // The decoded chars form records: one char holding a length n, then n chars that become the
      // next interned string in dest. For example, a length char of 2 followed by two chars yields
      // one two-character entry and moves pos on by 3.
      while(pos < chars.length) {
         mask = chars[pos++];
         dest[outIdx++] = (new String(chars, pos, mask)).intern();
         pos += mask;
      }

   }

   public static void clears() {
   }
}
