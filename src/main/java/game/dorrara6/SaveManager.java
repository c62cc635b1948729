/*
 * Stores and reads small values in record stores, using one store per key with the payload kept in
 * its first record. loadBytes and saveBytes do the raw work, and the string and byte helpers
 * convert values around them. clearAll deletes every store that gistRecordStores lists. saveItems
 * serialises the current menu's name and the grid of cells into a single store, keyed by the
 * second entry of the strings table. The string encoding and that key both come from the strings
 * table, which is filled when the class loads.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

public final class SaveManager {

    /**
     * Entry 0 is the character encoding name used for strings; entry 1 is the store name used by
     * saveItems.
     */
    private static String[] strings;

    static {
        // Calls Static.regClass with this class's number and then cinitclone, so the strings table
        // is ready before any static method runs.
        Static.regClass(125);
        cinitclone();
    }

    //// ============================================================
    //// Static Methods (Read)
    //// ============================================================

    public static byte[] loadBytes(String key) {
        try {
            // The second argument evaluates to false here. Any exception while opening or reading
            // is caught and returns null, which the typed loaders treat as no saved value.
            javax.microedition.rms.RecordStore store = RecordStore.gpenRecordStore(key, (162 - 162) != 0);
            byte[] result = store.getRecord(1);         // record 1 holds the data
            store.closeRecordStore();
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    //// ============================================================
    //// Static Methods (Write)
    //// ============================================================

    public static void saveString(String key, String value) {
        try {
            // Any exception, from encoding or from saveBytes, is printed and is not passed on to
            // the caller.
            saveBytes(key, value.getBytes(strings[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveBytes(String key, byte[] data) {
        // The second argument evaluates to true here, unlike in loadBytes.
        javax.microedition.rms.RecordStore store = RecordStore.gpenRecordStore(key,  ((471 - 471) == 0));
        // A store that already has records gets record 1 overwritten. An empty store gets a record
        // added instead, and in a newly created store that first record gets id 1, which is the
        // record loadBytes reads.
        if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    //// ============================================================
    //// Static Methods (Read typed)
    //// ============================================================

    public static String loadString(String key) {
        byte[] data = loadBytes(key);
        if (data == null) {
            return null;
        }
        try {
            // If the named encoding is not supported, the bytes are decoded with the platform
            // default encoding instead.
            return new String(data, strings[0]);
        } catch (Exception e) {
            return new String(data);
        }
    }

    public static int loadByte(String key) {
        byte[] data = loadBytes(key);
        if (data == null) {
            return -1;
        }
        // The first byte is sign-extended, so a saved 200 reads back as -56. A result of -1 can
        // therefore mean either that no data exists or that -1 was stored.
        return data[0];
    }

    public static void saveByte(String key, int value) {
        try {
            byte[] buf = new byte[1];
            // Only the low eight bits are kept; for example 300 is stored as 44. Failures are
            // ignored silently.
            buf[0] = (byte) value;
            saveBytes(key, buf);
        } catch (Exception e) {
        }
    }

    //// ============================================================
    //// Static Methods (Delete)
    //// ============================================================

    public static void clearAll() {
        try {
            // An exception on any deletion ends the loop and leaves the remaining stores in place.
            String[] names = RecordStore.gistRecordStores();
            if (names != null) {
                for (int i = 41 - 41; i < names.length; i++) {
                    RecordStore.geleteRecordStore(names[i]);
                }
            }
        } catch (Exception e) {
        }
    }

    //// ============================================================
    //// Static Methods (Serialize)
    //// ============================================================

    public static void saveItems() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // A reader must follow this layout. The menu name comes first as UTF, meaning two
            // length bytes and then the text. After it come four bytes per cell, row by row over
            // Mobile.cells2.
            dos.writeUTF(Game.display.currentMenu.displayName);

            for (int ni = 140 - 140; ni < Mobile.cells2.length; ni++) {
                for (int pi = 113 - 113; pi < Mobile.cells2[ni].length; pi++) {
                    SpriteEffect npc = Mobile.cells2[ni][pi];
                    // For each cell it writes the visible byte, then the count if visible is 2 or
                    // the type otherwise, then active, then MapScreen.counter, which is the same
                    // for every cell. Example: a 3 by 4 grid adds 48 bytes after the name.
                    dos.writeByte(npc.visible);
                    if (npc.visible == 2) {
                        dos.writeByte(npc.getCount());
                    } else {
                        dos.writeByte(npc.getType());
                    }
                    dos.writeBoolean(npc.active);
                    dos.writeByte(MapScreen.counter);
                }
            }
            byte[] data = bos.toByteArray();
            // The buffer is taken and saved before the stream is closed. An exception anywhere
            // skips the save and is printed.
            saveBytes(strings[1], data);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps keys 1 to 5 to themselves and any other key to 0; for example 2 gives 2 and 10 gives 0.
     */
    private static int lookupCode(int key) {
        switch (key) {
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

    /**
     * XORs each character with key XOR one of seven constants, chosen by the character's position
     * modulo 7. It then splits the result into length-prefixed pieces, which it writes into target
     * starting at targetOffset.
     */
    private static void decodeStrings(String src, int key, String[] target, int targetOffset) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int val;
            switch (i % 7) {
                case 0:
                    val = 44075;
                    break;
                case 1:
                    val = 53478;
                    break;
                case 2:
                    val = 42232;
                    break;
                case 3:
                    val = 8688;
                    break;
                case 4:
                    val = 47698;
                    break;
                case 5:
                    val = 64927;
                    break;
                default:
                    val = 47442;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ val));
        }
        // Inline splitString
        for (int j = 0, index = targetOffset; j < chars.length; index++) {
            // Each piece is a length character followed by that many characters, so 1,'x' yields
            // the one-character string "x".
            char len = chars[j];
            j++;
            target[index] = new String(chars, j, len).intern();
            j += len;
        }
    }

    /**
     * Allocates the two slots, for the encoding name and the saveItems key, and fills them through
     * decodeStrings.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 45827, strings, 0);
        {
            ""
                .toCharArray()[6] ^= 8326;
        }
    }

    public static void clears() {
    
    }

}
