package game.dorrara4;

import e.Static;

public final class ShopSession2 implements Action {

    private final int resourceIndex;


    /**
     * The GameState3 argument is not kept; only the slot index is stored.
     */
    public ShopSession2(GameState3 gci, int selectedSlot) {
        this.resourceIndex = selectedSlot;
    }



    public final void run() {
        // The dialog is configured through show before it is assigned to Game.dialog.
        Game.debugMode.show(stringTable[0], new QuantityInputAction(this, this.resourceIndex), 3, 10, true);
        Game.dialog = Game.debugMode;
    }


    private static String[] stringTable;

    private static int selectConstant(int key) {
        switch (key) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }

    static {
        Static.regClass(295);
        cinitclone();
    }

    // XOR-decodes the blob and splits it into length-prefixed strings stored from aStart on
    private static void decodeStrings(String s, int key, String[] aStr, int aStart) {
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            char ch = chars[index];
            int mask;
            // The mask repeats every seven chars and is combined with the key, so decoding depends
            // on each char's position.
            switch (index % 7) {
                case 0:
                    mask = 38627;
                    break;
                case 1:
                    mask = 58886;
                    break;
                case 2:
                    mask = 27614;
                    break;
                case 3:
                    mask = 5500;
                    break;
                case 4:
                    mask = 22187;
                    break;
                case 5:
                    mask = 61589;
                    break;
                default:
                    mask = 3873;
            }

            chars[index] = (char) (ch ^ key ^ mask);
        }

        int pos = 0;
        int slot = aStart;

        while (pos < chars.length) {
            // Each run is one length char followed by that many chars, interned into consecutive
            // slots from aStart on.
            int length = chars[pos++];
            aStr[slot++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    /**
     * Allocates the one-slot table and fills it using key 27479.
     */
    public static void cinitclone() {
        String s = "";
        stringTable = new String[1];
        decodeStrings(s, 27479, stringTable, 0);
        s.toCharArray()[3] ^= 17141;
        int marker = (8105 << 16) | 5231;
    }

    /**
     * Has no work to do.
     */
    public static void clears() {
    }
}
