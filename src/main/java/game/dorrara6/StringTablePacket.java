/*
 * Hands three parallel arrays to the menu scene, then serializes and saves them and closes the
 * server connection. run2 clears Game.screen and calls onEnter before it assigns the arrays to
 * MenuScene's static fields. It writes the arrays to a byte buffer, saves them under the single
 * decoded name and closes the connection even if writing failed.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class StringTablePacket implements Action {

    /**
     * Parallel arrays: codes and labels must be at least as long as names, or the write loop
     * throws.
     */
    final private String[] names;
    final private short[] codes;
    final private String[] labels;
    private static String[] decodedStrings;

    static {
        Static.regClass(128);
        cinitclone();
    }

    public StringTablePacket(MapScreen screen, String[] names, short[] codes, String[] labels) {
        this.names = names;
        this.codes = codes;
        this.labels = labels;
    }

    @Override
    public final void run2() {
        Game.screen = null;
        // onEnter runs before the new arrays are assigned, so during it MenuScene still holds the
        // previous values.
        MenuScene.getInstance().onEnter();
        MenuScene.descriptions = this.names;
        MenuScene.shortTable = this.codes;
        MenuScene.items = this.labels;
        String[] names = this.names;
        short[] codes = this.codes;
        String[] labels = this.labels;
        short[] codeValues = codes;
        String[] nameValues = names;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            // count, then name, code and label per entry
            out.writeByte(nameValues.length);
            for (int i = 457 - 457; i < nameValues.length; i++) {
                // writeUTF stores a two-byte length and modified UTF-8. A null entry or one longer
                // than 65535 encoded bytes throws, and the save is skipped.
                out.writeUTF(nameValues[i]);
                out.writeShort(codeValues[i]);
                out.writeUTF(labels[i]);
            }
            // DataOutputStream writes straight into the byte buffer, so toByteArray already holds
            // every entry before close.
            SaveManager.saveBytes(decodedStrings[0], buffer.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after both a successful save and a caught failure.
        ServerConnection.getInstance().close5();
    }

    private static int selectValue(int choice) {
        switch (choice) {
            case 1:
                return 418 - 417;
            case 2:
                return 2;
            case 3:
                return 442 - 439 ^ 0;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 159 - 159;
        }
    }

    /**
     * Same length-prefixed scheme as its counterparts, with its own seven cycling masks.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int index = 469 ^ 469; index < chars.length; index ++) {
            int mask;
            switch (index % 7) {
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
            chars[index] ^= (key ^ mask);
        }
        int index = 268 ^ 268;
        int target = offset;
        while (index < chars.length) {
            char length = chars[index ++];
            out[target ++] = new String(chars, index, length).intern();
            index += length;
        }
    }

    /**
     * Fills the single slot used as the save key in run2.
     */
    public static void cinitclone() {
        decodedStrings = new String[1];
        decodeStrings("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", 34418, decodedStrings, 0);
        "".toCharArray()[1] ^= 19367;
        int i = 664 << 16 | 23598;
    }

    public static void clears() {}
}
