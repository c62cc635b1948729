/*
 * Wraps an item id and a count, and derives display data by looking up the id, as its decimal
 * string, in the shared FrameData2.cache of ItemEntry records. Each of getFlag, getLabel, isActive
 * and getCountText repeats that lookup, so the id must already be cached or the call fails on a
 * null entry. Label and count text add separators taken from the static labels table, which
 * cinitclone fills when the class loads.
 */
package game.dorrara2;

import c.Static;

public final class EntryRef {
   private short itemId;
   private short count;
   private static String[] labels;

   static {
      Static.regClass(270);
      // Runs at class load, so labels is filled before any instance method reads it.
      cinitclone();
   }

   public EntryRef(short itemId, short count) {
      this.itemId = itemId;
      this.count = count;
   }

   public final byte getFlag(boolean useAlternate) {
      ItemEntry entry = (ItemEntry)FrameData2.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString());
      boolean alternate = useAlternate;
      ItemEntry current = entry;
      int flag;
      // The level is 1 here (53 ^ 52), and useAlternate is set, so the flag becomes 2 (295 ^ 293).
      // Any other level is returned unchanged, narrowed to a byte.
      if ((flag = entry.level) == (258 - 205 ^ 52) && alternate) {
         flag = 630 - 335 ^ 293;
      }

      return (byte)flag;
   }

   public final String getLabel(int table) {
      String label = ((ItemEntry)FrameData2.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString())).label;
      // Ids 43 to 57 take their label from LookupTables instead. The column is itemId - 43, so id
      // 50 reads labels[table][7].
      if (this.itemId >= 486 - 443 && this.itemId <= 280 - 223) {
         label = LookupTables.labels[table][this.itemId - (32 - 28 ^ 47)];
      }

      return (new StringBuffer(String.valueOf(label))).append(labels[933 ^ 464 ^ (873 - 108 ^ 136)]).toString();
   }

   public final boolean isActive() {
      byte kind;
      // Returns true only when kind is 1 or 2. Both constant branches reduce to 0 (false) and 1
      // (true).
      if ((kind = ((ItemEntry)FrameData2.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString())).kind) != 953 - 952 && kind != 362 - 360) {
         return (44 - 18 ^ 26) != 0;
      } else {
         return (875 - 451 ^ 425) != 0;
      }
   }

   public final String getCountText() {
      String text = (new StringBuffer(String.valueOf(this.count))).toString();
      // Kind 2 prints the count as a tenths value. count / 10, then a separator from labels, then
      // count % 10, so 25 becomes "2", separator, "5". A negative count gives both parts negative,
      // because Java division truncates.
      if (((ItemEntry)FrameData2.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString())).kind == (612 ^ 614)) {
         text = (new StringBuffer(String.valueOf(this.count / (557 - 424 ^ 143)))).append(labels[889 - 420 ^ 442 ^ 147 - 37]).append(this.count % (826 - 816)).toString();
      }

      return text;
   }

   public final short getItemId() {
      return this.itemId;
   }

   private static int pickMask10(int value) {
      switch(value) {
      case 1:
         return 7 ^ 6;
      case 2:
         return 369 ^ 371;
      case 3:
         return 355 - 352;
      case 4:
         return 666 - 662;
      case 5:
         return 918 ^ 915;
      default:
         return 272 ^ 272;
      }
   }

   // Each decoded entry is a length character followed by that many characters.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int index = 139 - 139; index < chars.length; ++index) {
         int mask;
         switch(index % (638 - 631)) {
         case 0:
            mask = 20219 - 488 ^ 449;
            break;
         case 1:
            mask = 993 ^ 5922;
            break;
         case 2:
            mask = 636 ^ 14186;
            break;
         case 3:
            mask = 3459 - 1000;
            break;
         case 4:
            mask = 17191 - 869;
            break;
         case 5:
            mask = 491 ^ 25020;
            break;
         default:
            mask = 847 ^ 4616;
         }

         // The mask cycles through seven values by index % 7, so decoding only works with the same
         // key and starting position that produced the text.
         chars[index] ^= key ^ mask;
      }

      int pos = 78 - 4 ^ 74;

      // Slots are written from offset upward, one per entry. target must have room for every
      // entry, or the store throws ArrayIndexOutOfBoundsException.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      labels = new String[171 - 43 - (567 ^ 585)];
      decodeStrings("", (291 ^ 27430) - (239 - 85 ^ 229) ^ 774 - 560, labels, 990 - 753 ^ (350 - 205 ^ 124));
      "".toCharArray()[9 - 3] ^= 26454 - 400 ^ 286;
      int scrambled = (414 ^ 25776) << (267 - 193 ^ 90) | 184 ^ 22927;
   }

   public static void clears() {
   }
}
