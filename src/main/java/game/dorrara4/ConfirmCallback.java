/*
 * Confirms a TeamSizeCheckAction: sends the selection held by its world through the packet sender,
 * shows a notice taken from the string table, and then empties that selection. The selection is
 * cleared only after the send call, so the call is made while it still holds every chosen element.
 * The string table is built in the static initializer, right after the class is registered with
 * Static.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmCallback implements Action {

    /**
     * Its world's selection is what gets sent and then cleared.
     */
    private TeamSizeCheckAction action;

    public ConfirmCallback(TeamSizeCheckAction action2) {
        action = action2;
    }

    public final void run() {
        TeamSizeCheckAction act;
        PacketSender2.getInstance().sendOptionalVector(662 - 394 ^ 0x10d, (act = action).world.selection);
        Game.showNotice(strings[(1024 - 24 ^ 0x118) - (1392 - 640)], (241 - 55 ^ 0xba) != 0);
        // Clearing leaves the world with nothing selected, so a later confirm sends only what is
        // chosen afterwards.
        TeamSizeCheckAction act1;
        (act1 = action).world.selection.removeAllElements();
    }

    private static String[] strings;

    // Unmasks the string table: each entry is a length char followed by its characters.
    private static void decodeStrings(String str, int key, String out[], int start) {
        char chars[] = str.toCharArray();
        for (int pos = 465 - 465; pos < chars.length; pos++) {
            int mask = key;
            // The seven per-position masks here differ from those in the other classes, so this
            // table decodes only through this method.
            switch (pos % (300 - 293)) {
                case 0: // '\0'
                    mask ^= 0xb0d4;
                    break;

                case 1: // '\001'
                    mask ^= 0x8168;
                    break;

                case 2: // '\002'
                    mask ^= 0xfe00;
                    break;

                case 3: // '\003'
                    mask ^= 0x7ed7;
                    break;

                case 4: // '\004'
                    mask ^= 0x18aa;
                    break;

                case 5: // '\005'
                    mask ^= 0xa252;
                    break;

                default:
                    mask ^= 0xdd00;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }

        int offset = 545 - 545;
        // Entries are stored consecutively from start, each read as a length char and then that
        // many chars.
        for (int slot = start; offset < chars.length; slot++) {
            int length = chars[offset++];
            out[slot] = new String(chars, offset, length).intern();
            offset += length;
        }

    }

    /**
     * Must finish before run indexes strings; the static block calls it after regClass.
     */
    public static void initStrings() {
        strings = new String[0x29c ^ 0x2a5 ^ (0x363 ^ 0x35b)];
        decodeStrings("", (0xec ^ 0x3624) - (0x35f ^ 0x8b), strings, (0x2d4 ^ 0x1bc) - (0x299 ^ 0x35c) ^ (0x330 ^ 0x293));
        "".toCharArray()[0x31c ^ 0x31e] ^= 23676 - 522;
        int i = (0x35 ^ 0x2021) << (0x3cd ^ 0x3dd) | 0x48 ^ 0x5ed7;
    }

    static {
        Static.regClass(172);
        initStrings();
    }

    public static void clears() {
    }
}
