/*
 * Menu callback that reads an amount typed into the shared input panel. It passes that amount,
 * with the stored item and index, to the owning GameState3's setAmount with the final flag true.
 * Blank input does nothing and negative numbers are ignored. Text that is not a valid int, or any
 * exception thrown along the way, shows the first string of a class-level table as a message.
 */
package dorrara.game;

import i.Static;

public final class ParseInputAction implements MenuAction {
private final InventoryItem target;
    private final short index;

    public ParseInputAction(GameState3 owner, InventoryItem target, short index) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    public final void run() {
        try {
            String amountText = Game.inputPanel.textField.getText();
            // An empty field skips the update and shows no message.
            if (!amountText.equals("")) {
                // parseInt throws NumberFormatException for input such as "12a" or a value above
                // 2147483647, and that lands in the catch below.
                int amount = Integer.parseInt(amountText);
                // Zero is accepted, so "0" sets the amount to 0, while "-5" parses but is silently
                // dropped.
                if (amount >= 0) {
                    this.owner.setAmount(this.target, this.index, amount, true);
                }
            }
        } catch (Exception exception) {
            Game.showMessage(stringTable[0]);
        }
    }
    private GameState3 owner;

    /**
     * Values 1 to 5 map to themselves and everything else maps to 0; for example 7 gives 0.
     */
    private static int selectCodeK(int code1) {
        switch (code1) {
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
    private static String stringTable[];

    static {
        Static.regClass(0x98);
        cinitclone();
    }

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decodeStrings(String packed, int seed, String[] table, int offset) {
        int key = seed;
        char[] amalthea = packed.toCharArray();
        for (int atlas = 0; atlas < amalthea.length; atlas++) {
            int enceladus = 0;
            switch (atlas % 7) {
                case 0:
                    enceladus = 55363;
                    break;
                case 1:
                    enceladus = 5478;
                    break;
                case 2:
                    enceladus = 25224;
                    break;
                case 3:
                    enceladus = 32719;
                    break;
                case 4:
                    enceladus = 23709;
                    break;
                case 5:
                    enceladus = 38925;
                    break;
                default:
                    enceladus = 45242;
            }
            amalthea[atlas] ^= enceladus ^ key;
        }
        int pos = 0;
        int slot = offset;
        while (pos < amalthea.length) {
            char len = amalthea[pos++];
            table[slot++] = new String(amalthea, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // One entry, read as stringTable[0] in the catch block of run.
        stringTable = new String[1];
        decodeStrings("", 42344, stringTable, 0);
        "".toCharArray()[6]^=1955;
        int save3= 220070896;
    }

    public static void clears() {}
}
