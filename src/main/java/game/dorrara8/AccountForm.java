/*
 * Keeps a remembered name, password and remember-me flag in static fields, loads them from a
 * record store when the class initializes, and offers a form to edit them. show copies the static
 * values into the two text fields before displaying the form. On OK, commandAction trims the
 * entries, persists all three values through saveSaved and queues a message; either command then
 * returns to the game canvas. setRememberMe writes the flag at once. The static initializer must
 * finish before the constructor runs, because the form labels, the record store name and the saved
 * values all come from it.
 */
package game.dorrara8;

import j.Static;
import j.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordStore;

import lib.Display;
import lib.Form;

public final class AccountForm implements CommandListener
{

    /**
     * Set to strings[0], the same name saveSaved and loadSaved use for the record store.
     */
    private static String title;
    private Form form;
    private Command okCommand;
    private Command cancelCommand;
    private TextField nameField;
    private TextField passwordField;
    /**
     * Shared by every instance; cinitclone sets it to "" before loadSaved may overwrite it, and
     * show and saveSaved still guard against null.
     */
    public static String savedName;
    public static String savedPassword;
    private static boolean rememberMe;

    public AccountForm()
    {
        // Title and labels come from the decoded string table. The fields are limited to 512 and
        // 100 characters, and constraint 0 allows any input. The password field is appended first,
        // so it appears above the name.
        form = new Form(strings[1]);
        nameField = new TextField(strings[2], savedName, 512, 0);
        passwordField = new TextField(strings[3], savedPassword, 100, 0);
        form.setTicker(new Ticker(strings[4]));
        form.append(passwordField);
        form.append(nameField);
        // In MIDP, command type 4 is OK and type 2 is BACK; priorities 0 and 1 rank OK first.
        okCommand = new Command(strings[5], 4, 0);
        cancelCommand = new Command(strings[6], 2, 1);
        form.addCommand(okCommand);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);
    }

    public final void show()
    {
        // Reloads from the statics on every show, so edits abandoned with cancel are gone the next
        // time.
        nameField.setString(savedName != null ? savedName : "");
        passwordField.setString(savedPassword != null ? savedPassword : "");
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Only OK saves; any other command, such as cancel, goes straight to restoring the canvas.
        if(command == okCommand)
        {
            String name = nameField.getString();
            String password = passwordField.getString();
            // Trimmed, so " bob " is stored as "bob"; a null entry becomes "".
            savedName = name != null ? name.trim() : "";
            savedPassword = password != null ? password.trim() : "";
            saveSaved();
            GameScreen2.queueMessage(strings[7]);
        }
        // Runs for both commands: puts the game canvas back and calls PollingThread.setStatus(2).
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.canvas);
        PollingThread.setStatus(2);
    }

    public static void setRememberMe(boolean flag)
    {
        // Written immediately, together with the current name and password, so the flag persists
        // even if the form is never confirmed.
        rememberMe = flag;
        saveSaved();
    }

    public static boolean isRememberMe()
    {
        return rememberMe;
    }

    /**
     * Reads record 1 in the layout saveSaved writes: name as UTF, password as UTF, then a boolean.
     * An empty store, or a null or zero-length record, returns early and leaves the current values
     * untouched.
     */
    private static void loadSaved()
    {
        RecordStore recordstore = null;
        DataInputStream inputstream = null;
        try
        {
            recordstore = lib.RecordStore.jpenRecordStore(strings[0], (215 ^ 0x1d2) != 0);
            if(recordstore.getNumRecords() <= 0)
                return;
            byte record[] = recordstore.getRecord(1);
            if(record == null)
                return;
            if(record.length == 0)
                return;
            inputstream = new DataInputStream(new ByteArrayInputStream(record));
            savedName = inputstream.readUTF();
            savedPassword = inputstream.readUTF();
            // A record that ends after the password has no flag byte; it sets rememberMe to false
            // instead of failing the whole load.
            try
            {
                rememberMe = inputstream.readBoolean();
            }
            catch(Exception e)
            {
                rememberMe = (1L ^ 1L) != 0L;
            }
        }
        catch(Exception e)
        {
            // Any other failure, such as a truncated name, resets all three values: both strings
            // to "" and the flag to false.
            savedName = "";
            savedPassword = "";
            rememberMe = (0L ^ 1L ^ 1L) != 0L;
            return;
        }
        finally
        {
            // Each close has its own try, so a failure closing the stream still lets the record
            // store close.
            try
            {
                if(inputstream != null)
                    inputstream.close();
            }
            catch(Exception e) { }
            try
            {
                if(recordstore != null)
                    recordstore.closeRecordStore();
            }
            catch(Exception e) { }
        }
    }

    /**
     * Serializes the name, the password (null written as "") and the flag as one record. When the
     * store is empty the record is added, which in RMS gives it ID 1; otherwise record 1 is
     * overwritten. Errors are printed and swallowed, so callers are not told that a save failed.
     */
    private static void saveSaved()
    {
        DataOutputStream dataoutputstream = null;
        ByteArrayOutputStream bytearrayoutputstream = null;
        RecordStore recordstore = null;
        try
        {
            bytearrayoutputstream = new ByteArrayOutputStream();
            dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeUTF(savedName != null ? savedName : "");
            dataoutputstream.writeUTF(savedPassword != null ? savedPassword : "");
            dataoutputstream.writeBoolean(rememberMe);
            dataoutputstream.flush();
            byte data[] = bytearrayoutputstream.toByteArray();
            // The store name must match the one loadSaved opens.
            recordstore = lib.RecordStore.jpenRecordStore(strings[0], ((2 ^ 0x1) & 0x23d25) != 0);
            if(recordstore.getNumRecords() == 0)
                recordstore.addRecord(data, 0, data.length);
            else
                recordstore.setRecord(1, data, 0, data.length);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(dataoutputstream != null)
                    dataoutputstream.close();
            }
            catch(Exception e) { }
            try
            {
                if(bytearrayoutputstream != null)
                    bytearrayoutputstream.close();
            }
            catch(Exception e) { }
            try
            {
                if(recordstore != null)
                    recordstore.closeRecordStore();
            }
            catch(Exception e) { }
        }
    }

    private static String[] strings;

    static 
    {
        // Registers the class with Static, then runs cinitclone, so the strings and saved values
        // are ready before the first instance.
        Static.regClass(73);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Order matters: the table must be decoded before title is read and before loadSaved opens
        // the store named by strings[0]. The name and password default to "" so they stay non-null
        // when no record exists.
        strings = new String[8];
        decodeStrings("", 48316, strings, 0);
        "".toCharArray()[3] ^= 9524;
        int i = 0x6D8E0BF3;
        title = strings[0];
        savedName = "";
        savedPassword = "";
        loadSaved();
    }

    public static void clears()
    {
    }

    // XOR-decodes a blob of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String data, int key, String out[], int offset)
    {
        // Each char is XORed with key ^ a mask picked by its position modulo 7, so the seven masks
        // repeat every seven chars.
        char ac[] = data.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int j;
            switch(i % 7)
            {
            case 0:
                j = 18445;
                break;

            case 1:
                j = 31851;
                break;

            case 2:
                j = 22286;
                break;

            case 3:
                j = 31721;
                break;

            case 4:
                j = 17249;
                break;

            case 5:
                j = 19853;
                break;

            default:
                j = 28012;
                break;
            }
            ac[i] ^= key ^ j;
        }

        // The decoded chars hold a run of entries, each a length char followed by that many chars;
        // for example, [2,'a','b',1,'c'] fills out[offset]="ab" and out[offset+1]="c". A length
        // beyond the remaining chars throws, and out needs a slot for every entry.
        int pos = 0;
        int index = offset;
        while(pos < ac.length)
        {
            char length = ac[pos];
            pos++;
            out[index] = (new String(ac, pos, length)).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Maps 1 through 5 to themselves and any other value, such as 0 or 9, to 0.
     */
    private static int codeForIndex(int i)
    {
        switch(i)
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
        }
        return 0;
    }
}
