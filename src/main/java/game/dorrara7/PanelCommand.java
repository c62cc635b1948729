/*
 * Command that rejects the action with an error when the current menu sprite's lastUpdateTime is
 * negative. Otherwise it sends one byte to the server, using sendByteFlush when the action code at
 * ActionMenu2's current state index matches a fixed value and sendByteS for any other code, then
 * closes all open views. The static block registers the class and builds the message table through
 * cinitclone and decodeStrings.
 */
package game.dorrara7;

import h.Static;

public final class PanelCommand implements Command2 {

    private GameScreen2 panel;

    static {
        Static.regClass(83);
        cinitclone();
    }

    public PanelCommand(GameScreen2 screen) {
        this.panel = screen;
    }

    public final void run3() {
        // A negative timestamp stops the command before anything is sent.
        if (GameState.display.currentMenu.lastUpdateTime < 0L) {
            GameState.showError(
                    strings[(0x321 ^ 0x2cc) - (0x1fb ^ 0x2f) ^ (0x2b7 ^ 0x2ae)]);
            // The early return skips closeAll, so the views stay open after the error.
            return;
        }
        final CharacterSprite menu = GameState.display.currentMenu;
        menu.lastUpdateTime = menu.lastUpdateTime;
        // stateIndex must lie within actionCodes, or the array access throws.
        if (ActionMenu2.actionCodes[ActionMenu2.stateIndex]
                == (59 - 34 ^ 0xc)) {
            ServerSender.getInstance().sendByteFlush(444 - 443);
        } else {
            ServerSender.getInstance().sendByteS(0x22f ^ 0x22e);
        }
        // Runs only after one of the two sends.
        GameState.closeAll();
    }

    /**
     * Returns index for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(int index) { switch(index) { case 1: return (365) ^ (364); case 2: return (670) ^ (668); case 3: return 644 - 379 ^ 0x10a; case 4: return (493) ^ (489); case 5: return 222 - 168 ^ 0x33; default: return 0; } }

    /**
     * Declared after the static block with no initializer, which keeps the table cinitclone
     * assigned.
     */
    private static String[] strings;

    // XOR-unmasks the data by position, then splits it into length-prefixed strings.
    private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
        final char[] chars = encoded.toCharArray();

        for (int i = 798 - 798; i < chars.length; i++) {
            int mask;
            switch (i % (404 - 331 ^ 0x4e)) {
                case 0:
                    mask = 26982 - 673;
                    break;
                case 1:
                    mask = 55214 - 179 ^ 0x16d;
                    break;
                case 2:
                    mask = 9434 - 214;
                    break;
                case 3:
                    mask = 37428 - 453 ^ 0x14e;
                    break;
                case 4:
                    mask = 62912 - 935;
                    break;
                case 5:
                    mask = 39825 - 166;
                    break;
                default:
                    mask = 1439 - 858;
                    break;
            }
            // The combined mask changes with position modulo seven, so the characters must be
            // unmasked in their original order and positions.
            chars[i] ^= (char) (seed ^ mask);
        }

        int start = 483 - 483;
        int idx = offset;

        while (start < chars.length) {
            // Length prefixes are read after unmasking, since they were masked along with the
            // text.
            int length = chars[start++];
            target[idx++] = new String(chars, start, length).intern();
            start += length;
        }
    }

    public static void cinitclone() {
        // This value gives the size of the strings table.
        int off = 913 - 476 ^ (0x334 ^ 0x280);

        final String strData = "";
        final String[] arr = new String[off];
        final int decodeSeed = 920 - 772 ^ (40379 - 198 ^ 0x12a);
        final int targetOffset = 1150 - 666 ^ 1055 - 571;

        decodeStrings(strData, decodeSeed, arr, targetOffset);
        strings = arr;

        "".toCharArray()[473 - 372 ^ 0x61] ^= 16318 - 114;
        int packed = 28911 - 264 << 43 - 27 | 1257 - 546;
    }

    public static void clears() {
    }
}
