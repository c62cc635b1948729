/*
 * Action that reads one entry from a shared vector, using the board's mapWidth as its index. It
 * passes Game.runTask a text built from that entry's title and count, plus a SpinTaskRunner that
 * wraps this action. Its text pieces go once into the static strings array when the class loads.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class ListEntryAction implements Action {
   public final Board2 board;
   private final Vector entries;
   private static String[] strings;

   static {
      Static.regClass(4);
      cinitclone();
   }

   public ListEntryAction(Board2 board, Vector entries) {
      this.board = board;
      this.entries = entries;
   }

   public final void run5() {
      // board.mapWidth must lie between 0 and entries.size() - 1, or elementAt throws.
      ItemInfo3 entry = (ItemInfo3)this.entries.elementAt(this.board.mapWidth);
      Game.runTask((new StringBuffer(strings[0])).append(entry.title).append(strings[1]).append(entry.count).append(strings[2]).toString(), new SpinTaskRunner(this));
   }

   private static int remapIndex(int value) {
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

   // Unpacks length-prefixed entries from the packed text into target, starting at offset.
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      // Each char is XORed with key ^ a mask picked by its position modulo 7, so position 9 uses
      // the case 2 mask.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 0x51ec;
            break;
         case 1:
            mask = 0xfe8a;
            break;
         case 2:
            mask = 0x5e5d;
            break;
         case 3:
            mask = 0xf759;
            break;
         case 4:
            mask = 0x565c;
            break;
         case 5:
            mask = 0x8051;
            break;
         default:
            mask = 0xed69;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Each unmasked char read as a length is followed by that many chars, so chars 2,a,b,1,c
      // yield "ab" then "c"; target needs room from offset on.
      for(int entry = offset; pos < chars.length; ++entry) {
         char length = chars[pos++];
         target[entry] = (new String(chars, pos, length)).intern();
         pos += length;
      }
   }

   public static void cinitclone() {
      // Three slots, one for each of strings[0] to strings[2] used by run5.
      strings = new String[3];
      decodeStrings("", 9781, strings, 0);
      "".toCharArray()[8] ^= 10402;
      int i = 0x7070 << 16 | 7283;
   }

   public static void clears() {
   }
}
