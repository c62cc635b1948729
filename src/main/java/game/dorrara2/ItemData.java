/*
 * Holds an item's name, caption, count and a grid shape chosen from its style string. The
 * constructor compares `style` with the one entry of `stringTable`: a match gives kind and size 2
 * by 2, anything else 3 by 3. Only `name`, `style`, `caption` and `count` affect the fields. The
 * static block registers the class and decodes `stringTable` before any instance can be built.
 */
package game.dorrara2;

import c.Static;

public final class ItemData {

   public String name;
   public String caption;
   public short kind;
   public short columns;
   public short rows;
   public short count;
   public short flags;
   private static String[] stringTable;


   public ItemData(byte type, String name, String style, String info, String detail, String caption, int count, int extra) {
      this.name = name;
      this.caption = caption;
      // `style` must be non-null, since `equals` is called on it; any string other than
      // `stringTable[0]`, including a case variant, takes the 3 by 3 branch.
      if(style.equals(stringTable[0])) {
         this.kind = (short)2;
         this.columns = (short)2;
         this.rows = (short)2;
      } else {
         this.kind = (short)3;
         this.columns = (short)3;
         this.rows = (short)3;
      }

      // Narrowed to `short`, so counts above 32767 wrap; for example, 40000 becomes -25536.
      this.count = (short)count;
      this.flags = (short)0;
   }

   private static int transformCount(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }

   /**
    * Same scheme as the other decoders: each char is XORed with `key` XOR one of seven position
    * masks, and the text is then split into length-prefixed entries.
    */
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 7162;
            break;
         case 1:
            mask = 9082;
            break;
         case 2:
            mask = 41972;
            break;
         case 3:
            mask = 31961;
            break;
         case 4:
            mask = 34982;
            break;
         case 5:
            mask = 14487;
            break;
         default:
            mask = 55271;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      // Each entry is a length char followed by that many chars.
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Only one slot is allocated, so the decoded data must hold exactly one entry, or the store
      // overflows the array.
      stringTable = new String[1];
      decodeStrings("", 7534, stringTable, 0);
      "".toCharArray()[12] ^= 19154;
      int mixed = 0x7856 << 16 | 0x5a57;
   }

   public static void clears() {
   }

   static {
      // Registration under id 18 comes before `cinitclone`, which the constructor relies on for
      // `stringTable`.
      Static.regClass(18);
      cinitclone();
   }
}
