/*
 * Keeps seven on/off option flags in a static array, saves them to a record store, and builds the
 * menu that toggles them. Class initialization decodes the string table, sets up the labels and
 * the flag array, then loads saved values, falling back to all-true defaults. Each menu entry is
 * an OptionFlags bound to one index; executing it flips that flag, saves, and rebuilds the menu
 * with the same entry selected. The static setters also save after each change, so the stored
 * record tracks the in-memory array.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class OptionFlags implements Action
{

    public static final int ITEM_0 = 0;
    public static final int ITEM_1 = 1;
    public static final int ITEM_2 = 2;
    public static final int HP = 3;
    public static final int MP = 4;
    public static final int ITEM_5 = 5;
    public static final int ITEM_6 = 6;
    private static final int ITEM_LIMIT = 7;
    private static String[] labels;
    private static String header;
    /**
     * Written first in the saved record and checked on load; a record that starts with any other
     * int is ignored and the defaults stay.
     */
    private static final int SAVE_MAGIC = 0x53534854;
    private static final byte SAVE_VERSION = 1;
    /**
     * One entry per option index 0 to 6; true means enabled, and true is also the default.
     */
    private static boolean flags[];
    /**
     * Flag this instance toggles; the public constructor passes -1, which makes execute only show
     * the menu with no selection set.
     */
    private final int index;
    /**
     * Filled at class load: slot 0 names the record store, slots 1 and 2 prefix enabled and
     * disabled labels, and slots 3 to 9 are the option labels.
     */
    private static String[] strings;

    static 
    {
        // Runs once when the class is first used, so the flags are loaded before any static
        // accessor reads them.
        Static.regClass(37);
        cinitclone();
    }

    public OptionFlags()
    {
        this(-1);
    }

    private OptionFlags(int i)
    {
        index = i;
    }

    public final void execute()
    {
        // Only a valid index toggles and saves; the menu is rebuilt in every case so the labels
        // show the current state.
        if(index >= 0 && index < 7)
        {
            flags[index] = !flags[index];
            save();
        }
        showMenu(index);
    }

    private static void showMenu(int i)
    {
        Vector vector;
        label0:
        {
            vector = new Vector();
            for(int j = 0; j < 7; j++)
            {
                // Slot 1 prefixes an enabled flag and slot 2 a disabled one; for example, flag 3
                // set to false gives strings[2] + labels[3].
                String s = (flags[j] ? strings[1] : strings[2]) + labels[j];
                vector.addElement(new MenuItem(s, new OptionFlags(j)));
            }

            Game.hud.setItems(vector, 2);
            // A negative index skips setting the selection; otherwise the entry just toggled stays
            // highlighted.
            if(i < 0)
                break label0;
            try
            {
                // Any exception from setting the selection is swallowed, so the rebuilt menu is
                // still kept.
                Game.hud.selected = i;
            }
            catch(Exception exception) {}
        }
    }

    public static boolean isEnabled(int i)
    {
        // Indexes outside the array report enabled, so an unknown option is treated as on.
        if(i >= 0 && i < flags.length)
            return flags[i];
        else
            return true;
    }

    public static void setEnabled(int i, boolean flag)
    {
        // Out-of-range indexes are ignored and nothing is saved.
        if(i >= 0 && i < flags.length)
        {
            flags[i] = flag;
            save();
        }
    }

    public static void enableAll()
    {
        for(int i = 0; i < flags.length; i++)
            flags[i] = true;

        save();
    }

    public static void disableAll()
    {
        for(int i = 0; i < flags.length; i++)
            flags[i] = false;

        save();
    }

    private static void resetDefaults()
    {
        // Sets every flag true in memory only, without saving; load uses it as the baseline before
        // reading the record.
        for(int i = 0; i < flags.length; i++)
            flags[i] = true;

    }

    // Stores magic, version, flag count and one boolean per flag as record 1.
    private static void save()
    {
        RecordStore recordstore = null;
        ByteArrayOutputStream bytearrayoutputstream = null;
        DataOutputStream dataoutputstream = null;
        try
        {
            recordstore = lib.RecordStore.fpenRecordStore(strings[0], true);
            bytearrayoutputstream = new ByteArrayOutputStream();
            dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeInt(SAVE_MAGIC);
            dataoutputstream.writeByte(1);
            // With seven flags the record is 4 + 1 + 2 + 7 = 14 bytes.
            dataoutputstream.writeShort(flags.length);
            for(int i = 0; i < flags.length; i++)
                dataoutputstream.writeBoolean(flags[i]);

            dataoutputstream.flush();
            byte data[] = bytearrayoutputstream.toByteArray();
            // An empty store gets the data added as a new record; once any record exists, record 1
            // is overwritten instead.
            if(recordstore.getNumRecords() > 0)
                recordstore.setRecord(1, data, 0, data.length);
            else
                recordstore.addRecord(data, 0, data.length);
        }
        catch(Exception exception)
        {
            // Failures are only printed; the in-memory flags keep their new values.
            exception.printStackTrace();
        }
        finally
        {
            // Each close has its own try, so a failure closing a stream does not skip closing the
            // record store.
            try
            {
                if(dataoutputstream != null)
                    dataoutputstream.close();
            }
            catch(Exception ignored) { }
            try
            {
                if(bytearrayoutputstream != null)
                    bytearrayoutputstream.close();
            }
            catch(Exception ignored) { }
            try
            {
                if(recordstore != null)
                    recordstore.closeRecordStore();
            }
            catch(Exception ignored) { }
        }
    }

    // Restores the defaults, then overwrites them with the stored flags if the record is valid.
    private static void load()
    {
        RecordStore recordstore = null;
        ByteArrayInputStream bytearrayinputstream = null;
        DataInputStream datainputstream = null;
        // Defaults come first, so an empty store, an empty record, or a wrong magic or version
        // leaves every flag true.
        resetDefaults();
        try
        {
            recordstore = lib.RecordStore.fpenRecordStore(strings[0], true);
            if(recordstore.getNumRecords() > 0)
            {
                byte data[] = recordstore.getRecord(1);
                if(data != null && data.length != 0)
                {
                    bytearrayinputstream = new ByteArrayInputStream(data);
                    datainputstream = new DataInputStream(bytearrayinputstream);
                    if(datainputstream.readInt() != SAVE_MAGIC)
                        return;
                    if(datainputstream.readByte() != 1)
                        return;
                    int i = datainputstream.readUnsignedShort();
                    int j = i;
                    // A larger stored count fills all seven flags and the rest are read and
                    // dropped, e.g. a count of 9 reads 7 and skips 2; a count of 5 leaves flags 5
                    // and 6 at true.
                    if(j > flags.length)
                        j = flags.length;
                    for(int k = 0; k < j; k++)
                        flags[k] = datainputstream.readBoolean();

                    for(int l = j; l < i; l++)
                        datainputstream.readBoolean();

                }
            }
        }
        catch(Exception exception)
        {
            // Any read error, such as a truncated record, discards a partial load by resetting
            // every flag to true.
            resetDefaults();
        }
        finally
        {
            try
            {
                if(datainputstream != null)
                    datainputstream.close();
            }
            catch(Exception ignored) { }
            try
            {
                if(bytearrayinputstream != null)
                    bytearrayinputstream.close();
            }
            catch(Exception ignored) { }
            try
            {
                if(recordstore != null)
                    recordstore.closeRecordStore();
            }
            catch(Exception ignored) { }
        }
    }

    /**
     * Returns i unchanged for 1 to 5 and 0 for any other value, e.g. 6 gives 0.
     */
    private static int optionFor(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // XOR-decodes a table of length-prefixed strings into table, starting at offset.
    private static void decodeStrings(String s, int key, String table[], int offset)
    {
        char chars[] = s.toCharArray();
        for(int k = 0; k < chars.length; k++)
        {
            int mask;
            // Each char is XORed with key and with a mask chosen by its position modulo 7, so the
            // mask sequence repeats every seven chars.
            switch(k % 7)
            {
            case 0: // '\0'
                mask = 0xdc42;
                break;

            case 1: // '\001'
                mask = 0x8ed9;
                break;

            case 2: // '\002'
                mask = 0x41ee;
                break;

            case 3: // '\003'
                mask = 0xee57;
                break;

            case 4: // '\004'
                mask = 0xe9d;
                break;

            case 5: // '\005'
                mask = 0xc6ce;
                break;

            default:
                mask = 0x8d57;
                break;
            }
            chars[k] ^= key ^ mask;
        }

        int k = 0;
        // Each decoded char gives the length of the string after it; e.g. chars 2,'a','b',1,'c'
        // put "ab" in table[offset] and "c" in table[offset+1]. The table needs one slot per
        // encoded string.
        for(int slot = offset; k < chars.length;)
        {
            char c = chars[k];
            table[slot] = (new String(chars, ++k, c)).intern();
            k += c;
            slot++;
        }

    }

    public static void cinitclone()
    {
        strings = new String[10];
        decodeStrings("", 0x832b, strings, 0);
        int i = 0xf32 << 16 | 0x7279;
        header = strings[0];
        String names[] = new String[7];
        names[0] = strings[3];
        names[1] = strings[4];
        names[2] = strings[5];
        names[3] = strings[6];
        names[4] = strings[7];
        names[5] = strings[8];
        names[6] = strings[9];
        labels = names;
        // The array must exist before load, which resets and fills it, and the strings must
        // already be decoded because load opens the store named by strings[0].
        flags = new boolean[7];
        load();
    }

    public static void clears()
    {
    }

}
