/*
 * Handles a purchase request from a CommandMenu by comparing the player's gold with that player's
 * stat 0, used as the price. When gold is short it shows a fixed message and stops. Otherwise it
 * shows a confirmation whose text includes the price and Resources.defaultName, passing a
 * ResourceTickAction and a ClearSelectionAction5, each built with this command. Message texts come
 * from a static strings table filled by cinitclone during class initialization.
 */
package game.dorrara5;

import f.Static;

public final class PurchaseCommand implements Action {
    public final CommandMenu menu;
    private static String[] strings;

    static {
        Static.regClass(238);
        cinitclone();
    }

    public PurchaseCommand(CommandMenu cmMenu) {
        this.menu = cmMenu;
    }

    public final void execute() {
        // Only gold strictly below the price is refused: gold 49 against price 50 shows
        // strings[0], while gold 50 reaches the confirmation.
        if (this.menu.screen.player.gold < this.menu.screen.player.getStat(0)) {
            Game.showMessage(strings[0]);
        } else {
            // getStat(0) is read again when building the text, so the shown price is its value at
            // this moment.
            Game.showConfirm(new StringBuffer(String.valueOf(strings[1])).append(this.menu.screen.player.getStat(0)).append(strings[2]).append(Resources.defaultName).toString(), new ResourceTickAction(this), new ClearSelectionAction5(this));
        }
    }

    private static int indexOrZero(int i) {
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

    // Each table entry is stored as a length char followed by that many chars.
    private static void Decoding_Call(String encoded, int key, String[] out, int index) {
        char[] chars = encoded.toCharArray();

        // Same scheme as the other tables but with this class's own masks and key, so each class's
        // table needs its own key.
        for (int m = 0; m < chars.length; m++) {
            int mask;
            switch (m % 7) {
            case 0:
                mask = 0xD336;
                break;
            case 1:
                mask = 0x0F93;
                break;
            case 2:
                mask = 0x2342;
                break;
            case 3:
                mask = 0x5F6D;
                break;
            case 4:
                mask = 0xF761;
                break;
            case 5:
                mask = 0xD334;
                break;
            default:
                mask = 0x3DC7;
                break;
            }
            chars[m] ^= key ^ mask;
        }

        int pos = 0;
        int idx = index;

        while (pos < chars.length) {
            // Entries are written to consecutive slots of out starting at index.
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Three slots, matching indices 0 to 2 read by execute.
        strings = new String[3];
        Decoding_Call("", 5747, strings, 0);
        int seed = 0x15D05B55;
    }

    public static void clears() {
    }
}
