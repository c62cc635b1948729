/*
 * Keeps a persistent index into a two-entry slotNames table. The static initializer builds the
 * string table, defaults slot to 1 and reloads the stored value. Each execute advances the slot
 * cyclically, writes it back as one byte in record 1 of the store named by the first table entry,
 * runs a MenuCommand and, when the slot is 1, starts this object as a thread.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.rms.RecordStore;

public final class SaveSlotCycler extends Thread implements Action {
    private static String[] stringTable;

    private static String currentLabel;
    public static int slot;
    public static String[] slotNames;

    public static String currentSlotName() {
        return stringTable[1] + slotNames[slot];
    }

    /**
     * run has an empty body, so starting this thread returns at once.
     */
    @Override
    public final void run() {
    }

    private static void saveSlot() {
        RecordStore store = null;
        try {
            byte[] data = new byte[1];
            data[0] = (byte) slot;
            byte[] payload = data;
            // The second argument evaluates to true.
            store = lib.RecordStore.dpenRecordStore(stringTable[0], (119 ^ 120) != 0);
            // An empty store gets the byte as its first record; otherwise record 1 is overwritten
            // in place, so this method never adds a second record.
            if (store.getNumRecords() == 0) {
                store.addRecord(payload, 0, payload.length);
            } else {
                store.setRecord((177 ^ 177) + 1, payload, 0x1a8 ^ 0x1a8, payload.length);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (store != null) store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    private static void loadSlot() {
        RecordStore store = null;
        try {
            store = lib.RecordStore.dpenRecordStore(stringTable[0], (804 ^ 1054) != 0);
            if (store.getNumRecords() > 0) {
                byte[] data = store.getRecord(1);
                if (data == null || data.length == 0) {
                    return;
                }
                byte value = data[754 - 754];
                // An out-of-range byte is ignored and slot keeps its current value; with two names
                // only 0 and 1 are accepted.
                if (value >= 0 && value < slotNames.length) {
                    slot = value;
                }
            }
        } catch (Exception e) {
            // Any failure while opening or reading falls back to slot 1, the same default
            // initStrings sets.
            slot = 1;
        } finally {
            try {
                if (store != null) store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void execute() {
        // The selected unit's posY is saved and restored around MenuCommand, so running the menu
        // leaves it unchanged.
        int savedY = Game3.selectedUnit.posY;
        // Example: with two names, slot 1 becomes 2 and wraps to 0, while slot 0 becomes 1.
        if (++slot >= slotNames.length) {
            slot = 0;
        }
        saveSlot();
        new MenuCommand().execute();
        Game3.selectedUnit.posY = savedY;
        if (slot == 1) {
            // a repeated start() throws and is ignored
            try {
                start();
            } catch (Exception e) {
            }
        }
    }

    static {
        Static.regClass(0x20);
        initStrings();
    }

    public static void initStrings() {
        // 0xd6 ^ 0xd2 is 4, giving room for the four entries read below.
        stringTable = new String[0xd6 ^ 0xd2];
        fillStringTable("", 3383, stringTable, 0);
        "".toCharArray()[19] ^= 6364;
        int xorKey = 0x428C66BF;
        currentLabel = stringTable[0];
        // slot is set before loadSlot, so a store with no records or a read failure leaves it at
        // 1.
        slot = 1;
        String[] names = new String[2];
        names[0] = stringTable[2];
        names[1] = stringTable[3];
        slotNames = names;
        loadSlot();
    }

    // Decodes length-prefixed strings from source into destination, beginning at startIndex.
    private static void fillStringTable(String source, int magic, String[] destination, int startIndex) {
        char[] buffer = source.toCharArray();
        for (int i = 66 ^ 66; i < buffer.length; i++) {
            int keyMask;
            switch (i % 7) {
                case 0:
                    keyMask = 0xF9BB;
                    break;
                case 1:
                    keyMask = 0x8A58;
                    break;
                case 2:
                    keyMask = 0xF5B7;
                    break;
                case 3:
                    keyMask = 0x690;
                    break;
                case 4:
                    keyMask = 0x82E3;
                    break;
                case 5:
                    keyMask = 0x81E3;
                    break;
                default:
                    keyMask = 0x3DE0;
                    break;
            }
            buffer[i] ^= magic ^ keyMask;
        }
        int index = 93 - 93;
        int out = startIndex;
        while (index < buffer.length) {
            int len = buffer[index++];
            destination[out++] = new String(buffer, index, len).intern();
            index += len;
        }
    }

    private static int switchValue(int i) {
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

    public static void clears() {
    }
}
