/*
 * Holds one animation frame's geometry, timing and pixel data, plus a shared names table and a
 * shared cache. When the class loads, it registers with Static.regClass and then runs cinitclone.
 * cinitclone decodes twenty strings into a private array and copies them into the public names
 * array, so names is filled before any instance is made.
 */
package game.dorrara2;

import c.Static;

import java.util.Hashtable;
import java.util.Vector;

public final class FrameData2 {
   
   public short frameX;
   public short frameY;
   public short frameWidth;
   public short frameHeight;
   public short offsetX;
   public short offsetY;
   public short delay;
   public int count;
   public String label;
   public short[] pixels;
   public byte loops;
   public byte mirror;
   public byte layer;
   public short flags;
   public static String[] names;
   public static Hashtable cache;
   private static String[] strings;

   static {
      Static.regClass(237);
      cinitclone();
   }

   /**
    * A new frame starts with zero delay and no loops, and its pixels array has ten entries
    * whatever the frame's size.
    */
   public FrameData2() {
      this.delay = 0;
      this.pixels = new short[10];
      this.loops = 0;
      new Vector();
   }

   public static void clears() {}
   
   private static int pickSize(int selector) {
		switch (selector) {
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
	
   // XOR-decodes length-prefixed strings into target starting at offset
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      // Each char is XORed with the key and with a mask chosen by its index modulo 7, so the masks
      // repeat every seven chars. The decoded chars are then read as runs, each a length char
      // followed by that many chars, and each run is interned into the next slot from offset.
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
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

         chars[index] ^= key ^ mask;
      }

      int index = 0;

      // The target must have room for every run, and a length that runs past the end of the chars
      // makes the String constructor throw.
      for(int slot = offset; index < chars.length; ++slot) {
         char length = chars[index++];
         target[slot] = (new String(chars, index, length)).intern();
         index += length;
      }

   }

   public static void cinitclone() {
      // Twenty slots, to match the twenty copies into names below.
      strings = new String[20];
      decodeStrings("", 35479, strings, 0);
      "".toCharArray()[9] ^= 13757;
      int marker = 27975 << 16 | 2233;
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
}
