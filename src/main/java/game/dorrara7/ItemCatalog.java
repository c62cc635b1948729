/*
 * Holds an item's public data fields: name, size, sprite and frame numbers, ten slots, timeout and
 * flags. Loading the class registers id 237 with Static and then runs cinitclone. cinitclone
 * decodes a twenty-entry string table, publishes a copy of it as names, and creates the shared
 * cache.
 */
package game.dorrara7;

import h.Static;

import java.util.Hashtable;
import java.util.Vector;

public final class ItemCatalog {
   public String itemName;
   public short width;
   public short height;
   public short spriteId;
   public short startFrame = 0;
   /**
    * Always ten entries, all zero until written elsewhere.
    */
   public short[] slots = new short[10];
   public byte kind;
   public short timeout;
   public byte mark = 0;
   public static Hashtable cache;
   public int timestamp;
   public byte flags;
   public short frameCount;
   private static String[] strings;
   public short offsetX;
   public short offsetY;
   public static String[] names;
   static {
      Static.regClass(237);
      // cinitclone is public, so calling it again swaps in fresh names and cache objects and drops
      // whatever the old cache held.
      cinitclone();
   }

   public ItemCatalog() {
      new Vector();
   }

   public static void cinitclone() {
      // Sized for the twenty entries copied below; decodeStrings writes from index 0, one entry
      // per record.
      strings = new String[20];
      decodeStrings("", 35479, strings, 0);
      "".toCharArray()[9] ^= 0x35BD;
      // names gets its own array holding the same twenty references, so later writes to names
      // leave strings unchanged.
      String[] list = new String[20];
      list[0] = strings[0];
      list[1] = strings[1];
      list[2] = strings[2];
      list[3] = strings[3];
      list[4] = strings[4];
      list[5] = strings[5];
      list[6] = strings[6];
      list[7] = strings[7];
      list[8] = strings[8];
      list[9] = strings[9];
      list[10] = strings[10];
      list[11] = strings[11];
      list[12] = strings[12];
      list[13] = strings[13];
      list[14] = strings[14];
      list[15] = strings[15];
      list[16] = strings[16];
      list[17] = strings[17];
      list[18] = strings[18];
      list[19] = strings[19];
      names = list;
      cache = new Hashtable();
   }

   // Decodes a packed string table: each char is XORed with a rotating mask, then read as length-prefixed entries.
   private static void decodeStrings(String packed, int key, String[] out, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every seven characters and is combined with key, so for example
         // position 8 uses the same mask as position 1.
         switch(pos % 7) {
         case 0:
            mask = 30591;
            break;
         case 1:
            mask = 50129;
            break;
         case 2:
            mask = 23318;
            break;
         case 3:
            mask = 6113;
            break;
         case 4:
            mask = 36921;
            break;
         case 5:
            mask = 18532;
            break;
         default:
            mask = 25547;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Each record is one length char followed by that many chars, so pos moves ahead by length +
      // 1. out must have room for every record from offset on, and a length that runs past the end
      // makes the String constructor throw.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos];
         ++pos;
         // intern makes equal entries share one instance.
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }
}
