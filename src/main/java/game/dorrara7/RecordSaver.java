/*
 * Command that saves a set of named entries and then closes the network connection. run3 clears
 * the pending command, shows the overworld scene and publishes the three parallel arrays to it. It
 * then serialises them into one byte record stored under strings[0]. Save failures are only
 * printed, and the socket is closed in every case.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class RecordSaver implements Command2 {

    // <Fields>
    private final String[] names;
    /**
     * Parallel to names: entry i uses names[i], flags[i] and values[i].
     */
    private final short[] flags;
    /**
     * Filled from the labels argument.
     */
    private final String[] values;
    // </Fields>

    public RecordSaver(GameWorld display, String[] names, short[] flags, String[] labels) {
        this.names = names;
        this.flags = flags;
        this.values = labels;
    }

    public final void run3() {
        // Cleared first so this command is not run again as the pending one.
        GameState.pending = null;
        OverworldScene.getInstance().show();
        OverworldScene.names = names;
        OverworldScene.flags = flags;
        OverworldScene.values = values;
        String[] nameList = names;
        short[] flagList = flags;
        String[] valueList = values;
        String[] savedNames = nameList;
        short[] savedFlags = flagList;
        String[] savedValues = valueList;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        // record layout: entry count, then name, flag and value per entry
        try {
            // The count takes one byte, the low eight bits of the length; for two entries the
            // record begins with 0x02.
            out.writeByte(savedNames.length);

            for(int i = 0; i < savedNames.length; ++i) {
                // writeUTF stores a two-byte length then the text, so readers must use readUTF in
                // the same order.
                out.writeUTF(savedNames[i]);
                // flags and values must be at least as long as names; a shorter array throws here
                // and no record is written.
                out.writeShort(savedFlags[i]);
                out.writeUTF(savedValues[i]);
            }

            // ByteArrayOutputStream holds every byte already written, so the array is complete
            // before close.
            SaveStore.writeRecord(strings[0], bytes.toByteArray());
            out.close();
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }

        // Runs whether or not the record was saved.
        SocketClient.getInstance().close6();
    }

    // <Strings>
    private static int codeFor(int tag) {
        // Returns 1 to 5 for those tags and 0 otherwise.
        switch(tag) {
        case 1:
            return 0x1;
        case 2:
            return 0x2;
        case 3:
            return 0x3;
        case 4:
            return 0x4;
        case 5:
            return 0x5;
        default:
            return 0;
        }
    }

    // XOR-decodes the packed string table; each entry is prefixed by its length
    private static void decodeInto(String cipher, int key, String[] out, int idx) {
        char[] decoded = cipher.toCharArray();

        // The same scheme as other string tables, with its own seven masks.
        for(int i = 0; i < decoded.length; ++i) {
            int mask;
            switch(i % 7) {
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
            }

            decoded[i] = (char)(decoded[i] ^ key ^ mask);
        }

        int pos = 0;
        int slot = idx;

        while(pos < decoded.length) {
            char length = decoded[pos++];
            out[slot++] = new String(decoded, pos, length).intern();
            pos += length;
        }

    }

    private static String[] strings;

    public static void cinitclone() {
        // Single slot holding the record name used by run3.
        strings = new String[1];
        decodeInto("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", 34418, strings, 0);
        ""
    .toCharArray()[1] ^= 19367;
        int marker = 43539502;
    }

    public static void clears() {
    }

    static {
        Static.regClass(128);
        cinitclone();
    }
    // </Strings>
}
