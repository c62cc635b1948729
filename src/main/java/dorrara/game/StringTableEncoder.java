/*
 * Publishes a key, flag and value table to the scroll menu, stores it as one serialized record,
 * then closes the socket connection. perform writes a one-byte entry count and then, for each
 * entry, a UTF key, a short flag and a UTF value. The bytes are saved under the name held in
 * lookupTable[0]. The static initializer produces that name once, calling cinitclone, which runs
 * decodeStrings.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class StringTableEncoder implements MenuAction {

    private final String[] keys;
    private final short[] flags;
    private final String[] values;
    private static String[] lookupTable;

    /**
     * The screen argument is not kept; the three arrays are stored by reference and must be at
     * least as long as keys.
     */
    public StringTableEncoder(GameScreen2 screen, String[] keys, short[] flags, String[] values) {
        this.keys = keys;
        this.flags = flags;
        this.values = values;
    }

    public final void perform() {
        Game3.saveData = null;
        ScrollMenu.getInstance().reset();
        ScrollMenu.labels = keys;
        ScrollMenu.shortTable = flags;
        ScrollMenu.items = values;
        String[] keyList = keys;
        short[] flagList = flags;
        String[] valueList = values;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try {
            // Only the low 8 bits of the length are written, so 300 entries would read back as 44.
            dataoutputstream.writeByte(keyList.length);
            for (int l = 0; l < keyList.length; l++) {
                dataoutputstream.writeUTF(keyList[l]);
                dataoutputstream.writeShort(flagList[l]);
                dataoutputstream.writeUTF(valueList[l]);
            }

            // Any exception while writing entries, such as a flags or values array shorter than
            // keys, jumps past this save to the catch, which only prints it.
            SaveStore.saveBytes(lookupTable[0], bytearrayoutputstream.toByteArray());
            dataoutputstream.close();
        } catch (Exception exception) {
            Exception ex = exception;
            ex.printStackTrace();
        }
        // Runs whether or not the save succeeded.
        SocketClient.getInstance().close7();
    }

    /**
     * Returns m for 1 to 5 and 0 for anything else.
     */
    private static int constantFor(int m) {
        switch (m) {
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
        }
        return 0;
    }

    // Decodes XOR-masked, length-prefixed strings into pool starting at startIdx.
    private static void decodeStrings(final String encoded, int key, String[] pool, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            char k;
            switch (i % 7) {
                case 0:
                    k = 49371;
                    break;
                case 1:
                    k = 7080;
                    break;
                case 2:
                    k = 46801;
                    break;
                case 3:
                    k = 1509;
                    break;
                case 4:
                    k = 19719;
                    break;
                case 5:
                    k = 61138;
                    break;
                default:
                    k = 544;
                    break;
            }
            // Each char is XORed with the shared key and with a mask chosen by its position modulo
            // 7.
            int ch = chars[i] ^ key;
            chars[i] = (char) (ch ^ k);
        }
        int p = 0;
        int s = startIdx;
        // The unmasked chars form records, each a length char followed by that many chars; for
        // chars 2, 'a', 'b', one interned "ab" lands at pool[startIdx], so pool needs a slot for
        // every record.
        while (p < chars.length) {
            int len = chars[p++];
            pool[s++] = new String(chars, p, len).intern();
            p += len;
        }
    }

    static {
        // Registers the class before lookupTable is filled.
        Static.regClass(128);
        cinitclone();
    }

    public static void clears() {
    }


    public static void cinitclone() {
        lookupTable = new String[1];
        decodeStrings("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", 34418,
                lookupTable, 0);
        "".toCharArray()[1] ^= 19367;
        int j1 = (664 << 16) | 23598;
    }
}
