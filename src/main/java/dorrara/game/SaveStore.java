/*
 * Static helpers over the device record store. Each key names its own store, and its data lives in
 * record 1, which a save either replaces or adds. String and single-byte helpers are built on the
 * raw byte calls, with text encoded under a charset name taken from the decoded table. saveState
 * packs the current menu name and every map cell into one array stored under a second table key.
 * Load calls give null or -1 when reading fails, and deleteAll ignores failures.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

public final class SaveStore {
    private static String[] strings;

    public static void deleteAll() {
        try {
            String[] names = lib.RecordStore.iistRecordStores();
            // There is nothing to delete when the listing returns null.
            if (names == null) return;

            // An exception stops the loop and is swallowed, so any stores after the failing one
            // stay in place.
            for (int i = 0; i < names.length; i++)
                lib.RecordStore.ieleteRecordStore(names[i]);

        } catch (Exception e) {}
    }

    public static byte[] loadBytes(String key) {
        try {
            // The store is opened without create, so a missing store, or a store with no record 1,
            // lands in the catch and the method returns null.
            javax.microedition.rms.RecordStore rs = RecordStore.ipenRecordStore(key, false);
            byte[] data = rs.getRecord(1);
            rs.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveString(String key, String value) {
        try {
            // If encoding fails, the error is printed and nothing is saved.
            byte[] bytes = value.getBytes(strings[0]);
            saveBytes(key, bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void saveBytes(String key, byte[] data) {
        javax.microedition.rms.RecordStore rs =
            RecordStore.ipenRecordStore(key, true);

        // Record 1 is treated as the only record: once any record exists it is overwritten,
        // otherwise the first add creates it.
        if (rs.getNumRecords() > 0) {
            rs.setRecord(1, data, 0, data.length);
        } else {
            rs.addRecord(data, 0, data.length);
        }

        rs.closeRecordStore();
    }

    public static String loadString(String key) {
        byte[] data = loadBytes(key);
        if (data == null) return null;
        try {
            // If the named charset is not supported, decoding falls back to the platform default.
            return new String(data, strings[0]);
        } catch (Exception e) {
            return new String(data);
        }
    }

    public static int loadByte(String key) {
        byte[] data = loadBytes(key);
        if (data == null) return -1;
        // The first byte is returned sign-extended, so a stored 0xFF reads as -1, the same value
        // returned for a missing store; an empty record throws ArrayIndexOutOfBoundsException.
        return data[0];
    }

    public static void saveByte(String key, int value) {
        try {
            byte[] data = new byte[1];
            // Only the low 8 bits are kept; for example, 300 is stored as 44.
            data[0] = (byte) value;
            saveBytes(key, data);
        } catch (Exception ignored) {}
    }

    public static void saveState() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // The layout is the menu name in modified UTF-8, then, for each cell in x-major order,
            // a state byte, a value byte, a visibility flag and the current layer.
            dos.writeUTF(Game.display.currentMenu.name);

            for (int x = 0; x < MapCanvas.cells.length; x++) {
                for (int y = 0; y < MapCanvas.cells[x].length; y++) {
                    ItemIcon icon = MapCanvas.cells[x][y];

                    dos.writeByte(icon.state);

                    // State 2 stores the icon's index and every other state stores its kind, so a
                    // reader must check the state byte first.
                    if (icon.state == 2) {
                        dos.writeByte(icon.getIndex());
                    } else {
                        dos.writeByte(icon.getKind());
                    }

                    dos.writeBoolean(icon.visible);
                    // The same current layer is repeated in every cell record, which makes each
                    // cell exactly four bytes.
                    dos.writeByte(GameScreen2.currentLayer);
                }
            }

            // DataOutputStream writes straight through to the ByteArrayOutputStream, so the array
            // is complete even though it is taken before close.
            byte[] data = bos.toByteArray();
            SaveStore.saveBytes(strings[1], data);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexFor(int value) {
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

    // XOR-decodes a packed run of length-prefixed strings into the table
    private static void decodeStrings(String packed, int key, String[] table, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        // Length-prefixed entries are written to consecutive slots starting at start.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 45827, strings, 0);
        "".toCharArray()[6] ^= 8326;
        int mask = 0x081906EF;
    }

    public static void clears() {}

    static {
        // The table must be filled before any helper reads the charset name or the save key from
        // it.
        Static.regClass(125);
        cinitclone();
    }
}
