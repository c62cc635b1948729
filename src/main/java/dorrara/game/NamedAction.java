/*
 * Shows a message that puts the action's name and the current player's name between three strings
 * unpacked at class load. The static block registers the class and fills those strings before
 * perform can run.
 */
package dorrara.game;

import i.Static;

public final class NamedAction implements MenuAction {

    private final String name;

    static {
        Static.regClass(26);
        // This works because strings has no initializer, so its later declaration does not reset
        // the array that this call assigns.
        cinitclone();
    }

    public NamedAction(MessageDispatcher bus, String name) {
        this.name = name;
    }

    public final void perform() {
        // Requires Game.session.player to be non-null when the action runs.
        Game.showMessage(new StringBuffer(NamedAction.strings[0]).append(this.name).append(NamedAction.strings[1]).append(Game.session.player.getName()).append(NamedAction.strings[2]).toString());
    }

    private static String[] strings;

    /**
     * XORs each char with key ^ a mask chosen by its position modulo 7. It then splits the result
     * into length-prefixed entries, stored from out[offset] onward.
     */
    private static void decode(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 7746;
                    break;
                case 1:
                    mask = 1630;
                    break;
                case 2:
                    mask = 1022;
                    break;
                case 3:
                    mask = 37637;
                    break;
                case 4:
                    mask = 36069;
                    break;
                case 5:
                    mask = 5938;
                    break;
                default:
                    mask = 14491;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // A length that runs past the end of the array throws, and out needs a slot for every
            // entry.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Three slots, one for each piece that perform reads.
        NamedAction.strings = new String[3];
        decode("", 25549, NamedAction.strings, 0);
        "".toCharArray()[9] ^= 31994;
    }

    public static void clears() {}
}
