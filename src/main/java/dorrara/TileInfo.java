/*
 * Wraps a tile key and an amount. Each query looks up the key's decimal text in the ItemInfo4
 * cache and reads level, label or kind from the MenuItem3 stored there. Keys 43 to 57 take their
 * label from Constants.stringsAlt instead. The two suffix strings are decoded once at class load,
 * after regClass(270).
 */
package dorrara;

import unnamed.Static;

public final class TileInfo {
   private short key;
   private short amount;
   private static String[] strings;

   public final byte getFlag(boolean promote) {
      // The key is turned into its decimal text for the lookup; for example, key 45 looks up "45".
      MenuItem3 entry = (MenuItem3)ItemInfo4.cache.get((new StringBuffer()).append(this.key).toString());
      int level;
      // Level 1 becomes 2 only when promote is set; any other level is returned as stored,
      // narrowed to a byte.
      if ((level = entry.level) == 1 && promote) {
         level = 2;
      }

      return (byte)level;
   }

   public final String describe(int variant) {
      String label = ((MenuItem3)ItemInfo4.cache.get((new StringBuffer()).append(this.key).toString())).label;
      if (this.key >= 43 && this.key <= 57) {
         // Uses the variant row at column key minus 43; for example, key 50 reads column 7.
         label = Constants.stringsAlt[variant][this.key - 43];
      }

      // Every description ends with the first decoded string.
      return (new StringBuffer()).append(label).append(strings[0]).toString();
   }

   public final boolean isSolid() {
      boolean solid;
      int kind;
      // Kinds 1 and 2 count as solid; every other kind does not.
      if ((kind = ((MenuItem3)ItemInfo4.cache.get((new StringBuffer()).append(this.key).toString())).kind) != 1 && kind != 2) {
         solid = false;
      } else {
         solid = true;
      }

      return solid;
   }

   public final String getLabel() {
      String label = (new StringBuffer()).append(this.amount).toString();
      if (((MenuItem3)ItemInfo4.cache.get((new StringBuffer()).append(this.key).toString())).kind == 2) {
         // For kind 2 the amount is split at its last digit, with the second decoded string
         // between the parts; for example, 125 gives 12, that string, then 5.
         label = (new StringBuffer()).append(this.amount / 10).append(strings[1]).append(this.amount % 10).toString();
      }

      return label;
   }

   public final short getId() {
      return this.key;
   }

   public TileInfo(short key, short amount) {
      this.key = key;
      this.amount = amount;
   }

   private static int selectConstant(int value) {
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

   // Unmasks the encoded text, then splits it into length-prefixed entries stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 0x4CD2;
            break;
         case 1:
            mask = 0x14C3;
            break;
         case 2:
            mask = 0x3516;
            break;
         case 3:
            mask = 0x99B;
            break;
         case 4:
            mask = 0x3FC2;
            break;
         case 5:
            mask = 0x6057;
            break;
         default:
            mask = 0x1147;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;

      // Each entry is a length char followed by that many chars, stored from offset upward until
      // the input is used up.
      for(int slot = offset; pos < chars.length; ++slot) {
         char length = chars[pos++];
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // describe reads strings[0] and getLabel reads strings[1], so both slots are needed.
      strings = new String[2];
      decodeStrings("", 0x6950, strings, 0);
      "".toCharArray()[6] ^= 0x64D8;
      int packed = 0x652E5937;
   }

   public static void clears() {
   }

   static {
      Static.regClass(270);
      cinitclone();
   }
}
