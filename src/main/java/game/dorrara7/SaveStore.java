/*
 * Saves and loads data through the record store library, keeping each store's data in record 1.
 * The text and single-byte helpers build on writeRecord and readRecord. readRecord turns any
 * failure into null, which the read helpers then map to null or -1. saveGameState writes the
 * current menu label and, for every cell of Walker.grid, several values into one record. The
 * static block registers the class and fills strings, which holds the text encoding name and the
 * game-state store name. It must run before any helper that uses them.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

public final class SaveStore {

    private static String[] strings;

    static {
        Static.regClass(125);
        cinitclone();
    }

    /**
     * Removes each store the library lists; a null list means there is nothing to delete. An
     * exception ends the loop quietly, so stores after the failing one stay in place.
     */
    public static void deleteAllStores() {
        try {
            String[] names = RecordStore.histRecordStores();
            if (names == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                RecordStore.heleteRecordStore(names[i]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the store with create set to false, so a missing store throws and yields null. Only
     * record 1 is read, which is where writeRecord puts the data.
     */
    public static byte[] readRecord(String name) {
        try {
            javax.microedition.rms.RecordStore store = RecordStore.hpenRecordStore(name, false);
            byte[] record = store.getRecord(1);
            store.closeRecordStore();
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encodes the text with the charset named in strings[0]. If encoding or storing fails, the
     * trace is printed and the save is dropped.
     */
    public static void saveText(String name, String text) {
        try {
            writeRecord(name, text.getBytes(strings[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens with create set to true. An existing record 1 is overwritten, and a store with no
     * records gets its first one added, so repeated saves keep a single record rather than
     * appending. Exceptions are not caught here; each caller wraps the call.
     */
    public static void writeRecord(String name, byte[] data) {
        javax.microedition.rms.RecordStore store = RecordStore.hpenRecordStore(name, true);
        if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    public static String readText(String name) {
        byte[] data = readRecord(name);
        if (data == null) {
            return null;
        }
        try {
            // If the charset in strings[0] is rejected, the bytes are decoded with the platform
            // default encoding instead.
            return new String(data, strings[0]);
        } catch (Exception e) {
            return new String(data);
        }
    }

    /**
     * Returns the first byte sign-extended, in the range -128 to 127. -1 is also the value
     * returned when the store is missing or unreadable.
     */
    public static int readByte(String name) {
        byte[] data = readRecord(name);
        if (data == null) {
            return -1;
        }
        return data[0];
    }

    public static void saveByte(String name, int value) {
        try {
            byte[] data = new byte[1];
            // Only the low 8 bits are kept; for example, 300 is stored as 44.
            data[0] = (byte) value;
            writeRecord(name, data);
        } catch (Exception e) {
        }
    }

    public static void saveGameState() {
        ByteArrayOutputStream dos = new ByteArrayOutputStream();
        DataOutputStream dos1 = new DataOutputStream(dos);
        try {
            dos1.writeUTF(Game3.display.currentMenu.label);
            // Each cell adds a state byte, then its index when the state is 2 or its slot
            // otherwise, then its visibility, then the global actionMode again. A reader must
            // consume the same sequence.
            for (int i = 0; i < Walker.grid.length; i++) {
                for (int j = 0; j < Walker.grid[i].length; j++) {
                    CooldownIcon fSpellIcon = Walker.grid[i][j];
                    dos1.writeByte(fSpellIcon.state);
                    if (fSpellIcon.state == 2) {
                        dos1.writeByte(fSpellIcon.getIndex());
                    } else {
                        dos1.writeByte(fSpellIcon.getSlot());
                    }
                    dos1.writeBoolean(fSpellIcon.visible);
                    dos1.writeByte(GameScreen.actionMode);
                }
            }
            // The store is named by strings[1], and toByteArray takes everything written so far.
            writeRecord(strings[1], dos.toByteArray());
            dos1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexOrZero(int i) {
        switch (i) {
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

    // Decodes the XOR-masked, length-prefixed string table into out, starting at offset.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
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
        int index = offset;
        while (pos < chars.length) {
            // Each entry is one char holding its length followed by that many chars, and entries
            // fill out one slot each upward from offset.
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Two slots, read as strings[0] (the charset name) and strings[1] (the game-state store
        // name).
        strings = new String[2];
        decodeStrings("", 45827, strings, 0);
        "".toCharArray()[6] ^= 8326;
        int i = 0x081906EF;
    }

    public static void clears() {}
}
