/*
 * Action for a CommandMenu that compares the player's gold with getStat(2). If the gold is short,
 * it shows the first stored message. Otherwise it builds a confirmation text from the second
 * string, the stat value, the third string and Resources.defaultName, and passes an ActionTask and
 * a ClearCommand, both built on this action, as the two callbacks. The three strings are decoded
 * once, when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class PurchaseAction2 implements Action {
    public PurchaseAction2(CommandMenu commandmenu) {
        menu = commandmenu;
    }

    public final void execute() {
        // Gold equal to the stat passes the check; for example, gold 100 against a stat of 100
        // goes to the confirm branch.
        if (menu.screen.player.gold < menu.screen.player.getStat(2))
            Game.showMessage(purchaseStrings[0]);
        else
            Game.showConfirm((new StringBuffer(String.valueOf(purchaseStrings[1])))
                    .append(menu.screen.player.getStat(2))
                    .append(purchaseStrings[2]).append(Resources.defaultName)
                    .toString(), new ActionTask(this), new ClearCommand(this));
    }

    public final CommandMenu menu;
    private static String[] purchaseStrings;
    static {
        // Registration runs before cinitclone, so purchaseStrings is filled during class
        // initialisation.
        Static.regClass(304);
        cinitclone();
    }
    

    private static int decodeIndex(int i) {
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
        }
        return 0;
    }

    // XOR-decodes a block of length-prefixed strings into the array, starting at offset
    private static void decryptStrings(String s, int i, String[] strings,
            int offset) {
        char[] buf = s.toCharArray();
        // XORs each char with i ^ key, where key cycles through seven constants by index modulo 7.
        for (int idx = 0; idx < buf.length; idx++) {
            int key;
            switch (idx % 7) {
            case 0:
                key = 38131;
                break;
            case 1:
                key = 14192;
                break;
            case 2:
                key = 9874;
                break;
            case 3:
                key = 31125;
                break;
            case 4:
                key = 33275;
                break;
            case 5:
                key = 2807;
                break;
            case 6:
            default:
                key = 52279;
                break;
            }
            buf[idx] ^= (char) (i ^ key);
        }

        int pos = 0;
        int count = offset;
        // Splits the decoded chars into length-prefixed records, storing one interned string per
        // record starting at strings[offset].
        for (; pos < buf.length; count++) {
            int len = buf[pos++];
            strings[count] = new String(buf, pos, len).intern();
            pos += len;
        }

    }

    public static void cinitclone() {
    	// Three slots, matching the indices 0 to 2 that execute reads.
    	purchaseStrings = new String[3];
    	decryptStrings("",
    			1796, purchaseStrings, 0);
    	int s = 13485 << 16 | 9576;
    }
    public static void clears() {}
}
