/*
 * Builds a two-entry menu and shows it through Game2.menu when the action runs. Each entry pairs a
 * label from the static strings table with a task built around this action. The static initializer
 * fills that table through decryptStrings, so the labels exist before any instance can execute.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class BuildMenuAction implements Action {

     /**
      * The OpenMenuTask argument is not stored, so the instance keeps no state of its own.
      */
     public BuildMenuAction(OpenMenuTask menus) {
     }

     public final void execute() {
          // Entries are added in order, so strings[0] with StartupTask2 comes first and strings[1]
          // with StartupInitializer second; the trailing 0 is handed to show unchanged.
          Vector elements = new Vector();
          elements.addElement(new UiElement(strings[0], new StartupTask2(this)));
          elements.addElement(new UiElement(strings[1], new StartupInitializer(this)));
          Game2.menu.show(elements, 0);
     }

     private static int pickTabOffset(int optionId) {
          switch (optionId) {
               case 1:
                    return 292 - 291;
               case 2:
                    return 237 - 235;
               case 3:
                    return 675 - 672;
               case 4:
                    return 939 - 935;
               case 5:
                    return 359 - 354;
               default:
                    return 198 - 198;
          }
     }

     private static String strings[];

    static {
          // Runs once when the class is initialized, so strings is filled before any execute can
          // read it.
          Static.regClass(293);
          cinitclone();
     }

     // Decoded data is a sequence of entries, each a length char followed by that many chars.
     private static void decryptStrings(String strEncripted, int key, String array[], int size) {
          char crypted[] = strEncripted.toCharArray();
          // Every char is XORed with key and with one of seven fixed chars chosen by i % 7, so
          // positions 0, 7 and 14 share a mask; the whole input is unmasked before any entry is
          // read.
          for (int i = 0; i < crypted.length; i++) {
               char key2 = '\0';
               switch (i % 7) {
                    case 0:
                         key2 = (char) 0x4e07;
                         break;
                    case 1:
                         key2 = (char) 0x09bc;
                         break;
                    case 2:
                         key2 = (char) 0x8cb4;
                         break;
                    case 3:
                         key2 = (char) 0xccc4;
                         break;
                    case 4:
                         key2 = (char) 0x6603;
                         break;
                    case 5:
                         key2 = (char) 0x9155;
                         break;
                    default:
                         key2 = (char) 0x061b;
               }
               crypted[i] ^= key ^ key2;
          }

          // i skips the length char and then moves past len chars, so each entry is read once and
          // stored from index size onward; more entries than array slots would throw
          // ArrayIndexOutOfBoundsException.
          for (int i = 0; i < crypted.length;) {
               int len = crypted[i++];
               array[size++] = new String(crypted, i, len).intern();
               i += len;
          }

     }

     public static void cinitclone() {
          // The array length caps how many decoded entries fit, and execute reads indices 0 and 1.
          BuildMenuAction.strings = new String[2];
          decryptStrings("", 34939, BuildMenuAction.strings, 0);
          char ch[] = "".toCharArray();
          ch[9] ^= 11353;
          int l = 24609 << 16 | 0x4c98;
     }

     public static void clears() {
     }

}
