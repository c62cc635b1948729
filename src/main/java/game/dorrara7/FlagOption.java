/*
 * Keeps seven on/off options in a static boolean array, shows them as a menu and stores them in
 * one RMS record. The static initializer fills the string table, builds the labels, allocates the
 * flags and loads them, so the static methods can only run after class loading has done this. Each
 * menu entry is a FlagOption bound to its slot; running it flips that flag, saves, and rebuilds
 * the menu with the cursor on the same slot. The public getters and setters share the same array,
 * and each setter writes the whole array back to storage.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class FlagOption implements Command2
{
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int HP = 3;
    public static final int MP = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;
    private static final int OPTION_COUNT = 7;

    /**
     * Menu text for each slot, taken from strings[3] through strings[9] in cinitclone.
     */
    private static String[] labels;

    /**
     * Set to strings[0], the same entry that saveFlags and loadFlags pass as the record store
     * name.
     */
    private static String recordName;

    /**
     * Written as the record's first int; loadFlags ignores a record whose first int differs.
     */
    private static final int MAGIC = 1397966932;
    /**
     * Format version byte; the save and load code write and check the literal 1, which equals this
     * value.
     */
    private static final byte VERSION = 1;

    /**
     * Current option states, one per slot; allocated with length 7 in cinitclone before loadFlags
     * runs.
     */
    private static boolean[] flags ;

    /**
     * Slot this entry toggles; -1 for instances made by the public constructor, which toggle
     * nothing.
     */
    private final int index;
    /**
     * Ten-entry text table: entry 0 is the record name, 1 and 2 are the on and off prefixes, 3 to
     * 9 are the labels.
     */
    private static String[] strings;

    static
    {
        // Registers the class, then runs cinitclone, so strings, labels and flags exist before any
        // static method is used.
        Static.regClass(37);
                cinitclone();
    }

    public FlagOption()
    {
        // 116 - 348 ^ 0xe7 is -232 ^ 231, which is -1, so this instance only redraws the menu
        // without restoring a cursor.
        this(116 - 348 ^ 0xe7);
    }

    private FlagOption(int idx)
    {
        this.index = idx;
    }

    public final void run3()
    {
        // Only slots 0 to 6 toggle; for index -1 the flags and storage are left alone and the menu
        // is just rebuilt.
        if (index >= (0x399 ^ 0x399) && index < 133 - 126)
        {
            // Flips the flag and saves at once, so the stored record matches the menu after each
            // toggle.
            flags[index] = !flags[index] ? (0x64 ^ 0x65) != 0 : (0x2d ^ 0x2d) != 0;
                    saveFlags();
        }

        // Rebuilding after the toggle refreshes the on/off prefix shown for this slot.
        rebuildMenu(index);
    }

    private static void rebuildMenu(int selectIdx)
    {
        // Builds one entry for each slot 0 to 6, each holding a new FlagOption bound to its slot.
        Vector items = new Vector();
        for (int i = 340 - 215 ^ 0x7d; i < (687 - 455 ^ 0xef); i++)
        {
            // The prefix is strings[1] when the flag is set and strings[2] when it is clear; the
            // two index expressions evaluate to 1 and 2.
            String state = flags[i] ? strings[918 - 124
                    - (353 - 335 ^ 0x167) ^ 748 - 328] : strings[0x351
                    ^ 0x1f5 ^ 1139 - 461];

            items.addElement(new Element(state + labels[i],
                    new FlagOption(i)));
        }

        // Replaces the whole menu content; the second argument evaluates to 2.
        GameContext.menu.setItems(items, 0x26a ^ 0x268);

        // restore selected index
        if (selectIdx >= 0)
        {
            // Only a non-negative index is applied, so the -1 from the public constructor keeps
            // the position setItems chose; any exception from the assignment is ignored.
            try
            {
                GameContext.menu.posY = selectIdx;
            } catch (Exception ignored)
            {
            }
        }
    }

    // =========================
    // API
    // =========================

    public static boolean getFlag(int idx)
    {
        // An out-of-range index returns true, since 150 - 128 ^ 0x17 is 22 ^ 23 = 1.
        if (idx < 0 || idx >= flags.length)
            return (150 - 128 ^ 0x17) != 0;
        return flags[idx];
    }

    public static void setFlag(int idx, boolean v)
    {
        // An out-of-range index is ignored without saving; a valid one writes the record right
        // away.
        if (idx >= 0 && idx < flags.length)
        {
            flags[idx] = v;
                    saveFlags();
        }
    }

    /**
     * Sets every flag to true, then saves once after the loop.
     */
    public static void setAllFlags()
    {
        for (int i = 520 - 520; i < flags.length; i++)
            flags[i] = 401 - 400 != 0;
                saveFlags();
    }

    /**
     * Sets every flag to false, then saves once after the loop.
     */
    public static void clearAllFlags()
    {
        for (int i = 491 - 491; i < flags.length; i++)
            flags[i] = 736 - 736 != 0;
                saveFlags();
    }

    // =========================
    // INTERNAL
    // =========================

    private static void resetFlags()
    {
        // The default state is all flags on, because the expression is 1 != 0. Runs before each
        // load and again when a load fails.
        for (int i = 0x374 ^ 0x374; i < flags.length; i++)
            flags[i] = (0x3e3 ^ 0x3e2) != 0;
    }

    // =========================
    // LOAD / SAVE (RMS)
    // =========================

    private static void saveFlags()
    {
        // Writes a 14-byte record: the int magic, the version byte 1, a short count of 7, then one
        // boolean byte per flag.
        RecordStore rs = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        try
        {
            // Opens the store named strings[0] with create-if-missing set, so the first save
            // creates the store.
            rs = lib.RecordStore.hpenRecordStore(strings[945
                    - 297 ^ 1389 - 741], 988 - 987 != 0);

            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);

            dos.writeInt(MAGIC);
            dos.writeByte(602 - 601);
            dos.writeShort(flags.length);

            for (int i = 0x66 ^ 0x66; i < flags.length; i++)
            {
                dos.writeBoolean(flags[i]);
            }

            dos.flush();
            byte[] data = bos.toByteArray();

            // Overwrites record 1 once the store holds any record, otherwise adds one; in a new
            // store that record gets id 1, which later saves and loadFlags address. Both calls
            // write from offset 0 over the full length.
            if (rs.getNumRecords() > 0)
            {
                rs.setRecord(53 - 52, data,
                        326 - 120 ^ 0xce, data.length);
            } else
            {
                rs.addRecord(data, 674 - 403 ^ 0x10f,
                        data.length);
            }

        } catch (Exception e)
        {
            // A failed save only prints the stack trace; the in-memory flags keep their new
            // values.
            e.printStackTrace();
        } finally
        {
            // Each close has its own try, so a failure in one close does not skip closing the
            // record store.
            try
            {
                if (dos != null)
                    dos.close();
            } catch (Exception ignored)
            {
            }
            try
            {
                if (bos != null)
                    bos.close();
            } catch (Exception ignored)
            {
            }
            try
            {
                if (rs != null)
                    rs.closeRecordStore();
            } catch (Exception ignored)
            {
            }
        }
    }

    private static void loadFlags()
    {
        RecordStore rs = null;
        ByteArrayInputStream bis = null;
        DataInputStream dis = null;
        // Resets to defaults first, so each early return below leaves all flags true.
        resetFlags();
        try
        {
            // Uses the same store name as saveFlags, strings[0]; because the open creates a
            // missing store, a first run finds zero records and returns early.
            rs = lib.RecordStore.hpenRecordStore(strings[1490
                    - 799 - (0x3d7 ^ 0x164)], 700 - 699 != 0);

            if (rs.getNumRecords() <= 0)
                return;

            byte[] data = rs.getRecord(672 - 671);
            if (data == null || data.length == 0)
                return;

            bis = new ByteArrayInputStream(data);
            dis = new DataInputStream(bis);

            int magic = dis.readInt();
            // The expression is 1397967071 ^ 139, which equals MAGIC.
            if (magic != (1397967470
                    - 399 ^ 0x8b))
                return;

            int ver = dis.readByte();
            // Only version 1 is accepted.
            if (ver != (0xf5 ^ 0xf4))
                return;

            // The stored count is read unsigned and clamped to seven. For example, a record with 5
            // flags fills slots 0 to 4, and slots 5 and 6 stay true from the reset.
            int saved = dis.readUnsignedShort();
            int len = saved;
            if (len > flags.length)
                len = flags.length;

            for (int i = 731 - 297 ^ 0x1b2; i < len; i++)
            {
                flags[i] = dis.readBoolean();
            }

            // skip stored flags beyond the ones this version knows
            for (int i = len; i < saved; i++)
            {
                dis.readBoolean();
            }

        } catch (Exception e)
        {
            // Any read error, such as an EOFException from a record shorter than its stated count,
            // falls back to all flags on.
            resetFlags();
        } finally
        {
            try
            {
                if (dis != null)
                    dis.close();
            } catch (Exception ignored)
            {
            }
            try
            {
                if (bis != null)
                    bis.close();
            } catch (Exception ignored)
            {
            }
            try
            {
                if (rs != null)
                    rs.closeRecordStore();
            } catch (Exception ignored)
            {
            }
        }
    }

    public static void cinitclone() {
        // Sizes the table to ten: 121 ^ 23 is 110, minus 100.
        strings = new String[(485 - 364 ^ 0x17) - (0x337 ^ 0x353)];
        decodeStrings("", (0x250 ^ 0x84e4) - (1623 - 718), strings, (801 - 18 ^ 0x17e) - (1064 - 222 ^ 0x13b));
        "".toCharArray()[488 - 463 ^ 0x1a] ^= 23589 - 849;
        int i = (0x290 ^ 0xda2) << 264 - 248 | 0x228 ^ 0x7051;
        recordName = strings[790 - 275 - (628 - 113)];
        // Fills the seven labels in slot order; the index expressions evaluate to 3 through 9.
        String[] names = new String[839 - 832];
        names[0x2cf ^ 0x2cf] = strings[572 - 335 ^ (157 - 31 ^ 0x90)];
        names[0x229 ^ 0x228] = strings[715 - 6 - (0xd3 ^ 0x212)];
        names[611 - 609] = strings[0x2ff ^ 0x24c ^ (0x242 ^ 0x2f4)];
        names[760 - 757] = strings[1063 - 997 - (0x268 ^ 0x254)];
        names[364 - 360] = strings[733 - 394 ^ 905 - 565];
        names[259 - 254] = strings[(504 - 330 ^ 0x1d4) - (677 - 497 ^ 0xfb) ^ (0x2ec ^ 0x3cf)];
        names[438 - 350 ^ 0x5e] = strings[768 - 16 ^ (0xe ^ 0x2f7)];
        labels = names;
        // The array must exist before loadFlags, which resets and fills it by its length.
        flags = new boolean[740 - 733];
        loadFlags();
    }

    /**
     * Returns the slot unchanged for 1 to 5 and 0 otherwise; each case's expression evaluates to
     * its label.
     */
    private static int lookupOptionCode(int slot) {
        switch (slot) {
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
            default:
                return 0x20c ^ 0x20c;
        }
    }

    // Decodes length-prefixed strings from an XOR-masked blob into out, starting at out[start]
    private static void decodeStrings(String s, int xorKey, String[] out, int start) {
        char[] chars = s.toCharArray();
        // Unmasks in place: character i is XORed with xorKey and with one of seven constants
        // chosen by i % 7.
        for (int i = 791 - 455 ^ 0x150; i < chars.length; i++) {
            int keyXor;
            switch (i % (0x105 ^ 0x102)) {
                case 0:
                    keyXor = 56877 - 54 ^ 0x1b5;
                    break;
                case 1:
                    keyXor = 36999 - 148 ^ 0x12a;
                    break;
                case 2:
                    keyXor = 0x139 ^ 0x40d7;
                    break;
                case 3:
                    keyXor = 0x6e ^ 0xee39;
                    break;
                case 4:
                    keyXor = 4086 - 345;
                    break;
                case 5:
                    keyXor = 51115 - 278 ^ 0x5b;
                    break;
                default:
                    keyXor = 36308 - 56 ^ 0xcb;
                    break;
            }
            chars[i] ^= xorKey ^ keyXor;
        }
        int i = 826 - 333 ^ 0x1ed;
        int outIdx = start;
        // Splits the buffer into entries: one char gives the length, that many chars follow, and
        // the interned result goes to the next out index.
        while (i < chars.length) {
            char len = chars[i];
            // A length that runs past the end of the buffer makes the String constructor throw.
            String value = new String(chars, ++i, len).intern();
            out[outIdx] = value;
            i += len;
            outIdx++;
        }
    }

    public static void clears() {
    }
}
