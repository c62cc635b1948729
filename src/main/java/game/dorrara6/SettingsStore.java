/*
 * Keeps a choice index into names that persists across runs. Each run2 advances the index with
 * wrap-around, writes it to a record store as one byte, reruns the menu action with the menu
 * cursor preserved, and starts this thread when the index lands on 1. Static setup fills the
 * string table, store name and names, defaults the index to 1, then overrides it with the stored
 * byte if it is valid.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.rms.RecordStore;

// ============================================================================
// SettingsStore - Xử lý lưu trữ cài đặt của Game
// ============================================================================
public final class SettingsStore extends Thread implements Action {
	public static int index;

    public final void run2() {
    	// Saves the menu cursor so it can be put back after the menu action below runs.
    	int auraWaitRef = Game3.menu.cursor;
        // Wraps to 0 past the last name; with the two names set in cinitclone, index 1 becomes 2,
        // which is not below 2, so it goes back to 0.
        index = (index + 1);
        if (index >= names.length) {
            index = 0;
        }
        saveIndex();
        new MenuActionTask().run2();
        Game3.menu.cursor = auraWaitRef;
        // The thread can only be started once; later attempts fail and are ignored
        if (index == 1) {
            try {
            	start();
            } catch (Exception e) {
            }
        }
    }

    public static String[] names;

    public static String getCurrentName() {
        // Prefixes the current name with the second decoded string.
        return strings[1] + names[index];
    }

    public final void run() {
    }

    private static String[] strings;
    private static String storeName;

    /**
     * Writes the index as a single byte: adds record 1 when the store is empty, otherwise
     * overwrites it; errors are dropped and the store is closed in finally either way.
     */
    private static void saveIndex() {
        RecordStore d = null;
        try {
            byte[] idx = new byte[1];
            // The byte cast keeps only the low 8 bits, so only indices 0 to 127 read back
            // unchanged in loadIndex.
            idx[0] = (byte)index;
            byte[] data = idx;
            // The second argument evaluates to true.
            d = lib.RecordStore.gpenRecordStore(storeName, 1 > 0);
            if (d.getNumRecords() == 0) {
                d.addRecord(data, 0, data.length);
            } else {
                d.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (d != null) d.closeRecordStore();
            } catch (Exception e2) { }
        }
    }

    /**
     * Leaves index as it was when the store has no records or record 1 is empty, and accepts the
     * stored byte only if it falls in 0 to names.length - 1.
     */
    private static void loadIndex() {
        RecordStore d = null;
        try {
            d = lib.RecordStore.gpenRecordStore(storeName, 1 != 0);
            if (d.getNumRecords() <= 0) return;
            byte[] data = d.getRecord(1);
            if (data == null || data.length == 0) return;
            byte idx = data[0];
            if (idx >= 0 && idx < names.length) index = idx;
        } catch (Exception e) {
            // Any failure while reading falls back to index 1, the same default cinitclone sets.
            index = 1;
        } finally {
            try {
                if (d != null) d.closeRecordStore();
            } catch (Exception e2) { }
        }
    }

    static { Static.regClass(32); cinitclone(); }

    public static void cinitclone() {
        String[] t = new String[4];
        decodeStrings("", 3383, t, 0);
        strings = t;
        "".toCharArray()[19] ^= 6364;
        int seed = 0x428C66BF;

        storeName = strings[0];

        index = 1;
        names = (new String[]{strings[2], strings[3]});
        // Runs last because loadIndex opens the store by storeName and checks the stored byte
        // against names.length, both set just above.
        loadIndex();
    }

    private static int mapCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed strings masked with the key and a position-dependent mask
    private static void decodeStrings(String encoded, int key, String[] labels, int offset) {
        char[] encArray = encoded.toCharArray();
        for (int i = 0; i < encArray.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 63931; break;
                case 1: mask = 35416; break;
                case 2: mask = 62903; break;
                case 3: mask = 1680; break;
                case 4: mask = 33507; break;
                case 5: mask = 33251; break;
                default: mask = 15840; break;
            }
            encArray[i] = (char)(encArray[i] ^ (key ^ mask));
        }
        int pos = 0;
        int idx = offset;
        // Each entry is one length character followed by that many characters; entries fill labels
        // from offset onward, so labels must have room for every entry.
        while (pos < encArray.length) {
            int len = (int)encArray[pos++];
            labels[idx] = new String(encArray, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void clears() {}
}
