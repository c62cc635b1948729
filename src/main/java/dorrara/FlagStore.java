/*
 * Keeps seven on/off flags in a static array, loads them from a record store when the class
 * initializes, and writes them back after every change. The static initializer runs cinitclone,
 * which decodes the text table, takes the store name, state prefixes and labels from it, allocates
 * the flags and then loads them. Each FlagStore instance is a menu action bound to one flag index:
 * run toggles that flag, saves, and rebuilds a menu whose items each carry a new FlagStore for
 * their own index. isFlagSet, setFlag, setAllFlags and clearAllFlags give static access, and each
 * of the three mutators saves at once.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import unnamed.Static;

/**
 * Persistent flag store. Each flag can be enabled/disabled, with the choice saved to RMS.
 */
public final class FlagStore implements Action
{
    /**
     * Display names in the same order as flags; buildMenu pairs labels[i] with flags[i], so both
     * arrays must keep the same length.
     */
    private static String[] labels;

    /**
     * Selection indices for flags.
     */
    public static final int ITEM_ZERO = 0;
    public static final int ITEM_ONE = 1;
    public static final int ITEM_TWO = 2;
    public static final int HP = 3;
    public static final int MP = 4;
    public static final int ITEM_FIVE = 5;
    public static final int ITEM_SIX = 6;
    private static final int ITEM_SEVEN = 7;

    private static String title;
    /**
     * Fixed marker written first in the record; loadFlags keeps the defaults for any record whose
     * first int or following version byte differs.
     */
    private static final int MAGIC_ID = 1397966932;
    private static final byte VERSION = 1;
    private static boolean[] flags;
    /**
     * The flag this action toggles; -1, from the public constructor, makes run only rebuild the
     * menu.
     */
    private final int index;
    /**
     * Decoded text table: slot 0 is the record store name, slots 1 and 2 prefix set and cleared
     * flags, and slots 3 to 9 are the flag labels.
     */
    private static String[] stateLabels;

    public FlagStore()
    {
        this(-1);
    }

    private FlagStore(int index)
    {
        this.index = index;
    }

    public final void run()
    {
        // Only indices 0 to 6 toggle and save, matching the seven flags allocated in cinitclone.
        if (index >= 0 && index < 7)
        {
            flags[index] = !flags[index];
            saveFlags();
        }

        // The menu is rebuilt even for index -1, and the index is passed on as the scroll position
        // so the view can return to the toggled item.
        buildMenu(index);
    }
    
    private static void buildMenu(int scrollOffset)
    {
        Vector options = new Vector();
        for (int i = 0; i < labels.length; i++)
        {
            String prefix;
            if (flags[i])
            {
                prefix = stateLabels[1];
            }
            else
            {
                prefix = stateLabels[2];
            }

            // Each item gets its own FlagStore bound to i, so choosing it toggles exactly that
            // flag.
            options.addElement(new MenuItem(prefix + labels[i], new FlagStore(i)));
        }

        Game.screen.removeItemStack(options, 2);
        // A negative offset, as from the index -1 action, leaves the screen's scroll position
        // unchanged.
        if (scrollOffset >= 0)
        {
            try
            {
                Game.screen.scrollOffset = scrollOffset;
            }
            catch (Exception e)
            {
            }
        }
    }

    public static boolean isFlagSet(int idx)
    {
        // Out-of-range indices read as set, matching the all-set default used when nothing is
        // stored; setFlag ignores them and saves nothing.
        if (idx < 0 || idx >= flags.length)
        {
            return true;
        }
        return flags[idx];
    }

    public static void setFlag(int idx, boolean value)
    {
        if (idx < 0 || idx >= flags.length)
        {
            return;
        }
        flags[idx] = value;
        saveFlags();
    }

    public static void setAllFlags()
    {
        for (int i = 0; i < flags.length; i++)
        {
            flags[i] = true;
        }
        saveFlags();
    }

    public static void clearAllFlags()
    {
        for (int i = 0; i < flags.length; i++)
        {
            flags[i] = false;
        }
        saveFlags();
    }
    
    /** Resets every flag to enabled without saving. */
    private static void resetFlags()
    {
        for (int i = 0; i < flags.length; i++)
        {
            flags[i] = true;
        }
    }

