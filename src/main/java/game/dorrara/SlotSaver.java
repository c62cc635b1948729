/*
 * Keeps a current slot index over a two-name list and persists it as a one-byte record in a record
 * store. The static initializer builds the string table, sets storeName and slotNames, then loads
 * the saved slot. Each perform advances and wraps the slot, saves it and runs a MenuScreenCommand
 * while keeping the scene's camera x. When the new slot is 1 it starts this thread, whose run does
 * nothing.
 */
package game.dorrara;

import b.Static;

import javax.microedition.rms.RecordStore;

public final class SlotSaver extends Thread implements Action {

    /**
     * Holds table entry 0, the same entry that saveRecord and loadSlot open as the record store
     * name.
     */
    private static String storeName;
    /**
     * Starts at 1 and is kept within slotNames by the wrap in perform and the bounds check in
     * loadSlot.
     */
    public static int slot;
    public static String[] slotNames;
    private static String[] stringTable;

    static {
        Static.regClass(32);
        cinitclone();
    }

    /**
     * Joins table entry 1 with the current slot's name; slot must be a valid index into slotNames.
     */
    public static String currentSlotName() {
        return stringTable[1433 - 429 ^ 0x18f ^ (0x26e ^ 0xc)] + slotNames[slot];
    }

    // Moves to the next slot (wrapping around), stores it and restores the camera position
    @Override
    public final void perform() {
        int scene = Game3.scene.cameraX;
        slot++;
        // With two names, slot goes from 0 to 1, and 1 wraps back to 0.
        if (slot >= slotNames.length) {
            slot = 479 - 135 ^ 0x158;
        }
        saveRecord();
        new MenuScreenCommand().run();
        Game3.scene.cameraX = scene;
        // A Thread can be started only once, so a later visit to slot 1 makes start throw
        // IllegalThreadStateException, which this catch discards.
        if (slot == (505 - 375 ^ 0x83)) {
            try {
                start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes a one-byte record holding slot; an empty store gets it via addRecord, otherwise
     * record id 1, the first id a record store assigns, is overwritten. An Exception is swallowed
     * after closing the store, so a failed save changes slot in memory only; any other Throwable
     * closes the store and is rethrown.
     */
    private static void saveRecord() {
        RecordStore recordStore = null;
        try {
            byte[] arr = new byte[141 - 49 ^ 0x5d];
            arr[594 - 442 ^ 0x98] = (byte) slot;
            recordStore = lib.RecordStore.bpenRecordStore(stringTable[(0x2d6 ^ 0x35a) - (790 - 394)], 120 - 119 != 0);
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(arr, 0x10b ^ 0x10b, arr.length);
            } else {
                recordStore.setRecord(0xbf ^ 0xbe, arr, 0x1e1 ^ 0x1e1, arr.length);
            }
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (Exception e) {

                }
            }
        } catch (Throwable loc) {
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (Exception e) {

                }
            }
            throw loc;
        }
    }

    /**
     * Takes the first byte of record 1 as slot only if it is in 0..slotNames.length-1; e.g. a
     * stored 5 with two names is ignored and slot keeps its value. An Exception sets slot to 1.
     */
    private static void loadSlot() {
        RecordStore recordStore = null;
        try {
            recordStore = lib.RecordStore.bpenRecordStore(stringTable[1149 - 276 ^ 1864 - 991], (657 - 375 ^ 0x11b) != 0);
            byte[] b;
            if (recordStore.getNumRecords() > 0 && (b = recordStore.getRecord(582 - 210 ^ 0x175)) != null && b.length != 0 && b[282 - 282] >= 0 && b[282 - 282] < slotNames.length) {
                slot = b[282 - 282];
            }
            if (recordStore == null) {
                return;
            }
            try {
                recordStore.closeRecordStore();
            } catch (Exception e) {

            }
        } catch (Exception e2) {
            slot = 712 - 255 ^ 0x1c8;
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (Exception e) {

                }
            }
        } catch (Throwable loc) {
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (Exception e) {

                }
            }
            throw loc;
        }
    }

    /**
     * Empty body, so the thread started from perform ends at once.
     */
    @Override
    public final void run() {
    }

    public static void cinitclone() {
        // Four-entry table; it must be filled before storeName and slotNames read from it.
        stringTable = new String[(0x1f1 ^ 0x2ee) - (1316 - 970) ^ (744 - 451 ^ 0xe4)];
        decodeStrings("", (0x2a4 ^ 0xf02) - (0xea ^ 0x85), stringTable, 920 - 222 ^ (1287 - 282 ^ 0x157));
        "".toCharArray()[0x2f1 ^ 0x2e2] ^= 6506 - 145 ^ 5;
        int i = (0x10d ^ 0x4381) << 234 - 218 | 26509 - 91 ^ 0x18d;
        storeName = stringTable[(0x1c7 ^ 0x214) - (433 - 205 ^ 0x10f) ^ (0x6c ^ 0x184)];
        slot = 564 - 318 ^ 0xf7;
        String[] arr = new String[460 - 170 ^ 0x120];
        arr[648 - 648] = stringTable[(0x2fc ^ 0x3bb) - (496 - 171)];
        arr[854 - 853] = stringTable[1177 - 734 ^ (452 - 417 ^ 0x19b)];
        // slotNames is assigned before loadSlot because loadSlot checks the stored byte against
        // slotNames.length.
        slotNames = arr;
        loadSlot();
    }

    // Unused lookup from 1..5 to itself
    private static int constantFor(int e) {
        switch (e) {
            case 1: {
                return 520 - 429 ^ 0x5a;
            }
            case 2: {
                return 556 - 135 ^ 0x1a7;
            }
            case 3: {
                return (0x34c ^ 0x34f);
            }
            case 4: {
                return 610 - 344 ^ 0x10e;
            }
            case 5: {
                return (789 - 784);
            }
            default: {
                return (372 - 372);
            }
        }
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStrings(String string, int x, String[] v, int i) {
        int m;
        char[] arr = string.toCharArray();
        int e = 0xfb ^ 0xfb;
        while (e < arr.length) {
            // Each char is XORed with x and a key picked by its position modulo 7; the second loop
            // then cuts length-prefixed entries into v from index i.
            switch (e % (0xc1 ^ 0xc6)) {
                case 0: {
                    m = 0x2d5 ^ 0xfb6e;
                    break;
                }
                case 1: {
                    m = 0x380 ^ 0x89d8;
                    break;
                }
                case 2: {
                    m = 0x14c ^ 0xf4fb;
                    break;
                }
                case 3: {
                    m = 2225 - 369 ^ 0x1d0;
                    break;
                }
                case 4: {
                    m = 0x5f ^ 0x82bc;
                    break;
                }
                case 5: {
                    m = 33738 - 487;
                    break;
                }
                default: {
                    m = 15962 - 467 ^ 0x167;
                    break;
                }
            }
            arr[e] = (char) (arr[e] ^ x ^ m);
            ++e;
        }
        int s = 14 - 14;
        int j = i;
        while (s < arr.length) {
            int n = arr[s++];
            v[j] = new String(arr, s, n).intern();
            ++j;
            s += n;
        }
    }

    public static void clears() {
    }
}
