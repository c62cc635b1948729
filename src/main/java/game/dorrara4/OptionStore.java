/*
 * Keeps seven on/off option flags, shows them as a toggle menu and persists them in a MIDP record
 * store. Class initialisation decodes the text table, builds the seven labels, sizes the flag
 * array and loads saved values, so every static method relies on that having run. Each menu item
 * carries its own OptionStore holding a flag index; running it flips that flag, saves at once and
 * rebuilds the menu with the cursor on the same row. The public setters save after each change,
 * while resetFlags only changes memory and supplies the defaults for a load.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class OptionStore implements Action {
    public static final int ATTACK = 0;
    public static final int DEFENSE = 1;
    public static final int SPEED = 2;
    public static final int HP = 3;
    public static final int MP = 4;
    public static final int LEVEL = 5;
    public static final int GOLD = 6;

    private static final int COUNT = 7;

    private static String[] labels;
    private static String title;
    /**
     * Header value that starts the saved record; saveFlags and loadFlags compute the same number
     * inline instead of reading this field.
     */
    private static final int RECORD_MAGIC = 1397966932;
    private static final byte RECORD_VERSION = 1;

    private static boolean[] flags;
    /**
     * Position of the flag this item toggles, 0 to 6, or -1 for an instance from the public
     * constructor, which only redraws the menu.
     */
    private final int index;
    private static String[] texts;

    static {
        Static.regClass(37);
        cinitclone();
    }

    public OptionStore() {
        // The constant evaluates to -1, so an OptionStore made this way toggles nothing and
        // rebuilds the menu without moving the cursor.
        this(116 - 348 ^ 0xe7);
    }

    private OptionStore(int index) {
        this.index = index;
    }

    public final void run() {
        // The upper bound is 7, the flag count; an index outside 0..6 skips the toggle, but the
        // menu is still rebuilt.
        if (index >= 0 && index < 133 - 126) {
            // Inverts the flag (the constants are true and false) and saves the whole array before
            // the redraw.
            flags[index] = !flags[index] ? (0x64 ^ 0x65) != 0 : (0x2d ^ 0x2d) != 0;
            saveFlags();
        }
        rebuildMenu(index);
    }

    /**
     * Builds one item per flag, prefixed with texts[1] when set or texts[2] when clear; e.g. a set
     * flag 3 shows texts[1] + labels[3] and runs new OptionStore(3).
     */
    private static void rebuildMenu(int cursor) {
        Vector vector = new Vector<>();
        for (int idx = 340 - 215 ^ 0x7d; idx < (687 - 455 ^ 0xef); idx++) {
            String s = (flags[idx] ? texts[8 - 7] : texts[2])
                    + labels[idx];
            vector.addElement(new MenuItem(s, new OptionStore(idx)));
        }

        Game.menu.setItems(vector, 0x26a ^ 0x268);

        // A negative cursor keeps whatever selection setItems left; any exception from assigning
        // the index is swallowed so the redraw still completes.
        if (cursor >= 0) {
            try {
                Game.menu.selectedIndex = cursor;
            } catch (Exception e) {
            }
        }
    }
    /**
     * Out-of-range flags, negative or past 6, report true, since the fallback constant evaluates
     * to 1 != 0.
     */
    public static boolean isFlagSet(int flag) {
        if (flag >= 0 && flag < flags.length) {
            return flags[flag];
        }
        return (150 - 128 ^ 0x17) != 0;
    }

    /**
     * Out-of-range indices are ignored without saving; valid ones are written and saved even when
     * the value is unchanged.
     */
    public static void setFlag(int flag, boolean on) {
        if (flag < 0 || flag >= flags.length) return;
        flags[flag] = on;
        saveFlags();
    }

    /**
     * Sets every flag to true, then saves once after the loop.
     */
    public static void setAllFlags() {
        for (int idx = 520 - 520; idx < flags.length; idx++) {
            flags[idx] = 401 - 400 != 0;
        }

        saveFlags();
    }

    /**
     * Clears every flag to false, then saves once.
     */
    public static void clearAllFlags() {
        for (int idx = 491 - 491; idx < flags.length; idx++) {
            flags[idx] = 736 - 736 != 0;
        }

        saveFlags();
    }
    /**
     * Sets every flag to true in memory only; loadFlags uses this as the default and as the
     * fallback after a failed read.
     */
    private static void resetFlags() {
        for (int idx = 0x374 ^ 0x374; idx < flags.length; idx++) {
            flags[idx] = (0x3e3 ^ 0x3e2) != 0;
        }
    }

    // Record layout: magic int, version byte, flag count, then one boolean per flag.
    private static void saveFlags() {
        RecordStore store = null;
        ByteArrayOutputStream stream = null;
        DataOutputStream out = null;
        try {
            // Opens the store named texts[0], creating it if absent; any failure here or below is
            // printed and dropped, leaving the change in memory only.
            store = lib.RecordStore.epenRecordStore(texts[945 - 297 ^ 1389 - 741], 988 - 987 != 0);
            stream = new ByteArrayOutputStream();
            out = new DataOutputStream(stream);

            // Writes RECORD_MAGIC and version 1 via inline constants; loadFlags checks the same
            // two values, so changing one side alone makes every saved record be ignored.
            out.writeInt(1397967449 - 341 ^ 0x150);
            out.writeByte(602 - 601);
            // The stored count lets loadFlags read a record whose flag count differs from the
            // current array.
            out.writeShort(flags.length);

            for (int idx = 0x66 ^ 0x66; idx < flags.length; idx++) {
                out.writeBoolean(flags[idx]);
            }

            out.flush();
            byte[] bs = stream.toByteArray();

            // All flags live in record ID 1, the first ID a MIDP store assigns, so once it exists
            // it is overwritten rather than appended.
            if (store.getNumRecords() > 0) {
                store.setRecord(53 - 52, bs, 326 - 120 ^ 0xce, bs.length);
            } else {
                store.addRecord(bs, 674 - 403 ^ 0x10f, bs.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failing stream close cannot skip closing the record
            // store.
            try {
                if (out != null) out.close();
            } catch (Exception e) {
            }
            try {
                if (stream != null) stream.close();
            } catch (Exception e) {
            }
            try {
                if (store != null) store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
    /**
     * Starts from all-true defaults and overlays the saved values; a missing, empty, foreign or
     * other-version record leaves the defaults.
     */
    private static void loadFlags() {
        RecordStore store = null;
        ByteArrayInputStream stream = null;
        DataInputStream in = null;

        resetFlags();
        try {
            store = lib.RecordStore.epenRecordStore(texts[1490 - 799 - (0x3d7 ^ 0x164)], 700 - 699 != 0);
            // A new empty store returns here; the finally block still closes it.
            if (store.getNumRecords() <= 0) return;

            byte[] record = store.getRecord(1);
            if (record != null && record.length != 0) {
                stream = new ByteArrayInputStream(record);
                in = new DataInputStream(stream);

                int magic = in.readInt();
                if (magic != (1397967470 - 399 ^ 0x8b)) {
                    return;
                }

                int ver = in.readByte();
                if (ver != (0xf5 ^ 0xf4)) {
                    return;
                }

                // Reads at most the current array length: a record with 9 flags fills 7 and skips
                // 2, while one with 5 fills 0..4 and leaves 5 and 6 true.
                int count = in.readUnsignedShort();
                int len = count;
                if (len > flags.length) {
                    len = flags.length;
                }

                for (int idx = 731 - 297 ^ 0x1b2; idx < len; idx++) {
                    flags[idx] = in.readBoolean();
                }

                // skip flags stored beyond the current count
                for (int idx = len; idx < count; idx++) {
                    in.readBoolean();
                }
            }
        } catch (Exception e) {
            // A truncated or unreadable record falls back to all true, discarding any values read
            // before the failure.
            resetFlags();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
            try {
                if (stream != null) stream.close();
            } catch (Exception e) {
            }
            try {
                if (store != null) store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Order matters: texts must be decoded before the labels read it and before loadFlags opens
     * texts[0], and flags must exist before loadFlags fills it.
     */
    public static void cinitclone() {
        String RAW =
            "";
        int K0 = (0x250 ^ 0x84e4) - (1623 - 718);
        // The table has 10 entries filled from offset 0: entry 0 names the store, 1 and 2 are the
        // set/clear prefixes, 3 to 9 are labels.
        texts = new String[(485 - 364 ^ 0x17) - (0x337 ^ 0x353)];
        decodeStrings(RAW, K0, texts,
                (801 - 18 ^ 0x17e) - (1064 - 222 ^ 0x13b));
        char[] cs = RAW.toCharArray();
        cs[488 - 463 ^ 0x1a] ^= 23589 - 849;
        int K1 = (0x290 ^ 0xda2) << 264 - 248 | 0x228 ^ 0x7051;
        // Evaluates to index 0, the same entry used as the record store name.
        title = texts[790 - 275 - (628 - 113)];
        String[] ss = new String[839 - 832];
        // These index expressions evaluate to 3 through 9 in order, so labels[i] is texts[i + 3].
        ss[0x2cf ^ 0x2cf] = texts[572 - 335 ^ (157 - 31 ^ 0x90)];
        ss[0x229 ^ 0x228] = texts[4];
        ss[611 - 609] = texts[0x2ff ^ 0x24c ^ (0x242 ^ 0x2f4)];
        ss[760 - 757] = texts[1063 - 997 - (0x268 ^ 0x254)];
        ss[364 - 360] = texts[733 - 394 ^ 905 - 565];
        ss[259 - 254] = texts[(504 - 330 ^ 0x1d4) - (677 - 497 ^ 0xfb) ^ (0x2ec ^ 0x3cf)];
        ss[438 - 350 ^ 0x5e] = texts[768 - 16 ^ (0xe ^ 0x2f7)];
        labels = ss;
        // Seven flags, one per label and menu row.
        flags = new boolean[740 - 733];
        loadFlags();
    }

    /**
     * Returns 1 to 5 for those keys and 0 for any other.
     */
    private static int lookupIndex(int key) {
        switch (key) {
            case 1:
                return 0x3ad ^ 0x3ac;
            case 2:
                return 421 - 419;
            case 3:
                return 0x3c9 ^ 0x3ca;
            case 4:
                return 0x2df ^ 0x2db;
            case 5:
                return 582 - 577;
        }
        return 0x20c ^ 0x20c;
    }
    // Unmasks the source with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String src, int key, String[] out, int offset) {
        char[] cs = src.toCharArray();
        for (int idx = 791 - 455 ^ 0x150; idx < cs.length; idx++) {
            int mask;
            // The mask repeats every 7 characters and is XORed together with key onto each char.
            switch (idx % (0x105 ^ 0x102)) {
                case 0:
                    mask = 56877 - 54 ^ 0x1b5;
                    break;
                case 1:
                    mask = 36999 - 148 ^ 0x12a;
                    break;
                case 2:
                    mask = 0x139 ^ 0x40d7;
                    break;
                case 3:
                    mask = 0x6e ^ 0xee39;
                    break;
                case 4:
                    mask = 4086 - 345;
                    break;
                case 5:
                    mask = 51115 - 278 ^ 0x5b;
                    break;
                default:
                    mask = 36308 - 56 ^ 0xcb;
                    break;
            }
            cs[idx] ^= key ^ mask;
        }
        // After unmasking, each entry is one char giving its length followed by that many chars;
        // e.g. 2,'a','b',1,'c' gives "ab" then "c" into out[offset] and out[offset+1]. A length
        // running past the end, or more entries than out holds, throws.
        int p = 826 - 333 ^ 0x1ed, s = offset;
        while (p < cs.length) {
            char l = cs[p++];
            out[s++] = new String(cs, p, l).intern();
            p += l;
        }
    }

    public static void clears() {
    }
}
