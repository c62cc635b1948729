/*
 * Action that, when run, passes the owner session's pending items to the packet sender, shows a
 * notice whose text comes from a decoded message table, and then empties the pending list. The
 * table is built once, during class initialisation, after the class registers with Static:
 * decodeStrings unmasks a character string and splits it into length-prefixed entries.
 */
package dorrara;

import unnamed.Static;

public final class ClearSelectionAction4 implements Action {
   private ConfirmCommand owner;
   /**
    * Filled by cinitclone with one decoded entry, which run5 reads as the notice text.
    */
   private static String[] confirmMessages;

   public ClearSelectionAction4(ConfirmCommand owner) {
      this.owner = owner;
   }

   public final void run5() {
      PacketSender.getInstance().sendConditionalList(1, this.owner.session.pendingItems);
      Game.showNoticeBox(confirmMessages[0], false);
      // The list is cleared only after the send call and the notice, so the send is given the
      // items still in place.
      this.owner.session.pendingItems.removeAllElements();
   }

   /**
    * Returns the index itself for 1 through 5 and 0 for anything else; for example 3 gives 3 and 9
    * gives 0.
    */
   private static int lookupClearValue(int index) {
      switch(index) {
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

   // XOR-decodes length-prefixed strings from encoded into target, starting at offset
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      int pos;
      char mask;
      // Each character is XORed with the key and with one of seven masks chosen by position modulo
      // 7, so position 8 uses the same mask as position 1.
      for(pos = 0; pos < chars.length; ++pos) {
         switch(pos % 7) {
            case 0:
               mask = 0xf446;
               break;
            case 1:
               mask = 0xf1ad;
               break;
            case 2:
               mask = 0x687c;
               break;
            case 3:
               mask = 0x922f;
               break;
            case 4:
               mask = 0x2424;
               break;
            case 5:
               mask = 0xd64c;
               break;
            default:
               mask = 0x344a;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Each entry is a length character followed by that many characters, and entries fill target
      // from offset upward, so target must have a slot past offset for every entry.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         // Interning makes equal decoded strings share one instance.
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }

   public static void cinitclone() {
      confirmMessages = new String[1];
      decodeStrings("", 0x9d2f, confirmMessages, 0);
      "".toCharArray()[12] ^= 0x30c7;
      int mask = 0x31ba0000 | 0x2716;
   }

   static {
      // Registration runs before the message table is built, once, when the class is first
      // initialised.
      Static.regClass(254);
      cinitclone();
   }
}
