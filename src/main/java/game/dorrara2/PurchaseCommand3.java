/*
 * Runs a purchase step that compares the player's lastTickTime against getTotalPower(0), then
 * either shows an alert or asks for confirmation. The static block fills the string table before
 * execute can use it. The confirm dialog gets two follow-up actions, and each is built around this
 * command.
 */
package game.dorrara2;

import c.Static;

public final class PurchaseCommand3 implements Command2 {
    public final MainMenuBuilder context;

    // String table, filled by cinitclone()
    private static String[] strings;

    static {
        Static.regClass(238);
        cinitclone();
    }

    public PurchaseCommand3(MainMenuBuilder ctx) {
        this.context = ctx;
    }

    public final void execute() {
        // Below the required amount: only show a message
        if (this.context.owner.player.lastTickTime < this.context.owner.player.getTotalPower(0)) {
            Game.showAlert(strings[0]);
            return;
        }

        // Otherwise ask for confirmation
        Game.showConfirm(new StringBuffer(strings[1])
                .append(this.context.owner.player.getTotalPower(0))
                .append(strings[2])
                .append(Resources.defaultLabel)
                .toString(),
                new ShopDrainTask(this),
                new ResetWindowAction(this));
    }

    private static int keyFor(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static void decodeStrings(String data, int key, String[] arr, int offset) {
        char[] chars = data.toCharArray();

        // XOR every char with the key and a mask chosen by its position
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 54070; break;
                case 1: mask = 3987; break;
                case 2: mask = 9026; break;
                case 3: mask = 24429; break;
                case 4: mask = 63329; break;
                case 5: mask = 54068; break;
                default: mask = 15815; break;
            }
            // The compound assignment casts back to char implicitly, so the XOR keeps only the low
            // 16 bits.
            chars[i] ^= key ^ mask;
        }

        // Each entry is a length char followed by that many chars
        int pos = 0;
        int idx = offset;
        while (pos < chars.length) {
            int len = (int) chars[pos++];
            String str = new String(chars, pos, len).intern();
            pos += len;
            arr[idx++] = str;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 5747, strings, 0);
        "".toCharArray()[7] ^= 19142;
        int i = 5584 << 16 | 23381;
    }

    public static void clears() {
    }
}
