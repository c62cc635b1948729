/*
 * Checks a value on the owning menu's game before showing a message. When owner.game.t.bs is below
 * owner.game.t.g(2), a single message appears. Otherwise a longer message that embeds the amount
 * and GameResources.defaultName is passed to Game.a, together with two follow-up actions built on
 * this instance. The static block registers the class with id 304 and then fills the strings
 * array, so every message is ready before run5 can index it.
 */
package dorrara;

import unnamed.Static;

public final class CreditCheckAction implements Action {
    public final MenuBuilder owner;
    private static String[] strings;

    static {
        Static.regClass(304);
        cinitclone();
    }

    public final void run5() {
        // The comparison is strict, so bs equal to g(2) takes the second branch.
        if (owner.game.t.bs < owner.game.t.g(2)) {
            Game.a(strings[0]);
            return;
        }
        // With g(2) returning 50, the text is strings[1], then "50", then strings[2], then the
        // default name.
        Game.a(strings[1] + owner.game.t.g(2) +
                    strings[2] +
                    GameResources.defaultName, new ResourceTicker(this),
                    new ClearSlot(this));
    }

    public CreditCheckAction(MenuBuilder _owner) {
        super();
        owner = _owner;
    }

    private static int keyForMessage(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR every char with the key, then split the result into length-prefixed entries
    private static void decodeMessages(String iStr, int key, String[] oStr, int oOff) {
        char[] chars = iStr.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 38131;
                    break;
                case 1:
                    mask = 14192;
                    break;
                case 2:
                    mask = 9874;
                    break;
                case 3:
                    mask = 31125;
                    break;
                case 4:
                    mask = 33275;
                    break;
                case 5:
                    mask = 2807;
                    break;
                default:
                    mask = 52279;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = oOff;
        while (pos < chars.length) {
            // Each entry begins with one char holding its length; a length past the end of the
            // array makes the String constructor throw.
            char len = chars[pos];
            pos++;
            oStr[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized to three because run5 reads exactly indices 0, 1 and 2.
        strings = new String[3];
        decodeMessages("", 1796, strings, 0);
        "".toCharArray()[7] ^= 0x4B40;
        int i = 0x34AD2568;
    }

    public static void clears() {}

}
