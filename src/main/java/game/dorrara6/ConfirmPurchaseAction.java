/*
 * Guards a purchase. When run, it compares the player's elapsedTicks with stat 0; if elapsedTicks
 * is lower, it shows a message and stops. Otherwise it opens a confirmation whose text includes
 * stat 0 and GameAssets.baseUrl. The confirm and cancel branches are a DeductCostTask and a
 * ClearPendingAction, each built around this action. The string table is filled in the static
 * block before any instance runs.
 */
package game.dorrara6;

import g.Static;

public final class ConfirmPurchaseAction implements Action{
    static {
        Static.regClass(238);
        cinitclone();
    }
    public ConfirmPurchaseAction(MenuActions owner) {
        this.owner = owner;
    }
    public final void run2() {
        // The test is strict less-than, so equal values pass. For example, elapsedTicks of 50
        // against a stat 0 of 50 goes on to the confirmation.
        if (this.owner.owner.player.elapsedTicks < this.owner.owner.player.getStat(0)) {
            Game.showMessage(ConfirmPurchaseAction.stringTable[0]);
            return;
        }
        Game.showConfirm(new StringBuffer(ConfirmPurchaseAction.stringTable[1]).append(this.owner.owner.player.getStat(0)).append(ConfirmPurchaseAction.stringTable[2]).append(GameAssets.baseUrl).toString(),
                new DeductCostTask(this),
                new ClearPendingAction(this));
    }
    /**
     * run2 reaches the player through owner.owner.player.
     */
    public final MenuActions owner;

    private static String[] stringTable;
    // Returns codes 1 to 5 unchanged and 0 for anything else.
    private static int lookupFlag(int code) {
        switch (code) {
            case 1 :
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
    // Unmasks the packed text with a rotating key, then splits it into length-prefixed strings.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        // Same two-pass scheme as the other decoders, with its own seven masks. In the mask for
        // position 2, ^ binds more loosely than -, so it evaluates as (9607 - 417) ^ 0xA4.
        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 54070;
                    break;
                case 1:
                    mask = 0xD90 ^ 0x203;
                    break;
                case 2:
                    mask = 9607 - 417 ^ 0xA4;
                    break;
                case 3:
                    mask = 24429;
                    break;
                case 4:
                    mask = 63329;
                    break;
                case 5:
                    mask = 54068;
                    break;
                default:
                    mask = 15815;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        int pos  = 0;
        int dst = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            ++pos;
            out[dst] = new String(chars,pos,len).intern();
            pos += len;
            ++dst;
        }
    }
    public static void cinitclone() {
        // Three slots: entry 0 is the refusal message, and entries 1 and 2 wrap the stat value in
        // the confirmation text.
        stringTable = new String[3];
        decodeStrings("", 5747, stringTable, 0);
        char[] chars = "".toCharArray();
        chars[7] ^= 0x4AC6;
        int length  = 0x15D05B55;
    }
    public static void clears() {
    }
}
