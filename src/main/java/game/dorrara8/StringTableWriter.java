/*
 * Hands three parallel columns to ScrollMenuScene by reference and saves them as one byte record
 * through SaveManager. The record is stored under the name in stringTable[0], which the static
 * initialiser decodes once. After any outcome, run4 disconnects the NetworkClient.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

// Action that shows a (name, value, label) table in ScrollMenuScene and
// saves the same table as one record.
public final class StringTableWriter implements Action {

    /**
     * run4 reads shortValues and stringLabels up to stringNames.length, so both need at least that
     * many entries.
     */
    private final String[] stringNames;
    private final short[]  shortValues;
    private final String[] stringLabels;

    private static String[] stringTable;

    static {
        Static.regClass(128);
        cinitclone();
    }

    public StringTableWriter(GameScreen screen, String[] names, short[] values, String[] labels) {
        this.stringNames  = names;
        this.shortValues  = values;
        this.stringLabels = labels;
    }

    // ────────────────────────────────────────────────────────────────
    //  Hands the three columns to ScrollMenuScene, then writes them as
    //  [count byte] followed by (UTF name, short value, UTF label) per entry.
    // ────────────────────────────────────────────────────────────────
    public final void run4() {
        // The dialog is cleared and onEnter runs before the scene's fields are set.
        Game3.dialog             = null;
        ScrollMenuScene.getInstance().onEnter();
        ScrollMenuScene.title    = stringNames;
        ScrollMenuScene.shortData  = shortValues;
        ScrollMenuScene.items     = stringLabels;
        String[] names  = stringNames;
        short[]  values = shortValues;
        String[] labels = stringLabels;
        short[]  ss     = values;
        String[] ss1    = names;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream      out   = new DataOutputStream(bytes);
        try {
            // Only the low 8 bits are written, so 300 names record a count of 44 while all 300
            // entries follow.
            out.writeByte(ss1.length);            // entry count
            for (int i = 0; i < ss1.length; i++) {
                // writeUTF throws UTFDataFormatException for a string whose encoded form exceeds
                // 65535 bytes, and the catch below takes that.
                out.writeUTF(ss1[i]);
                out.writeShort(ss[i]);
               out.writeUTF(labels[i]);
            }
            // DataOutputStream writes straight to the byte stream, so toByteArray already holds
            // every entry before close.
            SaveManager.writeRecord(stringTable[0], bytes.toByteArray());
           out.close();
        } catch (Exception ex) {
            Exception err = ex;
            ex.printStackTrace();
        }
        NetworkClient.getInstance().disconnect();
    }

    /**
     * Returns c for 1..5 and 0 for anything else.
     */
    private static int selectConstant(int c) {
        switch (c) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // ────────────────────────────────────────────────────────────────
    //  XOR-decodes the encoded text and splits it into length-prefixed
    //  strings, stored from table[start] onwards.
    // ────────────────────────────────────────────────────────────────
    private static void fillStringTable(String encoded, int key,
            String[] table, int start) {
        // Each char is XORed with both key and a mask picked by index mod 7. A length char larger
        // than the chars left makes the String constructor throw StringIndexOutOfBoundsException.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:  mask = 0xc0db; break;
                case 1:  mask = 0x1ba8; break;
                case 2:  mask = 0xb6d1; break;
                case 3:  mask = 0x5e5; break;
                case 4:  mask = 0x4d07; break;
                case 5:  mask = 0xeed2; break;
                default: mask = 0x220; break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int idx = start;
        while (pos < chars.length) {
            int len = chars[pos++];
            table[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone() {
        // Its single slot is the record name that run4 passes to SaveManager.
        stringTable = new String[1];
        fillStringTable("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", 0x8672, stringTable, 0);
        // Filler statements; the first one indexes past the end of an empty array.
        "".toCharArray()[1] ^= 19367;
        int padding = 664 << 16 | 23598;
    }

    public static void clears() {}
}
