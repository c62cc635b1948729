/*
 * Helpers that keep small values in named record stores, each value held as record 1 of its store.
 * readRecord and writeRecord are the base layer: a read returns null on any exception, and a write
 * replaces record 1 when the store already has records or adds one otherwise. The string, byte and
 * inventory helpers all go through them. String encoding and the inventory store name come from a
 * two-entry table built at class load. saveInventory serializes the player name and every slot
 * into one record.
 */
package dorrara;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

import unnamed.Static;

// 记录存储工具类
public final class RecordStoreUtil {

    // 删除所有记录
    public static void deleteAll() {
        // Deletes each store named by aistRecordStores; an exception ends the loop silently, so
        // later stores stay in place.
        try {
            String[] strings;
            if ((strings = RecordStore.aistRecordStores()) != null) {
                for (int i = 0; i < strings.length; ++i) {
                    RecordStore.aeleteRecordStore(strings[i]);
                }
            }
        } catch (Exception ignored) {
        }
    }
    
    // 读取记录
    public static byte[] readRecord(String n) {
        try {
            javax.microedition.rms.RecordStore rs;
            // Opens without creating the store, so a missing store or a missing record 1 ends in
            // the catch and returns null.
            byte[] data = (rs = RecordStore.apenRecordStore(n, false)).getRecord(1);
            rs.closeRecordStore();
            return data;
        } catch (Exception ex) {}
        return null;
    }
    
    private static String[] strings;

    static {
        Static.regClass(125);
        cinitclone();
    }

    // 写入数据记录
    public static void writeRecord(String n, byte[] bs) {
        javax.microedition.rms.RecordStore rs;
        // Record 1 is taken to be the store's first record: setRecord replaces it once any record
        // exists, otherwise addRecord creates it.
        if ((rs = RecordStore.apenRecordStore(n, true)).getNumRecords() > 0) {
            rs.setRecord(1, bs, 0, bs.length);
        } else {
            rs.addRecord(bs, 0, bs.length);
        }
        rs.closeRecordStore();
    }
    
    // 字符串写入数据记录
    public static void writeString(String n, String string) {
        try {
            // Encodes using the charset name in strings[0]; if that fails, the stack trace is
            // printed and nothing is written.
            writeRecord(n, string.getBytes(strings[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // 读取字符串数据记录
    public static String readString(String n) {
        String str;
        byte[] data;
        if ((data = readRecord(n)) == null) {
            return null;
        }
        try {
            // If decoding with the charset name in strings[0] fails, the bytes are decoded with
            // the platform default instead.
            str = new String(data, strings[0]);
            return str;
        } catch (Exception ex) {
            str = new String(data);
        }
        return str;
    }
    
    // 读取单字节数据
    public static int readByte(String strings) {
        byte[] data;
        if ((data = readRecord(strings)) == null) {
            return -1;
        }
        return data[0];
    }
    
    // 写单字节数据
    public static void writeByte(String n, int i) {
        try {
            byte[] b = new byte[1];
            // Only the low 8 bits are kept, e.g. writeByte(n, 300) stores 44; any exception is
            // ignored.
            b[0] = (byte) i;
            writeRecord(n, b);
        } catch (Exception ignored) {
        }
    }
    
    // 保存角色名与格子数据
    public static void saveInventory() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeUTF(Game.display.player.name);
            
            // Slots are written row by row. Each slot writes its state, then getSlot() when the
            // state is 2 or getIndex() otherwise, then visible, then GameScreen.count. A reader
            // must follow the same order and the same slot dimensions.
            for (int i = 0; i < Player.slots.length; ++i) {
                for (int j = 0; j < Player.slots[i].length; ++j) {
                    SkillCooldownView slot = Player.slots[i][j];
                    out.writeByte(slot.state);
                    if (slot.state == 2) {
                        out.writeByte(slot.getSlot());
                    } else {
                        out.writeByte(slot.getIndex());
                    }
                    out.writeBoolean(slot.visible);
                    // The same static GameScreen.count is repeated for every slot.
                    out.writeByte(GameScreen.count);
                }
            }
            
            byte[] b = buffer.toByteArray();
            // The finished buffer goes into the store named strings[1]; any exception along the
            // way is printed rather than thrown.
            writeRecord(strings[1], b);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int levelCode(int tH) {
        switch (tH) {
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
    
    // 解码字符串表
    private static void decodeStrings(String strings, int decryptKey, String[] obf, int index) {
        char[] chars = strings.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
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
            chars[i] = (char) (chars[i] ^ decryptKey ^ mask);
        }
        int pos = 0;
        int pointer = index;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            obf[pointer] = new String(chars, pos, len).intern();
            pos += len;
            pointer++;
        }
    }
    
    // 类初始化
    public static void cinitclone() {
        // Entry 0 is the charset name used by writeString and readString, and entry 1 is the store
        // name used by saveInventory.
        strings = new String[2];
        decodeStrings("", 45827, strings, 0);
        "".toCharArray()[6] ^= 8326;
        int i = (0x819 << 16) | 0x6ef;
    }
    
    public static void clears() {}
    
}
