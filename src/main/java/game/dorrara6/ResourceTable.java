/*
 * Holds resource parameters (size, pivot, origin, counts and a short array) along with a
 * class-wide name table and a shared Hashtable cache. When the class loads it registers itself,
 * then cinitclone decodes twenty strings, copies them into names and creates the cache. Instances
 * start with flags 0, mode 0 and a ten-slot data array.
 */
package game.dorrara6;

import g.Static;

import java.util.Hashtable;
import java.util.Vector;

public final class ResourceTable {

   public static String[] names;
   public short width;
   public short height;
   public short pivotX;
   public short pivotY;
   public short originX;
   public short originY;
   public short flags;
   public int count;
   public short[] data;
   public String label;
   public byte kind;
   public short length;
   public byte mode;
   public byte state;
   public static Hashtable cache;
   private static String[] strings;

   static {
      Static.regClass(237);
      cinitclone();
   }


   public ResourceTable() {
      this.flags = 0;
      // Fixed at length 10, so writers must stay within indexes 0..9.
      this.data = new short[10];
      this.mode = 0;
      new Vector();
   }

   private static int pickCase(int value) {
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

   /**
    * Uses the same scheme as the other classes with its own seven masks: each char is XORed with
    * the key and the mask for pos % 7, and the entries then fill target from offset on.
    */
   private static void initStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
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

         chars[pos] = (char)(chars[pos] ^ mask ^ key);
      }

      // each entry is a length char followed by that many chars
      int cursor = 0;

      for(int slot = offset; cursor < chars.length; ++slot) {
         int length = chars[cursor++];
         target[slot] = (new String(chars, cursor, length)).intern() ;
         cursor += length;
      }

   }

   public static void cinitclone() {
      // Sized for exactly twenty entries; packed data yielding more would overflow the array.
      strings = new String[20];
      initStrings("", 35479, strings, 0);
      "".toCharArray()[9] ^= 13757;
      int mixed = 1833371833;
      // names is a separate array holding the same twenty references, so replacing a slot in names
      // leaves strings unchanged.
      names = new String[]{strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15], strings[16], strings[17], strings[18], strings[19]};
      // The cache is created empty once per class load; clears does not touch it.
      cache = new Hashtable();
   }

   public static void clears() {}
}
