/*
 * When performed, commits the item selected on an ItemListScreen. It records the index in
 * RetryTask.retryDelay, shows a waiting message and sends the item's colorB with a byte 1. It then
 * copies the matching entry's enemy types and hit and jump sounds onto the player and shows
 * SpinTrail. Last, it drops the screen's entries and the static instance and flags RetryTask
 * active. The waiting text comes from a table decoded at class load.
 */
package game.dorrara3;

import d.Static;

public final class NextLevelAction implements Action {
    private ItemListScreen target;
    private static String[] strings;

    static {
        Static.regClass(301);
        cinitclone();
    }

    public NextLevelAction(ItemListScreen t) {
        this.target = t;
    }

    public final void perform() {
        // selectedIndex must be valid for both the items and entries arrays, since both are
        // indexed with it below.
        RetryTask.retryDelay = this.target.selectedIndex;
        Game2.showWaiting(strings[0], true);
        PacketSender2.getInstance().sendIntWithByte(this.target.items[this.target.selectedIndex].colorB, 1);
        // These reads must stay before entries is set to null further down, or they would throw.
        Game2.display.player.enemyTypes = this.target.entries[target.selectedIndex].enemyTypes;
        Game2.display.player.sfxHit = this.target.entries[target.selectedIndex].sfxHit;
        Game2.display.player.sfxJump = this.target.entries[target.selectedIndex].sfxJump;
        SpinTrail.getInstance().show();
        this.target.entries = null;
        // The conditional always yields null, clearing the static screen reference.
        ItemListScreen.instance = ((null == null) ? null : null);
        // Set only after the request is sent and the player updated.
        RetryTask.active = true;
    }

    private static int indexToValue(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * The result strings are interned, and out needs room for every length-prefixed entry from
     * offset on.
     */
    private static void decodeStrings(String encoded, int seed, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        // XOR every char with the seed and a position-dependent mask
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 40463; break;
                case 1: mask = 17724; break;
                case 2: mask = 21860; break;
                case 3: mask = 50337; break;
                case 4: mask = 60605; break;
                case 5: mask = 53197; break;
                default: mask = 34884; break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Called from the static initializer, so the table is allocated before any perform call.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 9530, strings, 0);
        "".toCharArray()[6] ^= 4480;
        int check = 11550 << 16 | 6337;
    }

    public static void clears() {}
}