    /**
     * Writes an int marker, a version byte, an unsigned short count and one boolean byte per flag,
     * so seven flags take 4 + 1 + 2 + 7 = 14 bytes.
     */
    private static void saveFlags()
    {
        RecordStore store = null;
        ByteArrayOutputStream byteOut = null;
        DataOutputStream dataOut = null;

        try
        {
            store = lib.RecordStore.apenRecordStore(stateLabels[0], true);
            byteOut = new ByteArrayOutputStream();
            dataOut = new DataOutputStream(byteOut);
            dataOut.writeInt(MAGIC_ID);
            dataOut.writeByte(VERSION);
            dataOut.writeShort(flags.length);
            for (int i = 0; i < flags.length; i++)
            {
                dataOut.writeBoolean(flags[i]);
            }
            dataOut.flush();

            byte[] payload = byteOut.toByteArray();
            // Record id 1 is overwritten once any record exists; otherwise the payload is added as
            // the first record.
            if (store.getNumRecords() > 0)
            {
                store.setRecord(1, payload, 0, payload.length);
            }
            else
            {
                store.addRecord(payload, 0, payload.length);
            }
        }
        catch (Exception e)
        {
            // Failures are only printed, so the in-memory flags stay changed even when nothing
            // reached storage.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (dataOut != null)
                {
                    dataOut.close();
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                if (byteOut != null)
                {
                    byteOut.close();
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                if (store != null)
                {
                    store.closeRecordStore();
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    private static void loadFlags()
    {
        RecordStore store = null;
        ByteArrayInputStream byteIn = null;
        DataInputStream dataIn = null;

        // Starting from all set means every early return below leaves a full, defined set of
        // flags.
        resetFlags();

        try
        {
            store = lib.RecordStore.apenRecordStore(stateLabels[0], true);
            if (store.getNumRecords() <= 0)
            {
                return;
            }

            byte[] data = store.getRecord(1);
            if (data == null || data.length == 0)
            {
                return;
            }

            byteIn = new ByteArrayInputStream(data);
            dataIn = new DataInputStream(byteIn);
            if (dataIn.readInt() != MAGIC_ID)
            {
                return;
            }
            if (dataIn.readByte() != VERSION)
            {
                return;
            }

            int storedLength = dataIn.readUnsignedShort();
            int readCount = storedLength;
            // The count is clamped to the array: a stored count of 9 reads 7 flags, while a count
            // of 5 fills flags 0 to 4 and leaves 5 and 6 set.
            if (readCount > flags.length)
            {
                readCount = flags.length;
            }
            for (int i = 0; i < readCount; i++)
            {
                flags[i] = dataIn.readBoolean();
            }

            // Stored booleans beyond the array are read and dropped, so a count of 9 consumes two
            // more bytes.
            for (int i = readCount; i < storedLength; i++)
            {
                dataIn.readBoolean();
            }
        }
        catch (Exception e)
        {
            // A failure such as a record shorter than its count discards anything already read and
            // restores all set.
            resetFlags();
        }
        finally
        {
            try
            {
                if (dataIn != null)
                {
                    dataIn.close();
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                if (byteIn != null)
                {
                    byteIn.close();
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                if (store != null)
                {
                    store.closeRecordStore();
                }
            }
            catch (Exception e)
            {
            }
        }
    }
    
    static
    {
        // Registration comes first, and cinitclone must finish before any flag method or menu
        // runs, since they dereference the arrays it creates.
        Static.regClass(37);
        FlagStore.cinitclone();
    }
    
    public static void clears() {}
    
    private static int mapIndex(int idx)
    {
        switch (idx)
        {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    
    // Decodes length-prefixed strings from the encoded blob into dst, starting at di.
    private static void decodeInto(String encoded, int ki, String[] dst, int di)
    {
        char[] chars = encoded.toCharArray();
        
        for (int i = 0; i < chars.length; i++)
        {
            int k;
            // Each char is XORed with ki combined with one of seven constants chosen by its
            // position modulo 7, so chars 0, 7 and 14 share one mask.
            int ri = i % 7;
            switch (ri)
            {
                case 0:
                    k = ki ^ 0xDC42;
                    break;
                case 1:
                    k = ki ^ 0x8ED9;
                    break;
                case 2:
                    k = ki ^ 0x41EE;
                    break;
                case 3:
                    k = ki ^ 0xEE57;
                    break;
                case 4:
                    k = ki ^ 0x0E9D;
                    break;
                case 5:
                    k = ki ^ 0xC6CE;
                    break;
                default:
                    k = ki ^ 0x8D57;
                    break;
            }
            chars[i] = (char)(chars[i] ^ k);
        }
        
        int i = 0;
        int out = di;
        while (i < chars.length)
        {
            // After unmasking, each entry is a length char followed by that many chars; out
            // advances one slot per entry, so dst needs room for every entry from di on.
            int len = chars[i++];
            dst[out++] = new String(chars, i, len).intern();
            i += len;
        }
    }
    
    public static void cinitclone()
    {
    stateLabels = new String[10];
    decodeInto("", 0x832B, stateLabels, 0);
    "".toCharArray()[3] ^= 22740;
    int packed = 3890 << 16 | 29305;
    title = stateLabels[0];
    labels = new String[7];
    labels[0] = stateLabels[3];
    labels[1] = stateLabels[4];
    labels[2] = stateLabels[5];
    labels[3] = stateLabels[6];
    labels[4] = stateLabels[7];
    labels[5] = stateLabels[8];
    labels[6] = stateLabels[9];
    // flags is allocated before loadFlags, which resets and then fills this array.
    flags = new boolean[7];
    loadFlags();
    }
}
