/*
 * A menu action that checks for a selected map item before acting: with none it shows the first
 * table message; with one, and a connection screen not marked dirty, it sends the item's
 * stackLimit through the PacketSender singleton and then shows the second message. When the screen
 * is dirty nothing is sent and nothing is shown. Both messages come from a two-entry static table
 * decoded at class initialization.
 */
package dorrara.game;

import i.Static;

public final class ConnectionChecker implements MenuAction {

    /**
     * Only its dirty flag is read; the selected item comes from the static MapScreen.selectedItem,
     * not from this instance.
     */
    private MapScreen connection;
    private static String[] strings;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public ConnectionChecker(MapScreen connection) {
        this.connection = connection;
    }

    public final void execute() {
        if (MapScreen.selectedItem == null) {
            Game.showMessage(strings[0]);
        } else {
            if (!connection.dirty)
            {
                // Sent before the confirmation, so the second message appears only after
                // sendIntsAndShort returns without throwing.
                PacketSender.getInstance().sendIntsAndShort(
                        MapScreen.selectedItem.stackLimit,
                        4, 0, 0);
                Game.showMessage(strings[1]);
            }
        }
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int normalizeIndex(int value) {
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

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void decrypt(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        // The mask cycles with period seven; position 8 uses the same mask as position 1.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 50725;
                    break;
                case 1:
                    mask = 37635;
                    break;
                case 2:
                    mask = 53381;
                    break;
                case 3:
                    mask = 51401;
                    break;
                case 4:
                    mask = 44702;
                    break;
                case 5:
                    mask = 31771;
                    break;
                default:
                    mask = 10060;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // The first char of each entry is its length, read as an unsigned 16-bit count.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Two slots, since execute reads strings[0] and strings[1].
        strings = new String[2];
        decrypt("", 30176, strings, 0);
        "".toCharArray()[1] ^= 22003;
        int unusedMask = 0x41426958;
    }

    public static void clears() {}
}
