/*
 * An Action that, when run, takes the row selected on a Board, fetches the ItemInfo2 at the same
 * index in its Vector, and builds a message from three table strings around the item's title and
 * count. It hands that message to SCW.showConfirmDialog with a ReportCommand wrapping this action.
 * The class's static block registers id 111 with Static and fills the string table once, before
 * any instance exists.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class ItemAction implements Action {
      public final Board list;
      private final Vector entries;
      private static String[] strings;

      static {
            Static.regClass(111);
            cinitclone();
      }

      public ItemAction(Board board, Vector items) {
            this.list = board;
            this.entries = items;
      }

      public final void execute() {
            // The board's selectedIndex is used directly as a Vector index, so board rows and
            // entries must line up one to one; an out-of-range index makes elementAt throw.
            ItemInfo2 item = (ItemInfo2)this.entries.elementAt(this.list.selectedIndex);
            StringBuffer msg = new StringBuffer(strings[0]);
            msg.append(item.title).append(strings[1]).append(item.count).append(strings[2]).toString();
            SCW.showConfirmDialog(msg.toString(), new ReportCommand(this));
      }

      /**
       * Values 1 to 5 map to themselves and anything else, including 0, negatives and 6 or more,
       * maps to 0; for example 7 gives 0.
       */
      private static int indexOrZero(int value) {
            switch (value) {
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

      // entries are stored as a length char followed by that many chars, masked with a rolling key
      private static void decodeStrings(String data, int key, String[] target, int offset) {
            // Each char is XORed with the key and a mask chosen by its position modulo 7, so the
            // same call reverses the masking; index 9 uses mask 8099, giving chars[9] ^ (26822 ^
            // 8099).
            char[] chars = data.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                  int mask;
                  switch (index % 7) {
                        case 0:
                              mask = 49929;
                              break;
                        case 1:
                              mask = 35515;
                              break;
                        case 2:
                              mask = 8099;
                              break;
                        case 3:
                              mask = 34221;
                              break;
                        case 4:
                              mask = 62762;
                              break;
                        case 5:
                              mask = 5333;
                              break;
                        default:
                              mask = 35402;
                              break;
                  }
                  chars[index] ^= key ^ mask;
            }
            int pos = 0;
            int slot = offset;
            while (pos < chars.length) {
                  char length = chars[pos];
                  pos++;
                  // The leading char is read as a count, and that many following chars become one
                  // interned entry in the next slot.
                  target[slot] = new String(chars, pos, length).intern();
                  pos += length;
                  slot++;
            }
      }

      public static void cinitclone() {
            strings = new String[3];
            decodeStrings("", 26822, strings, 0);
            "".toCharArray()[12] ^= 15622;
            int filler = 26621 << 16 | 12302;
      }

      public static void clears() {}

}
