/*
 * When executed, this action sends a fixed packet and flushes, turns off the current menu's
 * cooldownTicks flag, refreshes the game, then installs two soft-key items on the shared
 * GameState3. The left item has an empty label and a ClickHandler, and the right item is labelled
 * with strings[0] and has an ExitHandler. The static initializer registers the class with
 * Static.regClass and fills the string table through cinitclone before execute can run.
 */
package dorrara.game;

import i.Static;

public final class MenuInitAction implements Action {
    /**
     * One-entry table filled once by cinitclone; execute reads index 0 as the right item's label.
     */
    private static String[] strings;

    static {
        Static.regClass(96);
        cinitclone();
    }

    public MenuInitAction(Menu2 menu) {
    }

    public final void execute() {
        NetworkSender.getInstance().sendFixedByteFlush();
        // Cleared before Game3.refresh, so the refresh already sees the flag off.
        Game3.display.currentMenu.cooldownTicks = false;
        Game3.refresh();
        // Both handlers are given this action, so each can reach it when its item is chosen.
        GameState3.getInstance().leftItem = new MenuItem("", new ClickHandler(this));
        GameState3.getInstance().rightItem = new MenuItem(strings[0], new ExitHandler(this));
    }

    // Maps 1..5 to itself and anything else to 0
    private static int codeForPhase(int value) {
        switch (value) {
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

    // XORs the characters with a rotating key, then splits the result into length-prefixed strings
    private static void decodeStrings(String encoded, int key, String[] dest, int start) {
        // Each char is XORed with key and with one of seven fixed values picked by i % 7, so index
        // 7 reuses the value of index 0.
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 0x6980;
                    break;
                case 1:
                    k = 0xB705;
                    break;
                case 2:
                    k = 0xE48C;
                    break;
                case 3:
                    k = 0x5F82;
                    break;
                case 4:
                    k = 0xCD35;
                    break;
                case 5:
                    k = 29600;
                    break;
                default:
                    k = 64497;
                    break;
            }

            chars[i] ^= key ^ k;
        }

        int pos = 0;

        // After the XOR, each entry is one length char followed by that many chars; entries fill
        // dest from start upward, so dest needs a slot for every entry.
        for (int idx = start; pos < chars.length;) {
            int len = chars[pos++];
            dest[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }

    }

    public static void cinitclone() {
        // Sized for exactly one entry, the single index execute reads.
        strings = new String[1];
        decodeStrings("", 0xF1F8, strings, 0);
        "".toCharArray()[5] ^= 0x3311;
        int seed = 0x74110449;
    }

    public static void clears() {
        
    }
}
