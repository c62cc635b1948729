/*
 * Hands three parallel arrays to ScrollMenuScreen, saves them as one record and then closes the
 * network client. The record holds a count byte, followed by a UTF caption, a short and a UTF name
 * for each index. Its record name is the single entry decoded at class init.
 */
package dorrara;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import unnamed.Static;

public final class StringTableWriter implements Action {
    private final String[] strings;
    private final short[] shorts;
    private final String[] names;
    private static String[] decodedTable;

    static {
        Static.regClass(128);
        cinitclone();
    }

    public StringTableWriter(GameScreen screen, String[] strings, short[] shorts, String[] names) {
        this.strings = strings;
        this.shorts = shorts;
        this.names = names;
    }

    @Override
    public final void run5() {
        // Game.pending is cleared before the menu is entered.
        Game.pending = null;

        ScrollMenuScreen.getInstance().onEnter();
        ScrollMenuScreen.captions = this.strings;
        ScrollMenuScreen.shortTable = this.shorts;
        ScrollMenuScreen.labels = this.names;

        String[] strings = this.strings;
        short[] shorts = this.shorts;
        String[] names = this.names;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);

        try {
            // shorts and names must be at least as long as strings. writeByte stores only the low
            // 8 bits of count, so a count of 256 would be recorded as 0.
            int count = strings.length;
            out.writeByte(count);

            for (int i = 0; i < count; i++) {
                out.writeUTF(strings[i]);
                out.writeShort(shorts[i]);
                out.writeUTF(names[i]);
            }

            // DataOutputStream passes writes straight to the byte buffer, so toByteArray already
            // holds everything before close.
            RecordStoreUtil.writeRecord(decodedTable[0], buffer.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkClient.getInstance().close8();
    }

    /**
     * Uses the same decoding as the other tables but with its own seven keys. It yields one entry,
     * used as the record name.
     */
    public static void cinitclone() {
        decodedTable = new String[1];
        // Decodes the length-prefixed string table
        char[] charArray = "\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402".toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int cipher;
            switch (i % 7) {
                case 1:
                    cipher = 40410;
                    break;
                case 2:
                    cipher = 12451;
                    break;
                case 3:
                    cipher = 33687;
                    break;
                case 4:
                    cipher = 52085;
                    break;
                case 5:
                    cipher = 26784;
                    break;
                case 6:
                    cipher = 33874;
                    break;
                default:
                    cipher = 18089;
            }
            charArray[i] ^= cipher;
        }
        int i = 0;
        int c = 0;
        while (i < charArray.length) {
            char length = charArray[i++];
            decodedTable[c++] = (new String(charArray, i, length)).intern();
            i += length;
        }
    }

    public static void clears() {}
}
