/*
 * On execute, hands a table of names, ids and descriptions to the world scene, then serializes the
 * same table into a record whose key comes from the decoded string table, and finally disconnects
 * the network client. The static initializer registers the class and fills decodedStrings, which
 * execute needs for that key. The three arrays are index-aligned, so entry i of each belongs
 * together.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ItemTableWriter implements Action {
    private final String[] names;
    private final short[] ids;
    private final String[] descriptions;

    public ItemTableWriter(GameWorld server, String[] names, short[] ids, String[] descriptions) {
        this.names = names;
        this.ids = ids;
        this.descriptions = descriptions;
    }

    @Override
    public final void execute() {
        Game.pending = null;
        WorldScene.getInstance().activate();
        // The scene receives these array references themselves, so later changes through either
        // side are seen by both.
        WorldScene.labels4 = names;
        WorldScene.shortData = ids;
        WorldScene.items = descriptions;
        String[] names = this.names;
        short[] ids = this.ids;
        String[] descriptions = this.descriptions;
        short[] shortValues = ids;
        String[] nameValues = names;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            // Layout is one count byte, then for each entry a UTF name, a 16-bit id and a UTF
            // description; writeByte keeps only the low eight bits, so 300 names would store a
            // count of 44.
            out.writeByte(nameValues.length);
            // The loop runs over the names length, so ids and descriptions must be at least that
            // long; a shorter one throws inside the try and no record is written.
            for(int i = 0; i < nameValues.length; ++i) {
                out.writeUTF(nameValues[i]);
                out.writeShort(shortValues[i]);
                out.writeUTF(descriptions[i]);
            }

            // DataOutputStream adds no buffering of its own, so toByteArray already holds every
            // written byte before close runs.
            RecordStoreUtil.writeRecord(decodedStrings[0], buffer.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().disconnect();
    }

    static {
        Static.regClass(128);
        cinitclone();
    }

    public static void clears() {
    }

    private static int selectConstant(int value) {
        switch (value) {
            case 1:
                return 39 - 38;
            case 2:
                return 245 - 116 ^ 131;
            case 3:
                return 443 ^ 440;
            case 4:
                return 619 - 232 ^ 391;
            case 5:
                return 793 - 788;
            default:
                return 387 - 387;
        }
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String data, int mask, String[] table, int destOffset) {
        final char[] chars = data.toCharArray();
        // Each char is XORed with the mask combined with a key chosen by its position modulo 7, so
        // the key pattern repeats every seven chars.
        for(int i = 136 ^ 136; i < chars.length; ++i) {
            int key;
            switch(i % 7) {
                case 0:
                    key = 49771 - 400;
                    break;
                case 1:
                    key = 396 ^ 6692;
                    break;
                case 2:
                    key = 46664 - 21 ^ 226;
                    break;
                case 3:
                    key = 1398 - 27 ^ 190;
                    break;
                case 4:
                    key = 20116 - 397;
                    break;
                case 5:
                    key = 325 ^ 61335;
                    break;
                default:
                    key = 1117 - 573;
                    break;
            }
            chars[i] ^= (char)(mask ^ key);
        }
        int pos = 675 - 675;
        int idx = destOffset;
        while(true) {
            // After unmasking, each entry's first char is read as its length; a length running
            // past the end makes the String constructor throw. Entries fill the table from
            // destOffset upward and are interned.
            if(pos < chars.length) {
                int len = chars[pos];
                table[idx] = new String(chars, pos + 1, len).intern();
                pos += len + 1;
                ++idx;
                continue;
            }
            break;
        }
    }

    public static void cinitclone() {
        // Sizes the table, then decodes the packed string into it starting at the computed offset.
        decodedStrings = new String[633 - 103 ^ 259 ^ 923 - 139];
        decodeStrings(
                "\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402",
                (981 ^ 35787) - (318 ^ 185) ^ (536 ^ 765), decodedStrings, (306 - 113 ^ 419) - (867 - 513));
        "".toCharArray()[38 ^ 39] ^= 19801 - 434;
        int temp = (862 - 161 ^ 37) << 755 - 739 | 23665 - 15 ^ 76;
    }

    private static String[] decodedStrings;
}
