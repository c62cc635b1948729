/*
 * Keeps a slot index that cycles over slotNames and persists it as a one-byte record in a record
 * store named by fClasses[0]. Loading the class decodes the names, sets the slot to 1 and then
 * reads any saved value. Each execute advances the slot, saves it, runs a MenuScreen2 and restores
 * the menu cursor. The slot is static, so every instance shares it.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.rms.RecordStore;

public final class SaveSlotThread extends Thread implements Action
{

    public final void execute()
    {
        // The cursor is read before MenuScreen2 runs and written back afterwards, so the menu
        // keeps its position.
        int i = Game3.menu.cursor;
        // With two names the slot alternates: 0 becomes 1, and 1 becomes 2, which wraps to 0.
        if (++slot >= slotNames.length)
        {
            slot = 0;
        }
        saveSlot();
        (new MenuScreen2()).run();
        Game3.menu.cursor = i;
        // Reaching slot 1 starts this thread. A second start on the same Thread throws
        // IllegalThreadStateException, which the empty catch drops.
        if (slot == 1)
        {
            try
            {
                start();
            }
            catch (Exception e) { }
        }
    }

    public final void run()
    {
    }

    // Each entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] out, int offset)
    {
        char chars[] = encoded.toCharArray();
        for (int k = 0; k < chars.length; k++)
        {
            int l;
            switch (k % 7)
            {
            case 0:
                l = 63931;
                break;

            case 1:
                l = 35416;
                break;

            case 2:
                l = 62903;
                break;

            case 3:
                l = 1680;
                break;

            case 4:
                l = 33507;
                break;

            case 5:
                l = 33251;
                break;

            default:
                l = 15840;
                break;
            }
            chars[k] ^= key ^ l;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    private static int indexOrZero(int i)
    {
        switch (i)
        {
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

    private static void saveSlot()
    {
        RecordStore store = null;
        try
        {
            byte data[] = new byte[1];
            data[0] = (byte)slot;
            byte record[] = data;
            store = lib.RecordStore.epenRecordStore(fClasses[0], true);
            // RMS gives the first added record ID 1, so both branches write the same record.
            if (store.getNumRecords() == 0)
            {
                store.addRecord(record, 0, record.length);
            }
            else
            {
                store.setRecord(1, record, 0, record.length);
            }
        }
        catch (Exception e) { }
        finally
        {
            // Closing in finally releases the store even when a write fails. Errors are dropped,
            // so a failed save changes nothing in memory.
            try
            {
                if (store != null)
                {
                    store.closeRecordStore();
                }
            }
            catch (Exception e) { }
        }
    }

    public static String getSlotName()
    {
        // Joins the decoded label in fClasses[1] with the current slot's name.
        return (new StringBuffer()).append(fClasses[1]).append(slotNames[slot]).toString();
    }

    private static void loadSlot()
    {
        RecordStore store = null;
        try
        {
            store = lib.RecordStore.epenRecordStore(fClasses[0], true);
            if (store.getNumRecords() > 0)
            {
                byte record[] = store.getRecord(1);
                if (record != null && record.length != 0)
                {
                    byte value = record[0];
                    // A stored byte outside 0 to slotNames.length - 1, such as -1 or 2, is ignored
                    // and the current slot stays.
                    if (value >= 0 && value < slotNames.length)
                    {
                        slot = value;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure to open or read sets slot 1, the same value cinitclone sets as the
            // default.
            slot = 1;
        }
        finally
        {
            try
            {
                if (store != null)
                {
                    store.closeRecordStore();
                }
            }
            catch (Exception e) { }
        }
    }

    public static void clears()
    {
    }

    public SaveSlotThread()
    {
    }

    public static void cinitclone()
    {
        fClasses = new String[4];
        decodeStrings("", 3383, fClasses, 0);
        // Obfuscator residue: writes into a throwaway copy of the literal
        "".toCharArray()[19] ^= 6364;
        int i = 0x428c67bf;
        prefix = fClasses[0];
        // The default has to be in place before loadSlot, which replaces it only with a valid
        // stored value.
        slot = 1;
        String names[] = new String[2];
        names[0] = fClasses[2];
        names[1] = fClasses[3];
        // slotNames has to be assigned before loadSlot, whose range check reads slotNames.length.
        slotNames = names;
        loadSlot();
    }

    public static String slotNames[];
    private static String prefix;
    private static String fClasses[];
    public static int slot;

    static 
    {
        Static.regClass(32);
        cinitclone();
    }
}
