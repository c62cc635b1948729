/*
 * Acts as an Action that, when run, clears flag 0 on the map screen's network, turns music on and
 * sets the current game state's status text from its string table. The table is filled by the
 * static initializer, so run2 relies on class initialization having finished.
 */
package game.dorrara6;

import g.Static;

public final class ClanAction implements Action {

    /**
     * Screen whose network object run2 updates; set once by the constructor.
     */
    private MapScreen screen;
    static {
        Static.regClass(72);
        cinitclone();
    }
    public ClanAction(MapScreen screen) {
        this.screen = screen;
    }

    public final void run2() {
        this.screen.network.setFlag(0);
        GameState3.musicOn = true;
        GameState3.getCurrent().statusText = strings[0];
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3 while 7 or -1
     * give 0.
     */
    private static int lookupValue(int value) {
        switch(value) {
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

    // Unmasks the packed table with a rotating key, then splits it into length-prefixed entries stored from offset on.
    private static void fillStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();

        int pos;
        for(pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
            case 0:
                mask = 64455;
                break;
            case 1:
                mask = 58619;
                break;
            case 2:
                mask = 17197;
                break;
            case 3:
                mask = 44599;
                break;
            case 4:
                mask = 5911;
                break;
            case 5:
                mask = 19704;
                break;
            default:
                mask = 45834;
            }

            chars[pos] ^= mask ^ key;
        }

        pos = 0;

        // Each entry is one length character followed by that many characters; a length of 4 at
        // position 0 yields characters 1 to 4 and moves pos to 5, and the target must hold offset
        // plus the entry count.
        for(int slot = offset; pos < chars.length; ++slot) {
            int length = chars[pos++];
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        strings = new String[1];
        fillStrings("", 15009, strings, 0);

        short mask = 25925;
        char[] chars = "".toCharArray();
        chars[5] = (char)(chars[5] ^ mask);
        int marker = 0x57CD << 16 | 0x782F;

    }

    public static void clears() {
    }

    private static String[] strings;

}
