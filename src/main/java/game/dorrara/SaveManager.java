/*
 * Keeps small values in device record stores, one named store per key, with the payload held in
 * record 1. Bytes, text and single bytes have load and save helpers; text goes through the charset
 * whose name is in strings[0]. saveAll writes the current screen key and every grid cell into the
 * store named by strings[1], and deleteAllStores removes every listed store. Load methods turn
 * failures into null or -1, while saveBytes passes record store errors to its caller.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStoreException;

import lib.RecordStore;

public final class SaveManager {

    private static String[] strings;

    static {
        Static.regClass(125);
        cinitclone();
    }

    public static void deleteAllStores() {
        // Any exception ends the loop, so stores after the one that failed are left in place.
        try {
            String[] stores;
            if ((stores = RecordStore.bistRecordStores()) != null) {
                for (int x = 0; x < stores.length; x++) {
                    RecordStore.beleteRecordStore(stores[x]);
                }
            }
        } catch (Exception ex) {
        }
    }


    public static byte[] loadBytes(String recordName) {
        javax.microedition.rms.RecordStore store;
        try {
            // Only record 1 is read; any exception while opening or reading gives null.
            byte[] data = (store = RecordStore.bpenRecordStore(recordName, false)).getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveText(String key, String value) {
        try {
            // Encoding or store errors are printed and nothing is written.
            saveBytes(key, value.getBytes(strings[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveBytes(String recordName, byte[] data) throws RecordStoreException {
        javax.microedition.rms.RecordStore store;

        // An existing record 1 is overwritten; an empty store gets its first record added, which
        // record store numbering makes ID 1, so loadBytes finds it.
        if ((store = RecordStore.bpenRecordStore(recordName, true)).getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    public static String loadText(String key) {
        byte[] data = loadBytes(key);
        if (data == null) {
            return null;
        }
        try {
            // If the named charset is rejected, the bytes are decoded with the platform default
            // instead.
            return new String(data, strings[0]);
        } catch (Exception ex) {
            return new String(data);
        }
    }

    public static int loadByte(String key) {
        byte[] data;
        if ((data = loadBytes(key)) == null) {
            // -1 means nothing could be loaded, so a stored byte of -1 cannot be told apart from a
            // missing key.
            return -1;
        }
        // The byte is sign-extended, so a stored 200 reads back as -56.
        return data[0];
    }

    public static void saveByte(String key, int byteValue) {
        try {
            byte[] data = new byte[1];
            // Only the low 8 bits are kept: 300 is stored as 44.
            data[0] = (byte) byteValue;
            saveBytes(key, data);
        } catch (Exception ex) {
        }
    }

    public static void saveAll() {
        ByteArrayOutputStream byteOs = new ByteArrayOutputStream();
        DataOutputStream dataOs = new DataOutputStream(byteOs);
        try {
            // Layout: the screen key as modified UTF-8 (a two-byte length, then the chars), then
            // four bytes per cell in row order.
            dataOs.writeUTF(Game3.display.currentMenu.screenKey);

            for (int i = 0; i < ItemTable2.cells.length; i++) {
                for (int j = 0; j < ItemTable2.cells[i].length; j++) {
                    Cell2 cell = ItemTable2.cells[i][j];
                    dataOs.writeByte(cell.state);
                    // State 2 stores the cell's index in the second byte; any other state stores
                    // its kind there.
                    if (cell.state == 2) {
                        dataOs.writeByte(cell.getIndex());
                    } else {
                        dataOs.writeByte(cell.getKind());
                    }
                    dataOs.writeBoolean(cell.visible);
                    // The same static GameScreen.attackDamage is written as the fourth byte of
                    // every cell, so a 3 by 4 grid adds 12 × 4 = 48 bytes after the key.
                    dataOs.writeByte(GameScreen.attackDamage);
                }
            }

            // The DataOutputStream writes straight through to the byte stream, so every byte is
            // already there before close.
            byte[] bytes = byteOs.toByteArray();
            saveBytes(strings[1], bytes);
            dataOs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
        // For example 3 comes back as 3, while 7, 0 or any negative value takes the default branch
        // and yields 0.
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

    // XOR-decodes length-prefixed strings from data into out, starting at offset
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 44075;
                    break;
                case 1:
                    mask = 53478;
                    break;
                case 2:
                    mask = 42232;
                    break;
                case 3:
                    mask = 8688;
                    break;
                case 4:
                    mask = 47698;
                    break;
                case 5:
                    mask = 64927;
                    break;
                default:
                    mask = 47442;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Sized for strings[0], the charset name used by the text helpers, and strings[1], the
        // store name used by saveAll.
        strings = new String[2];
        decodeStrings("", 45827, strings, 0);
        "".toCharArray()[6] ^= 8326;
        int i = 0x081906EF;
    }

    public static void clears() {
    }
}
