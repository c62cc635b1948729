/*
 * Keeps seven on/off settings in a static boolean array, saves them as one record in a record
 * store, and shows them as a menu where each item toggles one setting. The static initializer
 * decodes a string table, builds the labels, allocates the array and loads the saved values.
 * Choosing an item runs a FlagStore bound to that index, which flips the flag, saves, and rebuilds
 * the menu with that item selected; an instance from the public constructor only rebuilds the
 * menu.
 */
package game.dorrara8;

import j.Static;

/**
 * FlagStore.java - Cờ game (bật/tắt cài đặt)
 */
public final class FlagStore implements Action {
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int HP = 3;
    public static final int MP = 4;
    public static final int FLAG_FIVE = 5;
    public static final int FLAG_SIX = 6;
    private static final int FLAG_SEVEN = 7;

    /**
     * Written first by saveFlags; loadFlags ignores any record whose first int differs and keeps
     * the defaults.
     */
    private static final int MAGIC = 1397966932;
    /**
     * saveFlags writes 0x80 ^ 0x81, which is 1, so it equals this value that loadFlags checks.
     */
    private static final byte VERSION = 1;

    /**
     * Flag position for a menu item, or -1 for the instance built by the public constructor.
     */
    private final int index;

    /**
     * Shared by every instance; cinitclone allocates seven entries before loading.
     */
    private static boolean[] flags;

    public FlagStore()
    {
        this(-1);
    }
    private FlagStore(int i)
    {
        this.index = i;
    }

    
    public void run4()
    {
        // Index -1 skips the toggle and save, so run4 then only rebuilds the menu with no item
        // selected.
        if (index >= 0 && index < 7) {
            flags[index] = !flags[index];

            saveFlags();
        }

        rebuildMenu(index);
    }
    
    private static void rebuildMenu(int selected)
    {
        java.util.Vector vec = new java.util.Vector();
        for (int i=0; i<7; i++) {
            // strings[1] prefixes enabled entries and strings[2] disabled ones; each item gets a
            // FlagStore for its own index.
            String w = (flags[i] ? strings[1] : strings[2]);
            String s = w + labels[i];
            vec.addElement(new LabeledItem(s, new FlagStore(i)));
        }

        GameCanvas.menu.setItems(vec, 2);
        // Keeps the cursor on the item just toggled; any exception here is swallowed.
        if (selected >= 0) {
            try {
                GameCanvas.menu.selectedIndex = selected;
            } catch (Exception e) {}
        }
    }
    
    public static boolean isFlagSet(int i)
    {
        // Out-of-range indexes report true, since 127 >> 4 is 7, not 0.
        if (i < 0 || i >= flags.length)
            return Byte.MAX_VALUE >> 4 != 0;

        return flags[i];
    }

    public static void setFlag(int i, boolean val)
    {
        if (i < 0 || i >= flags.length)
            return;

        flags[i] = val;
        saveFlags();
    }

    public static void enableAll()
    {
        // 127 + 1 is 128 as an int, so every flag becomes true.
        for (int i=0; i<flags.length; i++)
            flags[i] = Byte.MAX_VALUE + 1 != 0;
        saveFlags();
    }
    
    public static void disableAll()
    {
        for (int i=0; i<flags.length; i++)
            flags[i] = false;
        saveFlags();
    }

    /**
     * Sets every flag to true, the default that loadFlags starts from and falls back to on any
     * read error.
     */
    private static void clearFlags()
    {
        for (int i=0; i<flags.length; i++) {
            flags[i] = true;
        }
    }
    
    private static void saveFlags()
    {
        javax.microedition.rms.RecordStore rs = null;
        java.io.ByteArrayOutputStream baos = null;
        java.io.DataOutputStream dos = null;
        
        try {
            rs = lib.RecordStore.jpenRecordStore(strings[0], true);
            
            baos = new java.io.ByteArrayOutputStream();
            dos = new java.io.DataOutputStream(baos);
            
            // Layout: magic int, version byte, unsigned short count, then one byte per flag; seven
            // flags give 4 + 1 + 2 + 7 = 14 bytes.
            dos.writeInt(MAGIC);
            dos.writeByte(0x80 ^ 0x81);
            dos.writeShort(flags.length);
            
            for (int i=0; i<flags.length; i++) {
                dos.writeBoolean(flags[i]);
            }
            
            dos.flush();
            
            byte[] data = baos.toByteArray();
            
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            
        } catch (Exception e) {
            // Failures are only printed; the in-memory flags keep their new values.
            e.printStackTrace();
        } finally {
            try { if (dos != null) dos.close(); } catch (Exception ignored) {}
            try { if (baos != null) baos.close(); } catch (Exception ignored) {}
            try { if (rs != null) rs.closeRecordStore(); } catch (Exception ignored) {}
        }
    }
    
