/*
 * An Action that, when executed, shows a stored GameScreen on the MapScreen singleton, switches
 * that screen into mode 1 and sets its title from the first entry of a class-level string table.
 * The static initializer calls Static.regClass and then cinitclone, which allocates a one-slot
 * table and fills it through decodeStrings, so execute relies on class initialization having
 * finished.
 */
package game.dorrara3;

import d.Static;

public final class SettingsCallback implements Action {
   private GameScreen config;
   private static String[] stringTable;

   public SettingsCallback(GameScreen config) {
      this.config = config;
   }

   public final void execute() {
      MapScreen.getInstance().showScreen(this.config);
      MapScreen.getInstance().setMode((byte)1, false);
      // The table has exactly one slot, filled by decodeStrings starting at offset 0.
      MapScreen.getInstance().title = stringTable[0];
   }

   public static void clears() {
   }

   /**
    * Cases 1 to 5 return their own value and anything else returns 0; for example case 2 computes
    * 1 >> 1 = 0, then 0 ^ 2 = 2.
    */
   private static int switchValue(int value) {
      switch (value) {
         case 1:
            return 1;
         case 2:
            return 1 >> 1 ^ 2;
         case 3:
            return 2 ^ 1;
         case 4:
            return 4;
         case 5:
            return 5;
         default:
            return 0;
      }
   }

   // Decodes length-prefixed strings that were XOR-encoded with a rotating key.
   private static void decodeStrings(String in, int keySeed, String[] out, int id) {
      char[] data = in.toCharArray();

      for (int i = 0; i < data.length; i++) {
         char keyStream = 0;

         switch (i % 7) {
            case 0 -> {
               keyStream = 48123;
            }
            case 1 -> {
               keyStream = 44168;
            }
            case 2 -> {
               keyStream = 15143;
            }
            case 3 -> {
               keyStream = 48087;
            }
            case 4 -> {
               keyStream = 50788;
            }
            case 5 -> {
               keyStream = 34167;
            }
            default -> {
               keyStream = 48257;
            }
         }

         // Each char is XORed with one of seven fixed values chosen by i % 7 and with keySeed; XOR
         // undoes itself, so running the same step again restores the input.
         data[i] = (char)(data[i] ^ keyStream ^ keySeed);
      }

      int start = 0;

      // Each entry is one char giving its length followed by that many chars, stored into out from
      // index id upward, so out needs a slot for every entry.
      for (int i = id; start < data.length; i++) {
         int length = data[start];
         start++;
         out[i] = new String(data, start, length).intern();
         start += length;
      }
   }

   public static void cinitclone() {
      stringTable = new String[1];
      String rawData = "";
      int keySeed = 62088;
      int offset = 0;
      decodeStrings(rawData, keySeed, stringTable, offset);
      "".toCharArray()[4] ^= 23451;
      int key = (24113 << 16) | 7643;
   }

   static {
      Static.regClass(190);
      cinitclone();
   }
}
