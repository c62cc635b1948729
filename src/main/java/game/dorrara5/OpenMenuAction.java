package game.dorrara5;

import f.Static;

public final class OpenMenuAction implements Action {
    static {
        Static.regClass(160);
        cinitclone();
    }
     private static String[] stringTable;

     /**
      * Constructor for OpenMenuAction.
      * @param parent     Reference to the parent object.
      */
     public OpenMenuAction(ScrollList2 parent) {
     }

     /**
      * Opens the popup with a ChatSender callback and makes it the current popup.
      */
    public final void execute() {
          Game.context.open(stringTable[(0x16f ^ 0x35c) - (0x371 ^ 0x303) ^ (0x319 ^ 0x2d8)], new ChatSender(this), 364 - 222 ^ 0x8e, 981 - 881, (997 - 499 ^ 0x1f2) != 0);
          MessageBox2 popup = Game.context;
          Game.loaded = popup;
     }

    /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int mapPhase(int level) {
          switch (level) {
          case 1:
               return 480 - 106 ^ 0x177;
          case 2:
               return 0x1d8 ^ 0x1da;
          case 3:
               return 606 - 357 ^ 0x000000fa;
          case 4:
               return 252 - 248;
          case 5:
               return 0xa9 ^ 0xac;
          default:
               return 621 - 621;
          }
     }

     /**
      * XORs each character with a position-dependent key, then splits the result
      * into length-prefixed entries stored in the table.
      * @param encoded packed string data
      * @param shift key mixed into each character's XOR
      * @param table destination array
      * @param offset target start index
      */
     private static void fillStringTable(String encoded, int shift, String[] table, int offset) {
          char[] encodedChars = encoded.toCharArray();
          for (int charIdx = 211 - 117 ^ 0x5e; charIdx < encodedChars.length; charIdx++) {
               int xorValue;
               switch (charIdx % (0xc8 ^ 0xcf)) {
               case 0:
                    xorValue = 41249 - 983;
                    break;
               case 1:
                    xorValue = 0x2c ^ 0xa95c;
                    break;
               case 2:
                    xorValue = 0x3d9 ^ 0x12d8;
                    break;
               case 3:
                    xorValue = 52641 - 608;
                    break;
               case 4:
                    xorValue = 0x181 ^ 0x2128;
                    break;
               case 5:
                    xorValue = 0xdc ^ 0xad9e;
                    break;
               default:
                    xorValue = 8047 - 355;
                    break;
               }
               encodedChars[charIdx] ^= shift ^ xorValue;
          }
          int sourceIdx = 484 - 192 ^ 0x124;
          int targetIdx = offset;
          while (sourceIdx < encodedChars.length) {
               char chunkLen = encodedChars[sourceIdx++];
               table[targetIdx++] = new String(encodedChars, sourceIdx, chunkLen).intern();
               sourceIdx += chunkLen;
          }
     }

     /** Allocates the string table and fills it from the packed data. */
     public static void cinitclone() {
          stringTable = new String[(0x348 ^ 0x2a3) - (355 - 142 ^ 0x53) ^ (678 - 360 ^ 0x5a)];
          fillStringTable("", (54834 - 435 ^ 7) - (1234 - 376), stringTable, 1205 - 461 ^ 0x45 ^ (0x1b3 ^ 0x31e));
          int lineLength = 28255 - 573 << 666 - 650 | 0x282 ^ 0x19ff;
     }

     public static void clears() {
     }
}