    private static void loadFlags()
    {
        javax.microedition.rms.RecordStore rs = null;
        java.io.ByteArrayInputStream bais = null;
        java.io.DataInputStream dis = null;
        
        // Defaults are set first so every early return below leaves all flags true.
        clearFlags();
        
        try {
            rs = lib.RecordStore.jpenRecordStore(strings[0], true);
            
            if (rs.getNumRecords() <= 0) {
                return;
            }
            
            byte[] data = rs.getRecord(1);
            
            if (data == null || data.length == 0) {
                return;
            }
            
            bais = new java.io.ByteArrayInputStream(data);
            dis = new java.io.DataInputStream(bais);
            
            int magic = dis.readInt();
            if (magic != MAGIC) {
                return;
            }
            
            int version = dis.readByte();
            if (version != VERSION) {
                return;
            }
            
            int savedCount = dis.readUnsignedShort();
            
            // Reads at most seven saved flags: a count of 9 reads seven and skips two; a count of
            // 5 leaves flags 5 and 6 true.
            int max = savedCount;
            if (max > flags.length) max = flags.length;
            
            for (int i=0; i<max; i++) {
                flags[i] = dis.readBoolean();
            }
            
            for (int i=max; i<savedCount; i++) {
                dis.readBoolean();
            }
            
        } catch (Exception e) {
            // A truncated or unreadable record discards partly read values and restores the
            // all-true defaults.
            clearFlags();
        } finally {
            try { if (dis != null) dis.close(); } catch (Exception ignored) {}
            try { if (bais != null) bais.close(); } catch (Exception ignored) {}
            try { if (rs != null) rs.closeRecordStore(); } catch (Exception ignored) {}
        }
    }


    private static String[] strings;

    private static String[] labels;
    private static String title;

    public static void cinitclone()
    {
        strings = new String[10];
        decodeStrings("", 33579, strings, 0);
        "".toCharArray()[3] ^= 22740;
        int i = 3890 << 16 | 29305;

        title = strings[0];

        labels = new String[7];
        labels[0] = strings[3];
        labels[1] = strings[4];
        labels[2] = strings[5];
        labels[3] = strings[6];
        labels[4] = strings[7];
        labels[5] = strings[8];
        labels[6] = strings[9];

        flags = new boolean[7];

        loadFlags();
    }

    private static int caseValue(int i) {switch (i){case 3:return 3;case 5:return 5;case 1:return 1;case 4:return 4;case 2:return 2;default:return 0;}}
    // Giải mã bảng chuỗi (mỗi chuỗi có tiền tố độ dài)
    private static void decodeStrings(String s, int k, String [] out, int off) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            int m;
            switch (i % 7)
            {
                case 0:
                    m = 56386;
                    break;
                case 1:
                    m = 36569;
                    break;
                case 2:
                    m = 16878;
                    break;
                case 3:
                    m = 61015;
                    break;
                case 4:
                    m = 3741;
                    break;
                case 5:
                    m = 50894;
                    break;
                default:
                    m = 36183;
                    break;
            }
            // Each char is XORed with k and a per-position constant that repeats every seven
            // chars.
            c[i] ^= k ^ m;
        }
        int p = 0;
        int n = off;
        while (p < c.length)
        {
            // The decoded buffer is a run of segments, each a length char followed by that many
            // chars, stored into out from off onward.
            int l = c[p++];
            out[n++] = new String(c, p, l).intern();
            p += l;
        }
    }

    public static void clears()
    {
    }

    static
    {
        Static.regClass(37);


        cinitclone();

    }
}
