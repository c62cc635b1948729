/*
 * Stores game data in MIDP record stores, keeping each named value in record 1 of its own store.
 * Strings are converted with the encoding named by stringTable[0], and single bytes are stored as
 * one-byte records. loadBytes is the common read path: it yields null for a missing store, which
 * loadString turns into null and loadByte into -1. saveGame serialises the player label and the
 * walking grid into one byte array under the name stringTable[1].
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

/**
 * 遊戲數據持久化層。
 * <p>
 * 操作 Midlet 的 RecordStore 功能，提供對 RMS 的封裝。
 * </p>
 */
public final class RecordStoreUtil {

    /**
     * 刪除所有的 RecordStore。
     */
    public static void deleteAll() {
        // The try wraps the whole loop, so the first failed deletion silently skips every
        // remaining store.
        try {
            String[] stores = RecordStore.eistRecordStores();
            if (stores != null) {
                for (int x = 0; x < stores.length; x++) {
                    RecordStore.eeleteRecordStore(stores[x]);
                }
            }
        } catch (final Exception ex) {
        }
    }

    /**
     * 取得儲存於指定的 name 的資料陣列。
     *
     * @param name 指定名稱
     * @return 取出儲存的資料
     */
    public static byte[] loadBytes(final String name) {
        try {
            // Opens without creating, so a missing store throws and the method returns null
            // instead.
            final javax.microedition.rms.RecordStore rs = RecordStore.epenRecordStore(name, false);
            byte[] ret = rs.getRecord(1);
            rs.closeRecordStore();
            return ret;
        } catch (final Exception ex) {
            return null;
        }
    }

    /**
     * 儲存字串至指定名稱。
     *
     * @param name 指定名稱
     * @param text 字串
     */
    public static void saveString(final String name, final String text) {
        try {
            // Encoding or storage failures are printed and not rethrown, so callers cannot tell a
            // failed save from a successful one.
            saveBytes(name, text.getBytes(stringTable[0]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 儲存陣列資料至指定名稱。
     *
     * @param name 指定名稱
     * @param data 陣列資料
     */
    public static void saveBytes(String name, byte[] data) {
        // Creates the store if needed. An existing record 1 is overwritten; an empty store gets
        // the data added as its first record.
        javax.microedition.rms.RecordStore rs = RecordStore.epenRecordStore(name, true);

        if (rs.getNumRecords() > 0) {
            rs.setRecord(1, data, 0, data.length);
        } else {
            rs.addRecord(data, 0, data.length);
        }

        rs.closeRecordStore();
    }

    /**
     * 取得指定記錄的字串內容。
     *
     * @param recordName 記錄名稱
     * @return 字串
     */
    public static String loadString(String recordName) {
        byte[] data = RecordStoreUtil.loadBytes(recordName);
        if (data == null) {
            return null;
        }
        try {
            // Falls back to the platform default encoding if the named one is rejected.
            return new String(data, stringTable[0]);
        } catch (Exception ex) {
            return new String(data);
        }
    }

    /**
     * 取得指定記錄的第一個位元組。
     *
     * @param recordName 記錄名稱
     * @return 資料
     */
    public static int loadByte(String recordName) {
        byte[] data = RecordStoreUtil.loadBytes(recordName);
        if (data == null) {
            return -1;
        }
        // The byte is signed, so a stored 200 reads back as -56, and a stored -1 looks the same as
        // a missing store.
        return data[0];
    }

    /**
     * 儲存指定的資料至指定的記錄名稱中。
     *
     * @param recordName 記錄名稱
     * @param data 欲儲存的資料
     */
    public static void saveByte(String recordName, int data) {
        try {
            byte[] bdata = new byte[1];
            // Only the low 8 bits survive the cast; for example, 300 is stored as 44.
            bdata[0] = (byte) data;
            RecordStoreUtil.saveBytes(recordName, bdata);
        } catch (Exception ex) {
        }
    }

    /**
     * 儲存目前遊戲狀態資料。
     */
    public static void saveGame() {
        // Format: the player label as UTF, then for every grid cell in row-major order the alpha
        // byte, an index or frame byte, the visible flag, and the attackDirection byte.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteOut);
        try {
            out.writeUTF(Game.display.player.label);
            for (int x = 0; x < WalkingCharacter.grid.length; x++) {
                for (int y = 0; y < WalkingCharacter.grid[x].length; y++) {
                    Cell2 c = WalkingCharacter.grid[x][y];
                    out.writeByte(c.alpha);
                    // Cells with alpha 2 store getIndex; all other cells store getFrame.
                    if (c.alpha == 2) {
                        out.writeByte(c.getIndex());
                    } else {
                        out.writeByte(c.getFrame());
                    }
                    out.writeBoolean(c.visible);

                    // attackDirection is written once per cell, so the same value repeats across
                    // the whole grid.
                    out.writeByte(GameWorld.attackDirection);
                }
            }
            byte[] data = byteOut.toByteArray();
            // The array is taken and saved before the stream is closed; an exception anywhere
            // skips the save entirely.
            saveBytes(stringTable[1], data);
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ── 反混淆字串資料 ──
    private static String[] stringTable;

    static {
        // Registers class id 125 with Static, then builds the two-entry string table.
        Static.regClass(125);
        cinitclone();
    }

    // ── 反混淆輔助方法 ──
    private static int mapCode(int index) {
        switch (index) {
            default:  return 0;
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
        }
    }

    /**
     * Same scheme as in the other classes but with its own constants: a position-mod-7 XOR mask,
     * then length-prefixed segments written into out from start.
     */
    private static void decodeStrings(String encoded, int seed, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask = 0;
            switch (i % 7) {
                case 0: mask = seed ^ 44075; break;
                case 1: mask = seed ^ 53478; break;
                case 2: mask = seed ^ 42232; break;
                case 3: mask = seed ^ 8688; break;
                case 4: mask = seed ^ 47698;  break;
                case 5: mask = seed ^ 64927;  break;
                default: mask = seed ^ 47442; break;
            }
            chars[i] ^= mask;
        }
        int pos = 0;
        int idx = start;
        while (pos < chars.length) {
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[2];
        decodeStrings("", 45827, stringTable, 0);
        "".toCharArray()[6] ^= 8326;
        int seed = (0x819 << 16) | 1775;
    }

    public static void clears() {

    }
}
