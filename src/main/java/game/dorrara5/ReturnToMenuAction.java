package game.dorrara5;

import f.Static;

public final class ReturnToMenuAction implements Action {
    static {
        Static.regClass(158);
        cinitclone();
    }
     private ScrollListScreen screen;

     private static String[] stringTable;

     /**
      * Constructor for ReturnToMenuAction.
      * @param screen Target screen reference.
      */
     public ReturnToMenuAction(ScrollListScreen screen) {
          this.screen = screen;
     }

    /**
     * Clears the display, shows the status text for the current debug flag,
     * toggles the flag and rebuilds the screen's labels.
     */
    public final void execute() {
        Game.display.show();
        MessageSender.getInstance().sendEmptyNoFlush2();
        Game.showMessage(Actor2.DebugFlag ? stringTable[(338 - 96 ^ 0x63) - (911 - 847) ^ (0x2b0 ^ 0x2e1)]
                : stringTable[(0x297 ^ 0xa3) - (596 - 88 ^ 0x135) ^ 790 - 428]);
        Actor2.DebugFlag = Actor2.DebugFlag ? (0x7c ^ 0x7c) != 0 : (0x253 ^ 0x252) != 0;
        this.screen.buildLabels();
    }

    /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int mapIndex(int value) {
        switch (value) {
            case 1:
                return 0x34f ^ 0x34e;
            case 2:
                return 0x4c ^ 0x4e;
            case 3:
                return 0x039a ^ 0x0399;
            case 4:
                return 488 - 276 ^ 0x000000d0;
            case 5:
                return 803 - 370 ^ 0x1b4;
            default:
                return 0x1ce ^ 0x1ce;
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
        for (int charIdx = 0x273 ^ 0x273; charIdx < encodedChars.length; charIdx++) {
            int xorValue;
            switch (charIdx % (122 - 115)) {
            case 0:
                xorValue = 14449 - 620;
                break;
            case 1:
                xorValue = 42070 - 435 ^ 0x0000000a;
                break;
            case 2:
                xorValue = 57158 - 16 ^ 0xe4;
                break;
            case 3:
                xorValue = 0x208 ^ 0x1f7b;
                break;
            case 4:
                xorValue = 43677 - 242 ^ 0x00000117;
                break;
            case 5:
                xorValue = 5567 - 216 ^ 0x0000017a;
                break;
            default:
                xorValue = 0x199 ^ 0x6438;
                break;
            }
            encodedChars[charIdx] ^= shift ^ xorValue;
        }
        int sourceIdx = 276 - 121 ^ 0x9b;
        int targetIdx = offset;
        while (sourceIdx < encodedChars.length) {
            char chunkLen = encodedChars[sourceIdx++];
            table[targetIdx++] = new String(encodedChars, sourceIdx, chunkLen).intern();
            sourceIdx += chunkLen;
        }
    }

    /** Allocates the string table and fills it from the packed data. */
    public static void cinitclone() {
        stringTable = new String[(797 - 358 ^ 0x38) - (0x303 ^ 0x319) ^ 477 - 102];
        fillStringTable("", (63356 - 134 ^ 0x1c3) - (1339 - 937) ^ (239 - 202 ^ 0x1b3), stringTable, 1440 - 859 ^ 1500 - 919);
        int lineLength = (9674 - 2 ^ 0x181) << (0x1c1 ^ 0x1d1) | 27715 - 168 ^ 0x144;
    }

    public static void clears() {
    }
}
