/*
 * Keeps one record per named record store, as raw bytes, a single byte or a string encoded with a
 * charset name held in the table. writeRecord overwrites record 1 when the store already has
 * records and adds one otherwise. The read helpers open without creating and turn any failure into
 * null or -1. saveProgress serialises the current menu name and per-tile skill state into one
 * buffer and stores it under a name from the table. deleteAllRecords removes each store the
 * platform lists.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

public final class SaveManager {
    /**
     * Index 0 is the character encoding name passed to getBytes and new String; index 1 is the
     * store name used for progress.
     */
    private static String[] lookupStrings;

    static {
        Static.regClass(125);
        cinitclone();
    }

    /**
     * A null list deletes nothing; any exception ends the loop silently, so stores after the
     * failing one stay in place.
     */
    public static void deleteAllRecords() {
        try {
            String[] names;
            if ((names = RecordStore.jistRecordStores()) != null) {
                for (int i = 0; i < names.length; i++) {
                    RecordStore.jeleteRecordStore(names[i]);
                }
                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    public static byte[] readRecord(String n) {
        try {
            javax.microedition.rms.RecordStore store;
            // Opens with create set to false (0 != 0), so a missing store throws and yields null;
            // only record 1 is read.
            byte[] buf = (store = RecordStore.jpenRecordStore(n,
                    0 != 0)).getRecord(1);
            store.closeRecordStore();
            return buf;
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeString(String n, String s) {
        try {
            // An unsupported encoding name or a store failure is printed, and the write is
            // skipped.
            writeRecord(n, s.getBytes(lookupStrings[0]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void writeRecord(String name, byte[] data) {
        javax.microedition.rms.RecordStore stream;
        // Opens with create true (21 != 0), so an absent store is made; unlike the other helpers,
        // failures propagate to the caller.
        if ((stream = RecordStore.jpenRecordStore(name,
                21 != 0)).getNumRecords() > 0) {
            // This relies on the first added record having ID 1, the same ID that readRecord
            // reads.
            stream.setRecord(1, data, 0, data.length);
        } else {
            stream.addRecord(data, 0, data.length);
        }
        stream.closeRecordStore();
    }

    /**
     * Returns null when the record can't be read; if decoding with the table encoding fails, it
     * falls back to the platform default encoding.
     */
    public static String readString(String n) {
        byte[] bs = readRecord(n);
        if (bs == null) {
            return null;
        }
        try {
            return new String(bs, lookupStrings[0]);
        } catch (Exception e) {
        }
        return (new String(bs));
    }

    /**
     * Returns -1 when the record can't be read, otherwise the first byte sign-extended, so a
     * stored 200 comes back as -56; a zero-length record throws ArrayIndexOutOfBoundsException
     * here.
     */
    public static int readByte(String n) {
        byte[] bs;
        if ((bs = readRecord(n)) == null) {
            return -1;
        }
        return bs[0];
    }

    /**
     * Keeps only the low 8 bits, so 300 is stored as 44; failures are swallowed.
     */
    public static void writeByte(String n, int i) {
        try {
            byte[] b = new byte[1];
            b[0] = (byte) i;
            writeRecord(n, b);
        } catch (Exception e) {
        }
    }

    /**
     * The record layout is a UTF menu name, then per tile, row by row, four bytes: phase, level or
     * slot, the active boolean and GameScreen2.count repeated each time; a 3x4 table adds 48
     * bytes.
     */
    public static void saveProgress() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeUTF(Game3.display.currentMenu.displayName2);
            for (int i = 0; i < ItemTable2.tiles.length; i++) {
                for (int j = 0; j < ItemTable2.tiles[i].length; j++) {
                    SkillIcon icon = ItemTable2.tiles[i][j];
                    dos.writeByte(icon.phase);
                    // Phase 2 tiles store their level and every other phase stores the slot, so a
                    // reader must read the phase first to know which it is.
                    if (icon.phase == 2) {
                        dos.writeByte(icon.getLevel());
                    } else {
                        dos.writeByte(icon.getSlot());
                    }
                    dos.writeBoolean(icon.active);
                    dos.writeByte(GameScreen2.count);
                }
            }
            // DataOutputStream writes straight through to the byte buffer, so the array is
            // complete without a flush.
            byte[] arr = bos.toByteArray();
            writeRecord(lookupStrings[1], arr);
            dos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int constantIndex(int index) {
        switch (index) {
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

    // Decodes the XOR-masked, length-prefixed string table into table[base..]
    private static void decodeStrings(String s, int key, String[] table,
            int base) {
        // Same scheme as the other tables, with this class's seven masks; each decoded run becomes
        // one interned table slot.
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 44075;
                    break;
                }
                case 1: {
                    mask = 53478;
                    break;
                }
                case 2: {
                    mask = 42232;
                    break;
                }
                case 3: {
                    mask = 8688;
                    break;
                }
                case 4: {
                    mask = 47698;
                    break;
                }
                case 5: {
                    mask = 64927;
                    break;
                }
                default: {
                    mask = 47442;
                    break;
                }
            }
            data[i] = (char) (data[i] ^ (key ^ mask));
        }
        int pos = 0;
        int idx = base;
        while (pos < data.length) {
            int len = data[pos++];
            table[idx] = new String(data, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone() {
        // Two slots: the encoding name and the progress store name.
        lookupStrings = new String[2];
        decodeStrings("", 45827, lookupStrings, 0);
        "".toCharArray()[6] ^= 8326;
        int i = 0x819 << 16 | 0x6EF;
    }

    public static void clears() {

    }
}
