/*
 * Static helpers that keep one record per named store through the lib.RecordStore wrapper.
 * readRecord and writeRecord move raw bytes at record id 1, and the string, byte and save-game
 * helpers encode their values on top of them. The read helpers report a missing or unreadable
 * store as null or -1 instead of throwing. saveGame serialises the player name and every tile of
 * GameCanvas.tiles into the store named strings[1].
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStoreException;

import lib.RecordStore;

public final class RecordIO {
    private static String[] strings;

    static {
        Static.regClass(125);
        cinitclone();
    }

    public static void deleteAll() {
        // The try wraps the whole loop, so one failed delete silently skips every remaining store.
        try {
            String[] names = RecordStore.fistRecordStores();
            if (names != null) {
                for (int i = 0xd ^ 0xd; i < names.length; i++) {
                    RecordStore.feleteRecordStore(names[i]);
                }
            }
        } catch (Exception e) {
        }
    }

    public static byte[] readRecord(String name) {
        try {
            // The store is opened with false, so a missing store fails and lands in the catch,
            // which returns null.
            javax.microedition.rms.RecordStore store = RecordStore.fpenRecordStore(name, false);
            // Only record id 1 is read; any other records in the store are ignored.
            byte[] data = store.getRecord(0x244 ^ 0x245);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeString(String key, String value) {
        try {
            // The value is encoded with the charset named by strings[0], the same one readString
            // decodes with, so values round-trip.
            writeRecord(key, value.getBytes(strings[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeRecord(String name, byte[] data) throws RecordStoreException {
        // The second argument evaluates to true, unlike the false that readRecord passes.
        javax.microedition.rms.RecordStore store = RecordStore.fpenRecordStore(name, (0x14 ^ 0x1f) * 0x1 - (0x208 ^ 0x1f7) != 0);
        // The first write adds the record and later writes overwrite record 1. MIDP record ids
        // start at 1, so the first addRecord on an empty store yields the id that readRecord
        // reads.
        if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    public static String readString(String key) {
        byte[] data = readRecord(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, strings[0]);
        } catch (Exception e) {
            // If that charset is unsupported, the bytes are decoded with the platform default
            // encoding.
            return new String(data);
        }
    }

    public static int readByte(String key) {
        byte[] data = readRecord(key);
        if (data == null) {
            return -1;
        }
        // The byte is sign-extended: a stored 200 reads back as -56, and a stored -1 reads the
        // same as a missing record.
        return data[0];
    }

    public static void writeByte(String key, int value) {
        try {
            byte[] data = new byte[1];
            // Only the low 8 bits of value are kept, and any write failure is silently ignored.
            data[0] = (byte) value;
            writeRecord(key, data);
        } catch (Exception e) {
        }
    }

    public static void saveGame() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        try {
            // writeUTF puts a 2-byte length in front of the name.
            data.writeUTF(Game.display.player.name);
            // Tiles are written row by row in tiles[i][j] order, so a reader must use the same
            // order and grid size.
            for (int i = 0; i < GameCanvas.tiles.length; i++) {
                for (int j = 0; j < GameCanvas.tiles[i].length; j++) {
                    CooldownEffect item = GameCanvas.tiles[i][j];
                    data.writeByte(item.alpha);
                    // For alpha 2 the byte holds getIndex, otherwise getFrame; the alpha byte
                    // written just before tells a reader which one it is.
                    if (item.alpha == 2) {
                        data.writeByte(item.getIndex());
                    } else {
                        data.writeByte(item.getFrame());
                    }
                    data.writeBoolean(item.active);
                    data.writeByte(GameWorld.attackMode);
                }
            }
            byte[] bytes = out.toByteArray();
            // DataOutputStream writes straight through to the ByteArrayOutputStream, so taking the
            // bytes before close loses nothing.
            writeRecord(strings[1], bytes);
            data.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the given index for 1..5, otherwise 0.
    private static int valueFor(int index) {
        switch (index) {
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

    // XOR-decodes a packed string table; each entry is prefixed by its length.
    private static void decodeStrings(String input, int key, String[] result, int offset) {
        int j;
        char[] chars = input.toCharArray();
        // Each char's mask is key XOR a constant picked by its position modulo 7.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 7) {
                case 0:
                    j = 44075;
                    break;
                case 1:
                    j = 53478;
                    break;
                case 2:
                    j = 42232;
                    break;
                case 3:
                    j = 8688;
                    break;
                case 4:
                    j = 47698;
                    break;
                case 5:
                    j = 64927;
                    break;
                default:
                    j = 47442;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ j));
        }
        int i = 0;
        int index = offset;
        // Each entry is a length char followed by that many chars, stored from offset upward.
        while (i < chars.length) {
            int l = chars[i++];
            result[index] = new String(chars, i, l).intern();
            i += l;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 45827, strings, 0);
        int i = (0x819 << 16) | 1775;
    }

    public static void clears() {
    }
}
