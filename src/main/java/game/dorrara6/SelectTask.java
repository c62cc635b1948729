/*
 * Sends the player's selection and then locks the menu while awaiting a reply. It sends the
 * focused item's mode, the item and extra vectors, the index and -1 as one request. It then pauses
 * the session, records strings[0] as its active3 text, disables MenuScreen4 and shows that same
 * text. strings is filled once when the class loads.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class SelectTask implements Action {

   private ItemListCommand owner;
   private final Vector items;
   private final int index;
   private final Vector extras;
   private static String[] strings;


   public SelectTask(ItemListCommand owner, Vector items, int index, Vector extras) {
      this.owner = owner;
      this.items = items;
      this.index = index;
      this.extras = extras;
   }

   public final void run2() {
      // The request goes out before any local state changes; the -1 is passed as the last
      // argument.
      PacketSender.getInstance().sendParsedPairs(MenuScreen4.focusedItem.mode, this.items, this.index, this.extras, -1);
      // From here on the session is paused and MenuScreen4 is disabled, so further selections are
      // blocked until other code re-enables them.
      this.owner.session.paused = true;
      this.owner.session.active3 = strings[0];
      MenuScreen4.enabled = false;
      Game.showMessage(strings[0]);
   }

   private static int pickValue(int value) {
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

   // Decodes length-prefixed strings, XORing each char with the key and a position-dependent mask.
   private static void xorStrings(String packed, int key, String[] out, int start) {
      char[] chars = packed.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 36789;
            break;
         case 1:
            mask = 53355;
            break;
         case 2:
            mask = 45972;
            break;
         case 3:
            mask = 24402;
            break;
         case 4:
            mask = 16788;
            break;
         case 5:
            mask = 53375;
            break;
         default:
            mask = 55035;
         }

         // Each char is XORed with key^mask, where the mask cycles every seven positions.
         chars[i] ^= (char)(key ^ mask);
      }

      int pos = 0;
      int slot = start;

      // Length-prefixed records are stored in consecutive slots starting at start.
      while(pos < chars.length) {
         char length = chars[pos++];
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   static {
      // Registers class id 22, then fills strings before any run2 call can read it.
      Static.regClass(22);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      // One slot, the only index run2 uses.
      String[] decoded = new String[1];
      xorStrings("", 63545, decoded, 0);
      strings = decoded;
      "".toCharArray()[8] ^= 32273;
      int mask = 16680 << 16 | 3876;
   }
}
