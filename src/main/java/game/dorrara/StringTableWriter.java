/*
 * Takes parallel name, code and description arrays and publishes them as GameScene2's titles,
 * shortTable and labels. It serializes them to SaveManager.saveBytes under the key in
 * stringTable[0] and then closes the network client. The key is filled at class load by decode.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class StringTableWriter implements Action {

    private final String[] names;
    private final short[] codes;
    private final String[] descriptions;
    public StringTableWriter(GameScene screen, String[] names, short[] codes, String[] descriptions) {
        this.names = names;
        this.codes = codes;
        this.descriptions = descriptions;
    }
    
    /**
     * Clears Game.worker and shows the GameScene2 instance before handing it the arrays, which are
     * shared by reference rather than copied.
     */
    public final void a() {
        Game.worker = null;
        GameScene2.getInstance().onShow();
        GameScene2.titles = this.names;
        GameScene2.shortTable = this.codes;
        GameScene2.labels = this.descriptions;
        String[] names = this.names;
        short[] codes = this.codes;
        String[] descriptions = this.descriptions;
        String[] nameList = names;
        short[] codeList = codes;
        String[] descriptionList = descriptions;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            // Layout is one count byte, then for each entry a UTF name, a short code and a UTF
            // description. writeByte keeps only the low eight bits, so 300 entries would be
            // recorded as 44. codes and descriptions must be at least as long as names.
            out.writeByte(nameList.length);
            for (int i = 0; i < nameList.length; ++i) {
                out.writeUTF(nameList[i]);
                out.writeShort(codeList[i]);
                out.writeUTF(descriptionList[i]);
            }
            // DataOutputStream writes straight into the byte buffer, so the array is complete here
            // even though close comes after.
            SaveManager.saveBytes(stringTable[0], buffer.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().close2();
    }
    private static String[] stringTable;
    static {
        Static.regClass(128);
        cinitclone();
    }


    public static void cinitclone() {
        stringTable = new String[1];
        decode("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", 34418, stringTable, 0);
        "".toCharArray()[1] ^= 19367;
        int i = (664 << 16) | 23598;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decode(String data, int key, String[] table, int start) {
        char[] chars = data.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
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
            // This uses the same seven-step positional mask scheme as above, with its own mask
            // values, combined with key.
            chars[n] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }

    private static int selectConstant(int index) {
        switch (index)
        {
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
}
