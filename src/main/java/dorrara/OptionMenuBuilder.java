/*
 * Rebuilds the shared game menu from a MessageListScreen and passes 0 to setItems. When the
 * screen's selected index is not 0, the first entry uses the first table string and a
 * QueueRemoveTask. An entry with the second string and a TaskRunner is always added last. Both
 * tasks receive this builder, so they can read the screen through the public game field. The two
 * labels are decoded once at class load after regClass(269).
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class OptionMenuBuilder implements Action {
   private static String[] strings;
   public final MessageListScreen game;

   public final void run5() {
      Vector items = new Vector();
      // At index 0 the menu holds only one entry; any other index gives two, with the removal
      // entry first.
      if (MessageListScreen.getSelectedIndex(this.game) != 0) {
         items.addElement(new Widget(strings[0], new QueueRemoveTask(this)));
      }

      items.addElement(new Widget(strings[1], new TaskRunner(this)));
      GameMenuScreen.instance.setItems(items, 0);
   }

   public OptionMenuBuilder(MessageListScreen game) {
      this.game = game;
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

      // The mask cycles by position modulo 7 and is XORed with the key, so each char's result
      // depends on both the key from cinitclone and its own position.
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 0x68CD;
            break;
         case 1:
            mask = 0x336E;
            break;
         case 2:
            mask = 0x47AB;
            break;
         case 3:
            mask = 0x1D19;
            break;
         case 4:
            mask = 0x44B;
            break;
         case 5:
            mask = 0xB021;
            break;
         default:
            mask = 0x4939;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;

      // Entries are read as a length char plus that many chars, filling target from offset onward
      // until every char is consumed.
      for(int slot = offset; pos < chars.length; ++slot) {
         char length = chars[pos++];
         // intern makes equal decoded labels share one String instance.
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // Sized for two entries, which run5 reads as strings[0] and strings[1].
      strings = new String[2];
      decodeStrings("", 0xE406, strings, 0);
      "".toCharArray()[11] ^= 0x4138;
      int packed = 0x24F40BAC;
   }

   public static void clears() {
   }

   static {
      Static.regClass(269);
      cinitclone();
   }
}
