package game.dorrara5;

import f.Static;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds per-sprite fields. The static strings table and registry are shared by every instance.
 */
public final class SpriteData {

    public String name;
    public static String[] strings;
    public short originX;
    public short subType;
    public short job;
    public short minLevel;
    public short maxLevel;
    public short depth;
    public short phase = 0;
    public int timer;
    /**
     * Always ten slots, whatever the sprite.
     */
    public short[] slots = new short[10];
    public byte iconId;
    public short speed;
    public byte grade = 0;
    public byte stackLimit;
    public static Hashtable registry;
    private static String[] stringTable;

    public SpriteData() {
        new Vector();
    }

    /**
     * Returns step for 1..5 and 0 for anything else.
     */
    private static int pickSlotStep(int step) {
        switch (step) {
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
     * Each char is XORed with both key and a mask that repeats every 7 positions, then split as
     * described below. Entries are written from table[y] onward, so table must have room for all
     * of them.
     */
    private static void decryptStrings(String str, int key, String[] table, int y) {
        char[] data = str.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x777F;
                    break;
                case 1:
                    mask = 0xC3D1;
                    break;
                case 2:
                    mask = 0x5B16;
                    break;
                case 3:
                    mask = 0x17E1;
                    break;
                case 4:
                    mask = 0x9039;
                    break;
                case 5:
                    mask = 0x4864;
                    break;
                default:
                    mask = 0x63CB;
                    break;
            }
            data[i] ^= key ^ mask;
        }
        // mỗi chuỗi: một ký tự độ dài rồi đến nội dung
        int offset = 0;
        int idx = y;
        while (offset < data.length) {
            int len = data[offset];
            offset++;
            table[idx] = new String(data, offset, len).intern();
            offset += len;
            idx++;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(237);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[20];
        decryptStrings("", 35479, stringTable, 0);
        int packed = 27975 << 16 | 0x8B9;
        // strings is a separate array holding the same twenty entries in the same order. Replacing
        // an element of strings leaves stringTable unchanged.
        String[] list = new String[20];
        list[0] = stringTable[0];
        list[1] = stringTable[1];
        list[2] = stringTable[2];
        list[3] = stringTable[3];
        list[4] = stringTable[4];
        list[5] = stringTable[5];
        list[6] = stringTable[6];
        list[7] = stringTable[7];
        list[8] = stringTable[8];
        list[9] = stringTable[9];
        list[10] = stringTable[10];
        list[11] = stringTable[11];
        list[12] = stringTable[12];
        list[13] = stringTable[13];
        list[14] = stringTable[14];
        list[15] = stringTable[15];
        list[16] = stringTable[16];
        list[17] = stringTable[17];
        list[18] = stringTable[18];
        list[19] = stringTable[19];
        strings = list;
        // Every call to cinitclone starts a new, empty registry, dropping any earlier entries.
        registry = new Hashtable();
    }
}
