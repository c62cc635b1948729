/*
 * Gates an action on the player's startTime against sumWeight(0). If startTime is short it shows a
 * message; otherwise it asks for confirmation with a prompt that shows the amount and
 * GameAssets.defaultLabel. Confirming runs CostDeductAction and declining runs ClearWindowAction2,
 * both built with this action so they can reach context. The three prompt strings are filled once,
 * in the static initializer.
 */
package game.dorrara8;

import j.Static;

public final class PurchaseAction4 implements Action {
    public final MenuBuilder2 context;
    private static String[] strings;

    static {
        // Registers the class with Static under id 238 before cinitclone builds the string table.
        Static.regClass(238);
        cinitclone();
    }

    public PurchaseAction4(MenuBuilder2 context) {
        this.context = context;
    }

    @Override // game.dorrara8.Action
    public void run() {
        // The check stops only when startTime is below the amount, so 50 against 50 goes on to the
        // prompt.
        if (this.context.screen.player.startTime < this.context.screen.player.sumWeight(0)) {
            GameCanvas.showMessage(strings[0]);
            return;
        }
        // The prompt reads strings[1], the amount, strings[2] and then the default label, in that
        // order.
        StringBuffer append = new StringBuffer(strings[1]).append(this.context.screen.player.sumWeight(0));
        StringBuffer append2 = append.append(strings[2]).append(GameAssets.defaultLabel);
        GameCanvas.showConfirm(append2.toString(), new CostDeductAction(this), new ClearWindowAction2(this));
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int codeFor(int ctrl) {
        switch (ctrl) {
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

    // XOR-decodes a packed table of length-prefixed strings into arr, starting at idx.
    private static void decryptInto(String src, int mask, String[] arr, int idx) {
        // Each char is XORed with mask combined with one of seven constants, chosen by its
        // position mod 7.
        char[] raw = src.toCharArray();
        for (int i = 0; i < raw.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = mask ^ 54070;
                    break;
                case 1:
                    k = mask ^ 3987;
                    break;
                case 2:
                    k = mask ^ 9026;
                    break;
                case 3:
                    k = mask ^ 24429;
                    break;
                case 4:
                    k = mask ^ 63329;
                    break;
                case 5:
                    k = mask ^ 54068;
                    break;
                default:
                    k = mask ^ 15815;
                    break;
            }
            raw[i] = (char) (raw[i] ^ k);
        }
        int p = 0;
        // Each record is one length char followed by that many chars. For example, length 3 at p 0
        // fills arr[idx] from raw[1..3] and moves p to 4, so arr needs room for every record.
        for (int i2 = idx; p < raw.length; i2++) {
            int len = raw[p];
            int p2 = p + 1;
            arr[i2] = new String(raw, p2, len).intern();
            p = p2 + len;
        }
    }

    public static void cinitclone() {
        // The three slots match the indices 0 to 2 that run reads.
        strings = new String[3];
        decryptInto("", 5747, strings, 0);
        char[] f = "".toCharArray();
        f[7] = (char) (f[7] ^ 19142);
        int key = (5584 << 16) | 23381;
    }

    public static void clears() {
    }
}
