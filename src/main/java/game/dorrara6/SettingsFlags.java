/*
 * A settings menu of seven on/off flags that are kept in a record store. The static initializer
 * calls Static.regClass(37) and then cinitclone, which decodes the string table, builds the seven
 * labels from entries 3 to 9 and loads the flags. Running an instance whose index is 0 to 6 flips
 * that flag, saves all flags and rebuilds the menu with one new instance per flag. The default
 * instance has index -1 and only builds the menu. The static setters also save after every change.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

// ============ MENU THIẾT LẬP ============

public final class SettingsFlags implements Action {
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int HP = 3;
    public static final int MP = 4;
    public static final int FLAG_5 = 5;
    public static final int FLAG_6 = 6;

    /**
     * Used by run2 and buildMenu; the other methods use flags.length, which cinitclone also sets
     * to 7.
     */
    private static final int FLAG_COUNT = 7;

    private static String[] labels;
    private static String baseLabel;

    // Record header: magic number followed by a version byte
    private static final int RECORD_MAGIC = 1397966932;
    private static final byte recordVersion = 1;
    /**
     * Loaded once during static initialization; every write path that calls saveFlags stores the
     * whole array.
     */
    private static boolean[] flags;

    /**
     * Which flag this menu entry toggles, or -1 for the entry that only opens the menu.
     */
    private final int index;

    private static String[] strings;

    static {
        Static.regClass(37);
        cinitclone();
    }

    public SettingsFlags() {
        // An index of -1 falls outside 0 to 6, so run2 skips the toggle and builds the menu with
        // no row selected.
        this(-1);
    }

    private SettingsFlags(int index) {
        this.index = index;
    }

    public void run2() {
        if (index >= 0 && index < FLAG_COUNT) {
            flags[index] = !flags[index];
            saveFlags();
        }
        buildMenu(index);
    }

    private static void buildMenu(int selected) {
        Vector items = new Vector();
        for (int i = 0; i < FLAG_COUNT; i++) {
            // The state prefix comes before the label, so an enabled flag i reads strings[1] +
            // labels[i] and a disabled one reads strings[2] + labels[i].
            String label = (flags[i] ? strings[1] : strings[2]) + labels[i];
            items.addElement(new MenuItem(label, new SettingsFlags(i)));
        }

        Game3.menu.setItems(items, 2);
        if (selected >= 0) {
            try {
                // Items were added in flag order, so the flag index is also its row; any exception
                // here is ignored and the menu still shows.
                Game3.menu.posY = selected;
            } catch (Exception e) {}
        }
    }

    public static boolean isFlagSet(int flag) {
        // Out-of-range indices read as true, which matches the all-true default used when no valid
        // record exists.
        if (flag >= 0 && flag < flags.length) {
            return flags[flag];
        }
        return true;
    }

    public static void setFlag(int flag, boolean value) {
        // Out-of-range indices are ignored and nothing is saved.
        if (flag >= 0 && flag < flags.length) {
            flags[flag] = value;
            saveFlags();
        }
    }

    public static void enableAll() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = true;
        }
        saveFlags();
    }

    public static void disableAll() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = false;
        }
        saveFlags();
    }

    /**
     * Does not save; loadFlags uses it for its default and failure state.
     */
    private static void resetFlags() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = true;
        }
    }

    /**
     * Record layout: an int magic number, a version byte, a short count, then one byte per flag,
     * so seven flags take 4 + 1 + 2 + 7 = 14 bytes.
     */
    private static void saveFlags() {
        RecordStore rs = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;

        try {
            rs = lib.RecordStore.gpenRecordStore(strings[0], true);

            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            dos.writeInt(RECORD_MAGIC);
            dos.writeByte(recordVersion);
            dos.writeShort(flags.length);

            for (int i = 0; i < flags.length; i++) {
                dos.writeBoolean(flags[i]);
            }

            dos.flush();
            byte[] data = baos.toByteArray();

            // The store holds a single record: record 1 is overwritten once it exists, and the
            // first save adds it.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { if (dos != null) dos.close(); } catch (Exception e) {}
            try { if (baos != null) baos.close(); } catch (Exception e) {}
            try { if (rs != null) rs.closeRecordStore(); } catch (Exception e) {}
        }
    }

    private static void loadFlags() {
        RecordStore rs = null;
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;

        // Defaults are set before anything is read, so each early return below leaves every flag
        // true.
        resetFlags();

        try {
            rs = lib.RecordStore.gpenRecordStore(strings[0], true);

            if (rs.getNumRecords() > 0) {
                byte[] data = rs.getRecord(1);
                if (data == null || data.length == 0) {
                    return;
                }

                bais = new ByteArrayInputStream(data);
                dis = new DataInputStream(bais);

                int magic = dis.readInt();
                if (magic != RECORD_MAGIC) {
                    return;
                }

                byte version = dis.readByte();
                if (version != recordVersion) {
                    return;
                }

                // Counts other than seven are accepted. A saved count of 9 reads 7 flags and skips
                // 2, while a count of 5 loads flags 0 to 4 and leaves 5 and 6 true.
                int savedCount = dis.readUnsignedShort();
                int loadCount = savedCount;
                if (loadCount > flags.length) {
                    loadCount = flags.length;
                }

                for (int i = 0; i < loadCount; i++) {
                    flags[i] = dis.readBoolean();
                }
                // Skip flags stored beyond the current count
                for (int i = loadCount; i < savedCount; i++) {
                    dis.readBoolean();
                }
            }
        } catch (Exception e) {
            // A short or unreadable record ends up here and resets every flag, dropping any values
            // already read.
            resetFlags();
        } finally {
            try { if (dis != null) dis.close(); } catch (Exception e) {}
            try { if (bais != null) bais.close(); } catch (Exception e) {}
            try { if (rs != null) rs.closeRecordStore(); } catch (Exception e) {}
        }
    }

    public static void cinitclone() {
        // Khởi tạo chuỗi
        strings = new String[10];
        // Entry 0 names the record store and is also kept as baseLabel, entries 1 and 2 are the
        // on/off prefixes, and entries 3 to 9 are the flag labels.
        decodeStrings("", 33579, strings, 0);
        "".toCharArray()[3] ^= 22740;
        int marker = 3890 << 16 | 29305;
        baseLabel = strings[0];

        String[] lbls = new String[7];
        lbls[0] = strings[3];
        lbls[1] = strings[4];
        lbls[2] = strings[5];
        lbls[3] = strings[6];
        lbls[4] = strings[7];
        lbls[5] = strings[8];
        lbls[6] = strings[9];
        labels = lbls;

        // Allocated before loadFlags, which depends on its length for the reset and the range
        // checks.
        flags = new boolean[7];
        loadFlags();
    }

    // Returns values 1..5 unchanged, 0 for anything else.
    private static int indexOrZero(int i) {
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

    // Unmasks the packed source and splits it into length-prefixed strings.
    private static void decodeStrings(String source, int key, String[] target, int start) {
        char[] chars = source.toCharArray();
        // Same scheme as the decoder in ResetCommand2, but with its own seven masks.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 56386;
                    break;
                case 1:
                    mask = 36569;
                    break;
                case 2:
                    mask = 16878;
                    break;
                case 3:
                    mask = 61015;
                    break;
                case 4:
                    mask = 3741;
                    break;
                case 5:
                    mask = 50894;
                    break;
                default:
                    mask = 36183;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
