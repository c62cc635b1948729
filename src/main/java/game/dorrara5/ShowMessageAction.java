package game.dorrara5;

import f.Static;

public final class ShowMessageAction implements Action {
    static {
        Static.regClass(161);
        cinitclone();
    }
     private final ItemRecord tile;

     private final int slot;

     private final byte flag;

     private static String[] stringTable;

     /**
      * Constructor for ShowMessageAction.
      * @param state    Game state (not stored).
      * @param tile     Item record.
      * @param slot     Slot index.
      * @param flag     Flag value.
      */
     public ShowMessageAction(Board2 state, ItemRecord tile, int slot, byte flag) {
          this.tile = tile;
          this.slot = slot;
          this.flag = flag;
     }

     /**
      * Opens a prompt whose callback is a SendTask carrying the item, slot and flag.
      */
    public final void execute() {
          Game.showConfirm(stringTable[1943 - 999 - (893 - 444) ^ (0x348 ^ 0x2a7)], new SendTask(this, this.tile, this.slot, this.flag));
     }

    /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int mapFrame(int frame) {
          switch (frame) {
          case 1:
               return 750 - 462 ^ 0x121;
          case 2:
               return 443 - 322 ^ 0x0000007b;
          case 3:
               return 730 - 414 ^ 0x13f;
          case 4:
               return 493 - 489;
          case 5:
               return 0x2c ^ 0x29;
          default:
               return 62 - 62;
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
          for (int charIdx = 893 - 893; charIdx < encodedChars.length; charIdx++) {
               int xorValue;
               switch (charIdx % (484 - 477)) {
               case 0:
                    xorValue = 44978 - 363 ^ 0x00000013;
                    break;
               case 1:
                    xorValue = 0x348 ^ 0x33ca;
                    break;
               case 2:
                    xorValue = 3948 - 74 ^ 0x3e;
                    break;
               case 3:
                    xorValue = 50413 - 939;
                    break;
               case 4:
                    xorValue = 44943 - 707;
                    break;
               case 5:
                    xorValue = 11083 - 363 ^ 0x1ac;
                    break;
               default:
                    xorValue = 0x2d4 ^ 0x82ce;
                    break;
               }
               encodedChars[charIdx] ^= shift ^ xorValue;
          }
          int sourceIdx = 444 - 49 ^ 0x18b;
          int targetIdx = offset;
          while (sourceIdx < encodedChars.length) {
               char chunkLen = encodedChars[sourceIdx++];
               table[targetIdx++] = new String(encodedChars, sourceIdx, chunkLen).intern();
               sourceIdx += chunkLen;
          }
     }

     /** Allocates the string table and fills it from the packed data. */
     public static void cinitclone() {
          stringTable = new String[(804 - 7 ^ 0x1dd) - (0x3d1 ^ 0x16e)];
          fillStringTable("",
                          11548 - 530 - (0x325 ^ 0x3fc) ^ (475 - 25 ^ 0x165),
                          stringTable, (332 - 321 ^ 0x130) - (308 - 304 ^ 0x13f));
          int lineLength = 6068 - 855 << (615 - 451 ^ 0xb4) | 3449 - 319;
     }

     public static void clears() {
     }
}
