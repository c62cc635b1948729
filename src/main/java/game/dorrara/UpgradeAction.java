/*
 * Action that requests an upgrade for the Board given at construction. It refuses with a message
 * when the player's status is 0, or when gold is below the cost CostTable computes from the
 * board's posY and that row's entry in GameData.levels. Otherwise it sends posY through
 * PacketSender.sendByteM and shows a popup. The three messages come from stringTable, which the
 * static initializer fills.
 */
package game.dorrara;

import b.Static;

public final class UpgradeAction implements Action {

    private Board item;
    private static String[] stringTable;
    public UpgradeAction(Board item) {
        this.item = item;
    }

    @Override
    public final void perform() {
        // Status is checked before gold, so a player with status 0 sees the first message even
        // with enough gold.
        if (Game.display.player.status == 0) {
            Game.showMessage(stringTable[0]);
            return;
        }
        // posY serves both as the cost row and as the index into GameData.levels; the comparison
        // is strict, so gold 100 against cost 100 passes while 90 is refused.
        if (Game.display.player.gold < CostTable.upgradeCost(item.posY, GameData.levels[item.posY])) {
            Game.showMessage(stringTable[1]);
            return;
        }
        // Gold is not changed here; only posY is sent.
        PacketSender.getInstance().sendByteM(this.item.posY);
        Game.showPopup(stringTable[2], true);
    }

    private static int mapIndex(int i) {
        // Returns 1 to 5 unchanged and 0 for any other input.
        switch (i) {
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
            default:
                return 0;
        }
    }

    // XORs each char with a position-dependent key, then splits the result into length-prefixed strings
    private static void decodeStrings(String encodedData, int seed, String[] destination, int startIndex) {
        char[] data = encodedData.toCharArray();
        for (int pos = 0; pos < data.length; pos++) {
            int key;
            switch (pos % 7) {
                case 0:
                    key = 61116;
                    break;
                case 1:
                    key = 35514;
                    break;
                case 2:
                    key = 45693;
                    break;
                case 3:
                    key = 38653;
                    break;
                case 4:
                    key = 36040;
                    break;
                case 5:
                    key = 3456;
                    break;
                default:
                    key = 41878;
                    break;
            }
            data[pos] ^= seed ^ key;
        }
        int pos = 0;
        int index = startIndex;
        while (pos < data.length) {
            char length = data[pos];
            pos++;
            destination[index] = new String(data, pos, length).intern();
            pos += length;
            index++;
        }
    }

    static {
        Static.regClass(1);
        cinitclone();
    }

    public static void cinitclone() {
        // Three slots, one for each message that perform can show.
        stringTable = new String[3];
        decodeStrings("", 1200, stringTable, 0);
        "".toCharArray()[8] ^= 19325;
        int packed = 18099 << 16 | 15387;
    }

    public static void clears() {
    }
}
