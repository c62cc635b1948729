/*
 * Runs when executed: it hands three parallel arrays to ScrollableListScreen, serializes them into
 * one byte record and saves that record through RecordStoreUtil. The record's key is
 * decodedStrings[0], which the static initializer fills. The socket is closed at the end whether
 * or not the save succeeded.
 */
package game.dorrara2;

import c.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class StringTableWriter implements Command {
    /**
     * names, values and descriptions are parallel, so entry i in each describes the same row. The
     * references are stored as given, so later changes to the arrays show on the list screen.
     */
    private final String[] names;
    private final short[] values;
    private final String[] descriptions;
    private static String[] decodedStrings;

    static {
        Static.regClass(128);
        cinitclone();
    }

    public StringTableWriter(GameScreen context, String[] names, short[] values, String[] descriptions) {
        this.names = names;
        this.values = values;
        this.descriptions = descriptions;
    }

    public final void execute() {
        Game.currentDialog = null;
        ScrollableListScreen.getInstance().reset();
        ScrollableListScreen.names = this.names;
        ScrollableListScreen.values = this.values;
        ScrollableListScreen.descriptions = this.descriptions;
        String[] nameList = this.names;
        short[] valueList = this.values;
        String[] descriptionList = this.descriptions;
        // The count comes from names alone, so shorter values or descriptions arrays throw during
        // the loop. The exception is caught below, and nothing is saved.
        int count = nameList.length;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);

        try {
            // writeByte keeps only the low 8 bits, so 300 entries would record a count of 44 while
            // all 300 are still written.
            out.writeByte(count);

            for(int i = 0; i < count; ++i) {
                // writeUTF writes a two-byte length followed by modified UTF-8. A string that
                // encodes to more than 65535 bytes throws UTFDataFormatException.
                out.writeUTF(nameList[i]);
                // Written as two big-endian bytes between the entry's two strings.
                out.writeShort(valueList[i]);
                out.writeUTF(descriptionList[i]);
            }

            // DataOutputStream passes each write straight to the ByteArrayOutputStream, so the
            // array is complete here even before close.
            RecordStoreUtil.saveRecord(decodedStrings[0], buffer.toByteArray());
            out.close();
        } catch (Exception e) {
            // Any failure is only printed; the list screen keeps the arrays already assigned, and
            // execution continues to the socket close.
            e.printStackTrace();
        }

        SocketClient.getInstance().close3();
    }

    private static int indexOrZero(int value) {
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

    // Unmasks the packed table in place, then splits it into length-prefixed entries.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 49371;
                    break;
                case 1:
                    mask = 7080;
                    break;
                case 2:
                    mask = 46801;
                    break;
                case 3:
                    mask = 1509;
                    break;
                case 4:
                    mask = 19719;
                    break;
                case 5:
                    mask = 61138;
                    break;
                default:
                    mask = 544;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Same length-prefixed layout as above; here the table yields a single entry.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, for the record key used by execute.
        decodedStrings = new String[1];
        decodeStrings("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", 34418, decodedStrings, 0);
        "".toCharArray()[1] ^= 19367;
        int marker = (664 << 16) | 23598;
    }

    public static void clears() {}
}
