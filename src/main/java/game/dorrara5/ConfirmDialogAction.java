package game.dorrara5;

import f.Static;

public final class ConfirmDialogAction implements Action {
    static {
        Static.regClass(159);
        cinitclone();
    }
     public final ShopMenuAction profile;

     private final ItemInfo2 context;

     private static String[] stringTable;

     /**
      * Constructor for ConfirmDialogAction.
      * @param profile  Profile reference.
      * @param context Context reference.
      */
     public ConfirmDialogAction(ShopMenuAction profile, ItemInfo2 context) {
          this.profile = profile;
          this.context = context;
     }

     /**
      * Opens a prompt showing the item's label and gold value, with a
      * SelectCommand2 bound to this action.
      */
    public final void execute() {
        Game.showConfirm(
                new StringBuffer(String.valueOf(stringTable[(0x1d ^ 0x1e1) - (976 - 477) ^ (0xb8 ^ 0xb1)]))
                        .append(this.context.getTemplate().name).append(
                        stringTable[1310 - 692 - (1098 - 84 ^ 0x19f)])
                        .append(this
                                        .context.goldValue)
                        .append(stringTable[(0x3e1 ^ 0x165) - (550 - 241 ^ 0x000000ef) ^ 406 - 238]).toString(),
                new SelectCommand2(this));
    }

    /** Returns the value itself for 1 to 5.
     * @param level input value
     * @return the value for 1..5, 0 otherwise
     */
    private static int mapLevel(int level) {
          switch (level) {
        case 1:
            return 930 - 929;
        case 2:
            return 22 - 20;
        case 3:
            return 427 - 368 ^ 0x00000038;
        case 4:
            return 525 - 288 ^ 0x000000e9;
        case 5:
            return 0x38 ^ 0x3d;
        default:
            return 0x27f ^ 0x27f;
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
        for (int charIdx = 0x3b6 ^ 0x3b6; charIdx < encodedChars.length; charIdx++) {
            int xorValue;
            switch (charIdx % (45 - 38)) {
            case 0:
                xorValue = 0x3e1 ^ 0x37c4;
                break;
            case 1:
                xorValue = 0x36c ^ 0xc2ce;
                break;
            case 2:
                xorValue = 0x292 ^ 0xe994;
                break;
            case 3:
                xorValue = 52740 - 242 ^ 0x156;
                break;
            case 4:
                xorValue = 23847 - 969;
                break;
            case 5:
                xorValue = 43777 - 319 ^ 0xec;
                break;
            default:
                xorValue = 28676 - 93 ^ 0xc4;
                break;
            }
            encodedChars[charIdx] ^= shift ^ xorValue;
        }
        int sourceIdx = 0x269 ^ 0x269;
        int targetIdx = offset;
        while (sourceIdx < encodedChars.length) {
            char chunkLen = encodedChars[sourceIdx++];
            table[targetIdx++] = new String(encodedChars, sourceIdx, chunkLen).intern();
            sourceIdx += chunkLen;
        }
    }

    /** Allocates the string table and fills it from the packed data. */
    public static void cinitclone() {
        stringTable = new String[(40 - 3 ^ 0xbf) - (656 - 375 ^ 0x109) ^ (546 - 257 ^ 0x1a8)];
        fillStringTable("", 1397 - 397 ^ 0x14b ^ (15577 - 256 ^ 0x17f), stringTable, 796 - 181 - (0x1c8 ^ 0x133) ^ 507 - 143);
        int lineLength = (0x383 ^ 0x7128) << 316 - 300 | 12643 - 353 ^ 0x1d4;
    }

    public static void clears() {
    }
}
