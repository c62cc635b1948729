/*
 * Validates and submits a trade held on a Board2. It checks two amounts against thresholds,
 * collects the board's slot entries with slot 2 first, and packs the offered item counts into a
 * six-byte array. Both go out through PacketSender2. Afterwards it shows a notice, empties every
 * slot and the offered list, and reloads the owner's trade panel so it shows the cleared state.
 * Messages come from the strings table filled by the static initializer.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class ConfirmTradeAction implements Action {
     public ConfirmTradeAction(Board2 game2) {
          this.game2 = game2;
     }

     public final void execute() {
          // getAmount(true) must reach 5 and getAmount(false) must reach Board2.minAmount; failing
          // either shows a message and sends nothing.
          if (game2.getAmount(true) < 5) {
               Game2.showMessage(strings[0]);
               return;
          }
          if (game2.getAmount(false) < Board2.minAmount) {
               // The message is strings[1], then the minimum, then strings[2]; with minAmount 20
               // the number 20 sits between the two strings.
               Game2.showMessage(new StringBuffer(strings[1]).append(Board2.minAmount).append(strings[2]).toString());
               return;
          }
          Vector items = new Vector();
          // Slot 2 is added first and skipped in the loop, so the list holds slot 2 and then the
          // other non-null slots in index order; null slots are left out.
          if (Board2.getSlots(game2)[2] != null) {
               items.addElement(Board2.getSlots(game2)[2]);
          }
          int start = 0;
          for (int i = start; i < Board2.getSlots(game2).length; i++) {
               if (i != 2 && Board2.getSlots(game2)[i] != null) {
                    items.addElement(Board2.getSlots(game2)[i]);
               }
          }

          // Each offered item writes its count, cut to a byte, at the position named by the last
          // digit of its sprite name, so a name ending in 3 writes coins[2]. Positions without an
          // item stay 0, a later item with the same digit overwrites an earlier one, and a final
          // digit outside 1 to 6 throws.
          byte coins[] = new byte[6];
          int size = game2.offeredItems.size();
          for (int i = 0; i < size; i++) {
               ItemRecord ii = (ItemRecord) game2.offeredItems.elementAt(i);
               PlayerStats si = Resources.findSprite(ii.itemId);
               // the last digit of the name selects the 1-based position in the array
               coins[Integer.parseInt(si.name.substring(si.name.length() - 1)) - 1] = (byte)ii.count;
          }

          PacketSender2.getInstance().sendListAndBytes(items, coins);
          Game2.showNotice(strings[3], false);

          // Clearing comes after the send, so the packet carries the entries before the board
          // drops them.
          for (int i = 0; i < Board2.getSlots(game2).length; i++) {
               Board2.getSlots(game2)[i] = null;
          }

          if (game2.offeredItems != null) {
               game2.offeredItems.removeAllElements();
          }
          // The reload comes last, so the panel sees the emptied slots and offered list.
          game2.owner.tradePanel.reload();

     }

     private static int pickSlotOffset(int optionId) {
          switch (optionId) {
               case 1:
                    return 940 - 939;
               case 2:
                    return 237 - 235;
               case 3:
                    return 428 - 425;
               case 4:
                    return 936 - 932;
               case 5:
                    return 356 - 351;
               default:
                    return 372 - 372;
          }
     }

     private Board2 game2;

     private static String strings[];

     static {
          Static.regClass(291);
          cinitclone();
     }

     // Decoded data is a sequence of entries, each a length char followed by that many chars.
     private static void decryptStrings(String strEncripted, int key, String array[], int size) {
          char crypted[] = strEncripted.toCharArray();
          // Every char is XORed with key and with one of seven fixed chars chosen by i % 7; the
          // second loop then splits the result into length-prefixed entries stored from index
          // size.
          for (int i = 0; i < crypted.length; i++) {
               char key2 = '\0';
               switch (i % 7) {
                    case 0:
                         key2 = (char) 0xcf81;
                         break;
                    case 1:
                         key2 = (char) 0xde73;
                         break;
                    case 2:
                         key2 = (char) 0x390d;
                         break;
                    case 3:
                         key2 = (char) 0xec74;
                         break;
                    case 4:
                         key2 = (char) 0x8e90;
                         break;
                    case 5:
                         key2 = (char) 0x156f;
                         break;
                    default:
                         key2 = (char) 0x97c1;
               }
               crypted[i] ^= key ^ key2;
          }

          for (int i = 0; i < crypted.length;) {
               int len = crypted[i++];
               array[size++] = new String(crypted, i, len).intern();
               i += len;
          }

     }

     public static void cinitclone() {
          // There are four entries, and execute reads indices 0 to 3.
          ConfirmTradeAction.strings = new String[4];
          decryptStrings("", 38252, ConfirmTradeAction.strings, 0);
          char ch[] = "".toCharArray();
          ch[11] ^= 17465;
          int l = 850 << 16 | 0x5674;
     }

     public static void clears() {
     }
}
