/*
 * Menu action that brings in the shared ItemMenuScreen from a stored GameScreen2, sets its mode
 * and gives it a title from a string table. The static initializer fills that table once through
 * cinitclone and decodeStrings, so execute can read strings[0] only after class initialization has
 * finished.
 */
package dorrara.game;

import i.Static;

public final class ResetAction9
implements MenuAction {
   private GameScreen2 target;
   /**
    * One-slot table filled by cinitclone; execute reads slot 0 as the menu title.
    */
   private static String[] strings;

   static {
      // Registration runs before cinitclone fills the string table.
      Static.regClass(190);
      cinitclone();
   }

   public ResetAction9(GameScreen2 gameScreen2) {
      this.target = gameScreen2;
   }

   @Override
   public final void execute() {
      ItemMenuScreen.getInstance().onEnterFrom(this.target);
      ItemMenuScreen.getInstance().setMode((byte)1, false);
      // The title is assigned after onEnterFrom and setMode, so this value is the one left set
      // after both calls.
      ItemMenuScreen.getInstance().title = strings[0];
   }

   /**
    * Returns n for 1 to 5 and 0 for anything else.
    */
   private static int selectValue(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 3;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }

   private static void decodeStrings(String source, int key, String[] out, int offset) {
      String value;
      char[] chars = source.toCharArray();
      // Each char is XORed with the key and with one of seven masks chosen by i % 7, so index 7
      // reuses the mask of index 0.
      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0: {
               mask = 48123;
               break;
            }
            case 1: {
               mask = 44168;
               break;
            }
            case 2: {
               mask = 15143;
               break;
            }
            case 3: {
               mask = 48087;
               break;
            }
            case 4: {
               mask = 50788;
               break;
            }
            case 5: {
               mask = 34167;
               break;
            }
            default: {
               mask = 48257;
            }
         }
         chars[i] = (char)(chars[i] ^ key ^ mask);
      }
      // each entry is a length char followed by that many chars
      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         int length = chars[pos++];
         // Interning makes equal decoded strings share one instance.
         value = new String(chars, pos, length).intern();
         pos += length;
         out[index++] = value;
      }
      return;
   }

   public static void cinitclone() {
      strings = new String[1];
      ResetAction9.decodeStrings("", 62088, ResetAction9.strings, 0);
      "".toCharArray()[4] ^= 0x25f ^ 0x59c4;
      int mask = 24113 << 16 | 0x199 ^ 0x1c42;
   }

   public static void clears() {
   }
}
