/*
 * Calls sendEmptyB on the PacketSender2 instance, then resets the display's selected id, refreshes
 * the screen, rebuilds the labels of the ScrollMenu given at construction, and shows strings[0].
 * The steps run in that order, so the packet goes out before any local state changes, and the
 * message appears last.
 */
package game.dorrara3;

import d.Static;

public final class ResetAction4 implements Action {
     public ResetAction4(ScrollMenu menu) {
          this.menu = menu;
     }

     public final void execute() {
          PacketSender2.getInstance().sendEmptyB();
          // The selected id is set to -1, cast to short for the field, before refreshScreen, so
          // the redraw sees the reset value.
          Game2.display.selectionView.selectedId = (short) -1;
          Game2.display.refreshScreen();
          // initLabels runs on the menu passed to the constructor; a null menu throws here, after
          // the packet has already been sent.
          this.menu.initLabels();
          Game2.showMessage(strings[0]);

     }

     private static int pickSlotOffset(int optionId) {
          switch (optionId) {
               case 1:
                    return 275 - 274;
               case 2:
                    return 173 - 171;
               case 3:
                    return 41 - 38;
               case 4:
                    return 154 - 150;
               case 5:
                    return 444 - 439;
               default:
                    return 253 - 253;
          }
     }

     private ScrollMenu menu;

	private static String strings[];
     static {
          Static.regClass(290);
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
                         key2 = (char) 0xf6ec;
                         break;
                    case 1:
                         key2 = (char) 0x9cfe;
                         break;
                    case 2:
                         key2 = (char) 0x2ac7;
                         break;
                    case 3:
                         key2 = (char) 0xf68e;
                         break;
                    case 4:
                         key2 = (char) 0x07c2;
                         break;
                    case 5:
                         key2 = (char) 0x95b0;
                         break;
                    default:
                         key2 = (char) 0x1970;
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
          ResetAction4.strings = new String[1];
          decryptStrings("", 19959, ResetAction4.strings, 0);
          char ch[] = "".toCharArray();
          ch[3] ^= 1966;
          int l = 21637 << 16 | 7939;
     }

     public static void clears() {
     }
}
