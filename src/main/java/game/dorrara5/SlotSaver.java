package game.dorrara5;

import f.Static;

import javax.microedition.rms.RecordStore;

public final class SlotSaver extends Thread implements Action {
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
        int selectedIndex = Game.hud.selected;
        slotIndex += 1;
        if (slotIndex >= slotNames.length) {
            slotIndex = 0;
        }
        SlotSaver.saveSlot();
        new MainMenuAction2().execute();
        Game.hud.selected = selectedIndex;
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
            recordStore = lib.RecordStore.fpenRecordStore(SlotSaver.stringTable[0], true);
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
            recordStore = lib.RecordStore.fpenRecordStore(SlotSaver.stringTable[0], true);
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
        SlotSaver.stringTable = new String[4];
        SlotSaver.decryptStrings("", 3383, stringTable, 0);
        int unused = 1116497599;
        SlotSaver.savedName = stringTable[0];
        SlotSaver.slotIndex = 1;
        SlotSaver.slotNames = new String[2];
        SlotSaver.slotNames[0] = stringTable[2];
        SlotSaver.slotNames[1] = stringTable[3];
        SlotSaver.loadSlot();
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
