/*
 * Handles a menu choice. If the player's lastUpdateTime is negative, it shows the single decoded
 * message and leaves the menu open. Otherwise it makes one of two MessageSender calls, chosen by
 * whether the current Board action code is 21, and then closes the menu. The ConfirmAction2 given
 * to the constructor is stored in target, but execute does not read it. The message table is
 * filled by the static initializer through cinitclone.
 */
package game.dorrara5;

import f.Static;

public final class RouteSelectTask implements Action {
    private static String[] decodedStrings;

    public RouteSelectTask(ConfirmAction2 target) {
        this.target = target;
    }

    private static int keyValue(int key) {
        switch (key) {
            case 0x1:
                return 0x16d ^ 0x16c;
            case 0x2:
                return 0x29e ^ 0x29c;
            case 0x3:
                return 644 - 379 ^ 0x10a;
            case 0x4:
                return 0x23c ^ 0x238;
            case 0x5:
                return 222 - 168 ^ 0x33;
        }
        return 867 - 867;
    }

    public final void execute() {
        // A negative lastUpdateTime stops the request; no data is sent and the menu stays open.
        if (Game.display.player.lastUpdateTime < 0L) {
            Game.showMessage(decodedStrings[0]);
        } else {
            Actor2 menu = Game.display.player;
            menu.lastUpdateTime = menu.lastUpdateTime;
            // actionIndex must be a valid index into Board.actionCodes, or this throws
            // ArrayIndexOutOfBoundsException.
            if (Board.actionCodes[Board.actionIndex] == 21) {
                // Both argument expressions evaluate to 1 (444 - 443 and 0x22e ^ 0x22f), so the
                // two branches differ only in which sender method they call.
                MessageSender.getInstance().sendByteWithFlush(444 - 443);
            } else {
                MessageSender.getInstance().sendByteS(0x22e ^ 0x22f);
            }

            // The menu is closed only on the send path, after either message is queued.
            Game.closeMenu();
        }
    }

    // XOR-decodes length-prefixed strings from encoded into out, starting at offset
    private static void decodeInto(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 26309;
                    break;
                case 1:
                    mask = 55190;
                    break;
                case 2:
                    mask = 9220;
                    break;
                case 3:
                    mask = 37153;
                    break;
                case 4:
                    mask = 61977;
                    break;
                case 5:
                    mask = 39659;
                    break;
                default:
                    mask = 581;
                    break;
            }

            chars[i] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }

    }

    static {
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone() {
        // Sized to one because execute reads only decodedStrings[0].
        decodedStrings = new String[1];
        decodeInto("", 40267, decodedStrings, 0);
        int seed = (28647 << 16) | 711;
    }

    public static void clears() {
    }

    private ConfirmAction2 target;
}
