/*
 * Handles a buy request for the item selected in target. It refuses with a message when the player
 * has no experience points or too little gold; otherwise it sends the item index to the server and
 * shows a notice. Loading the class registers it as 74 and builds its three-entry message table.
 */
package game.dorrara7;

import h.Static;

public final class PurchaseCommand implements Command2 {
    private GameState3 target;
    private static String[] strings;

    static {
        Static.regClass(74);
        cinitclone();
    }

    public PurchaseCommand(GameState3 target) {
        this.target = target;
    }

    /**
     * The experience check comes first, so a player with zero experience sees strings[0] even when
     * short of gold. Gold equal to the cost passes; the cost is looked up from the item index and
     * its CharacterSprite.fontData entry.
     */
    public final void run3() {
        if (Game3.display.player.experiencePoints == 0) {
            Game3.showMessage(strings[0]);
            return;
        }
        if (Game3.display.player.gold < ConstantTables.getByteValue(this.target.itemIndex,
                CharacterSprite.fontData[this.target.itemIndex])) {
            Game3.showMessage(strings[1]);
            return;
        }
        ServerSender.getInstance().sendByteM(this.target.itemIndex);
        Game3.showNotice(strings[2],
                true);
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int mapIndexToCost(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }


    // Decrypts the packed string table in place: every char is XORed with the key and one of
    // seven position-dependent constants, then each entry is read as a length char followed by its chars.
    private static void decodeStrings(String encoded, int globalKey, String[] output, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int subKey;
            switch (i % 7) {
                case 0: subKey = 63485; break;
                case 1: subKey = 39685; break;
                case 2: subKey = 38419; break;
                case 3: subKey = 35239; break;
                case 4: subKey = 32944; break;
                case 5: subKey = 21521; break;
                default: subKey = 40876; break;
            }
            chars[i] ^= globalKey ^ subKey;
        }
        int readPos = 0;
        int writeIdx = startIndex;
        // A length char counts chars. A length running past the end makes new String throw, and so
        // do more entries than output holds after startIndex.
        while (readPos < chars.length) {
            char len = chars[readPos];
            readPos++;
            output[writeIdx] = new String(chars, readPos, len).intern();
            readPos += len;
            writeIdx++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 26527, strings, 0);
        "".toCharArray()[7] ^= 16959;
        int i = 18232 << 16 | 16239;
    }

    public static void clears() {}
}
