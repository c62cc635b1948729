/*
 * Keeps a persistent slot choice. Each run advances slot cyclically through slotNames, writes it
 * as one byte to a record store and rebuilds the menu while keeping the menu's posY. The static
 * initializer fills the string pool, builds slotNames from pool entries 2 and 3, defaults slot to
 * 1 and then loads any stored value. When the new slot is 1 the thread is started, and its run
 * method is empty.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.rms.RecordStore;

public final class SaveSlotThread extends Thread implements Action {

    /**
     * Index into slotNames; 1 by default, replaced at class load by a stored byte that is a valid
     * index.
     */
    public static int slot;

    public static String[] slotNames;

    private static String[] stringPool;

    private static String lastString;

    static {
       Static.regClass(32);
       cinitclone();
    }

    public final void run3() {
        int savedPosY = Game3.menu.posY;
        // Wraps around: with two names, 0 becomes 1 and 1 becomes 0.
        slot += 1;
        if (slot >= slotNames.length) {
            slot = 0;
        }
        saveSlot();
        new MenuScreen3().run3();
        // Writes back the posY captured before the rebuild, so the menu keeps its position.
        Game3.menu.posY = savedPosY;
        if (slot == 1) {
            try {
                // Thread.start throws if this thread was already started, for example on a second
                // switch to slot 1; that exception is swallowed.
                start();
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        return;
    }

    private static void saveSlot() {
        RecordStore rs = null;
        try {
            byte[] arr = new byte[1];
            arr[0] = (byte) slot;
            rs = lib.RecordStore.hpenRecordStore(stringPool[0], true);
            // In a record store the first added record gets id 1, which later saves overwrite
            // through setRecord.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(arr, 0, arr.length);
            } else {
                rs.setRecord(1, arr, 0, arr.length);
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Adopts the byte in record 1 only if it is a valid slotNames index. An out-of-range value or
     * a missing record leaves slot unchanged, and any exception sets slot to 1.
     */
    private static void loadSlot() {
        byte[] arr;
        RecordStore rs = null;
        try {
            rs = lib.RecordStore.hpenRecordStore(stringPool[0], true);
            if (rs.getNumRecords() > 0) {
                arr = rs.getRecord(1);
                if (arr != null && arr.length != 0) {
                    byte b = arr[0];
                    if (b < 0 || b >= slotNames.length) return;
                    slot = b;
                }
            }
        } catch (Exception ex) {
            slot = 1;
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static String currentSlotName() {
        return stringPool[1] + slotNames[slot];
    }

    public final void run() {
    }

    public static void cinitclone() {
        stringPool = new String[4];
        decodeStrings("",
                3383,
                stringPool,
                0);
        "".toCharArray()[19] ^= 0x18DC;
        int i = 0x428C << 16 | 0x66BF;
        lastString = stringPool[0];
        slot = 1;
        String arr[] = new String[2];
        arr[0] = stringPool[2];
        arr[1] = stringPool[3];
        slotNames = arr;
        // Runs last because its range check needs slotNames, which is assigned just above.
        loadSlot();
    }

    public static void clears() {
    }

    private static int decodeCode(int code) {
        switch (code) {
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
        }
        return 0;
    }

    private static void decodeStrings(String encoded, int seed, String[] table, int capacity) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            char keyChar;
            switch (i % 7) {
                case 0: keyChar = 0xF9BB; break;
                case 1: keyChar = 0x8A58; break;
                case 2: keyChar = 0xF5B7; break;
                case 3: keyChar = 0x0690; break;
                case 4: keyChar = 0x82E3; break;
                case 5: keyChar = 0x81E3; break;
                default: keyChar = 0x3DE0; break;
            }
            data[i] ^= (char) (seed ^ keyChar);
        }
        // each entry is a length char followed by that many chars
        int base = 0;
        int entryIndex = capacity;
        while (base < data.length) {
            char len = data[base++];
            table[entryIndex++] = new String(data, base, len).intern();
            base += len;
        }
    }
}
