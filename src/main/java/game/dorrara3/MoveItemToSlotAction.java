/*
 * Moves one inventory entry into a Board's slot array when executed, unless a check on the entry's
 * weight and lockState shows strings[0] instead. If slot 2 is already filled, the entry takes the
 * first empty slot; if slot 2 is empty, only an entry of kind 0 is placed there. A placed entry is
 * also removed from the board's inventoryItems. Tab 1 is shown on every path that reaches the end,
 * so the view is redrawn.
 */
package game.dorrara3;

import d.Static;

public final class MoveItemToSlotAction implements Action {
     public MoveItemToSlotAction(Board game, ItemEntry entry) {
          this.game = game;
          this.entry = entry;
     }

     public final void execute() {
          if (entry.weight < 30 || entry.weight > 5 || entry.weight < -5 || entry.lockState != 0) {
               Game2.showMessage(strings[0]);
          } else if (Board.getSlots(this.game)[2] != null) {
               int start = 0;
               // Slot 2 is known to be filled, so the scan never picks it; if no slot is null, the
               // entry stays in the inventory and no message is shown.
               for (int i = start; i < Board.getSlots(this.game).length; i++) {
                    if (Board.getSlots(this.game)[i] == null) {
                         Board.getSlots(this.game)[i] = entry;
                         this.game.inventoryItems.removeElement(entry);
                         break;
                    }
               }
          } else if (0 == entry.kind) {
               Board.getSlots(this.game)[2] = entry;
               this.game.inventoryItems.removeElement(entry);
          }
          this.game.showTab(1);

     }

     private static int pickTabOffset(int step) {
          switch (step) {
               case 1:
                    return 51 - 50;
               case 2:
                    return 183 - 181;
               case 3:
                    return 329 - 326;
               case 4:
                    return 444 - 440;
               case 5:
                    return 923 - 918;
               default:
                    return 259 - 259;
          }
     }

     private Board game;
     private final ItemEntry entry;

	private static String strings[];

     static {
          Static.regClass(292);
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
                         key2 = (char) 0x27ab;
                         break;
                    case 1:
                         key2 = (char) 0x4cd8;
                         break;
                    case 2:
                         key2 = (char) 0xb692;
                         break;
                    case 3:
                         key2 = (char) 0x6b51;
                         break;
                    case 4:
                         key2 = (char) 0x8155;
                         break;
                    case 5:
                         key2 = (char) 0x2508;
                         break;
                    default:
                         key2 = (char) 0x5736;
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
          // There is a single entry, and execute reads it as strings[0].
          MoveItemToSlotAction.strings = new String[1];
          decryptStrings("", 65031, MoveItemToSlotAction.strings, 0);
          char ch[] = "".toCharArray();
          ch[16] ^= 9932;
          int l = 15818 << 16 | 0x249;
     }

     public static void clears() {
     }

}
