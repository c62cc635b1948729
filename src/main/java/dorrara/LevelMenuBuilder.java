/*
 * Fills the shared game menu with two entries and passes 2 to setItems. Each label is the first
 * table string followed by 7 or 9, and each entry is wired to a ResourceSoundTask carrying its
 * position and this builder's index. The table is a one-entry static array, filled once at class
 * load after regClass(268).
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class LevelMenuBuilder implements Action {
   private static String[] strings;
   private final int index;

   public final void run5() {
      Vector items = new Vector();

      // i takes the values 0 and 1, so 7 + i * 2 yields the suffixes 7 and 9.
      for(int i = 0; i < 2; ++i) {
         items.addElement(new Widget(new StringBuffer(strings[0]).append(7 + i * 2).toString(), new ResourceSoundTask(this, i, this.index)));
      }

      GameMenuScreen.instance.setItems(items, 2);
   }

   /**
    * The game argument is not kept; only index is stored for the tasks.
    */
   public LevelMenuBuilder(GameState3 game, int index) {
      this.index = index;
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

      // Each char is XORed with the key and with one of seven masks chosen by position modulo 7,
      // so positions 0 and 7 share a mask.
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 0xF6FF;
            break;
         case 1:
            mask = 0x6898;
            break;
         case 2:
            mask = 0x207C;
            break;
         case 3:
            mask = 0x1FD2;
            break;
         case 4:
            mask = 0x5A63;
            break;
         case 5:
            mask = 0x7A86;
            break;
         default:
            mask = 0x9AB5;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;

      // After unmasking, each entry is one length char followed by that many chars; slots fill
      // upward from offset until the input runs out, and a target too short for the entries throws
      // ArrayIndexOutOfBoundsException.
      for(int slot = offset; pos < chars.length; ++slot) {
         char length = chars[pos++];
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
      }

   }

   /**
    * Allocates room for the one label run5 reads, then decodes into it with key 0xD4B2.
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 0xD4B2, strings, 0);
      "".toCharArray()[3] ^= 0x612A;
      int packed = 0x501A7E73;
   }

   public static void clears() {
   }

   static {
      Static.regClass(268);
      cinitclone();
   }
}
