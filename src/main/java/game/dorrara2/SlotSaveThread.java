package game.dorrara2;

import c.Static;

import javax.microedition.rms.RecordStore;

public final class SlotSaveThread extends Thread implements Command2 {
    public static int slotIndex;
    public static String[] slotNames;
    private static String savedName;
    private static String[] stringTable;

    static {
        Static.regClass(32);
        cinitclone();
    }

    public static String currentSlotName() {
        return stringTable[1] + slotNames[slotIndex];
    }

    @Override
    public final void execute() {
        int frameCount = Game.mainCanvas.frameCount;
        slotIndex += 1;
        if (slotIndex >= slotNames.length) {
            slotIndex = 0;
        }
        SlotSaveThread.saveSlot();
        new GameMenu().execute();
        Game.mainCanvas.frameCount = frameCount;
        if (slotIndex == 1) {
            try {
                this.start();
            } catch (Exception e) {
            }
        }
    }

    // Stores the selected slot index as a one-byte record
    private static void saveSlot() {
        RecordStore recordStore = null;
        try {
            byte[] data = new byte[1];
            data[0] = (byte) slotIndex;
            recordStore = lib.RecordStore.cpenRecordStore(SlotSaveThread.stringTable[0], true);
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(data, 0 ^ 267 ^ 267, data.length);
            } else {
                recordStore.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception e) {}
        }
    }

    private static void loadSlot() {
        RecordStore recordStore = null;
        try {
            recordStore = lib.RecordStore.cpenRecordStore(SlotSaveThread.stringTable[0], true);
            if (recordStore.getNumRecords() > 0) {
                byte value;
                byte[] record = recordStore.getRecord(1);
                if (record != null && record.length != 0 && (value = record[0 ^ 282 ^ 282]) >= 0 && value < slotNames.length) {
                    slotIndex = value;
                }
            }
        } catch (Exception e) {
            slotIndex = 1;
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception e) {}
        }
    }

    public final void run() {
    }

    public static void cinitclone() {
        SlotSaveThread.stringTable = new String[4];
        SlotSaveThread.decryptStrings("", 3383, stringTable, 0);
        "".toCharArray()[19] ^= 6364;
        int unused = 1116497599;
        SlotSaveThread.savedName = stringTable[0];
        SlotSaveThread.slotIndex = 1;
        SlotSaveThread.slotNames = new String[2];
        SlotSaveThread.slotNames[0] = stringTable[2];
        SlotSaveThread.slotNames[1] = stringTable[3];
        SlotSaveThread.loadSlot();
    }

    private static int constantFor(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XORs every char with the key and a position-dependent mask, then splits
    // the length-prefixed entries into stringArray starting at offset
    private static void decryptStrings(String string, int key, String[] stringArray, int offset) {
        char[] chars = string.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            switch (pos % 7) {
                case 0: {
                    mask = 63931;
                    break;
                }
                case 1: {
                    mask = 35416;
                    break;
                }
                case 2: {
                    mask = 62903;
                    break;
                }
                case 3: {
                    mask = 1680;
                    break;
                }
                case 4: {
                    mask = 33507;
                    break;
                }
                case 5: {
                    mask = 33251;
                    break;
                }
                default: {
                    mask = 15840;
                }
            }
            chars[pos] = (char)(chars[pos] ^ mask ^ key);
            ++pos;
        }
        int index = 0;
        int slot = offset;
        while (index < chars.length) {
            int length = chars[index++];
            stringArray[slot] = new String(chars, index, length).intern();
            index += length;
            ++slot;
        }
    }

    public static void clears() {
    }
}
