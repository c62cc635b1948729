/*
 * Holds a name, a value and a boolean flag in static fields, keeps them in record 1 of a record
 * store and lets the user edit the name and value on a form. Class initialization fills the string
 * table, resets the fields to empty strings and then loads any saved record over them. showForm
 * copies the fields into the text fields and shows the form; confirming trims and saves the text,
 * and either command returns to the game screen. setSavedFlag writes the whole record again, so
 * all three values are saved together.
 */
package game.dorrara6;

import g.Static;
import g.game.GameMidlet;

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

public final class UpdateService implements CommandListener {

    private Form form;
    private Command okCommand;
    private Command cancelCommand;
    private TextField nameField;
    private TextField valueField;
    /**
     * Shared by every instance and by the load and save code; showForm and saveSettings treat null
     * as an empty string.
     */
    public static String savedName;
    public static String savedValue;
    private static boolean savedFlag;
    /**
     * Set from strings[0] during initialization, the same entry used as the record store name.
     */
    private static String updateUrl;
    static {
        Static.regClass(73);
        cinitclone();
    }

    /**
     * Builds the form once; the value field is appended before the name field, so it shows first,
     * and the fields accept up to 100 and 512 characters.
     */
    public UpdateService() {
        super();
        this.form = new Form(strings[1]);
        this.nameField = new TextField(strings[2], savedName, 512, 0);
        this.valueField = new TextField(strings[3], savedValue, 100, 0);
        this.form.setTicker(new Ticker(strings[4]));
        this.form.append(this.valueField);
        this.form.append(this.nameField);
        this.okCommand = new Command(strings[5], Command.OK, 0);
        this.cancelCommand = new Command(strings[6], Command.BACK, 1);
        this.form.addCommand(this.okCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
    }

    public final void showForm() {
        this.nameField.setString(savedName == null ? "" : savedName);
        this.valueField.setString(savedValue == null ? "" : savedValue);
        Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
    }

    /**
     * Only OK copies and persists the input, trimming both strings; either command then shows
     * Game3.current again and calls UpdateChecker.showLevel(2).
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.okCommand) {
            String name = this.nameField.getString();
            String value = this.valueField.getString();
            savedName = name == null ? "" : name.trim();
            savedValue = value == null ? "" : value.trim();
            saveSettings();
            MapScreen.addChatMessage(strings[7]);
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(Game3.current);
        UpdateChecker.showLevel(2);
    }

    /**
     * Persists at once, rewriting the stored name and value alongside the flag.
     */
    public static void setSavedFlag(boolean v) {
        savedFlag = v;
        saveSettings();
    }

    public static boolean getSavedFlag() {
        return savedFlag;
    }

    private static void loadSettings() {
        RecordStore store = null;
        DataInputStream stream = null;

        try {
            store = lib.RecordStore.gpenRecordStore(strings[0], true);
            // An empty store, or a null or empty first record, leaves the current values, which
            // initialization has set to empty strings.
            if (store.getNumRecords() <= 0) {
                return;
            }
            byte[] record = store.getRecord(1);
            if (record == null) {
                return;
            }
            if (record.length == 0) {
                return;
            }

            stream = new DataInputStream(new ByteArrayInputStream(record));
            // Fields are read in the order saveSettings writes them: two UTF strings, then the
            // boolean.
            savedName = stream.readUTF();
            savedValue = stream.readUTF();

            try {
                savedFlag = stream.readBoolean();
            } catch (Exception e) {
                // Older records were written without the flag.
                savedFlag = false;
                return;
            }
        } catch (Exception e) {
            // Any other failure, including a record that ends inside a string, clears all three
            // values instead of keeping a partial read.
            savedName = "";
            savedValue = "";
            savedFlag = false;
            return;
        } finally {
            // Closing errors are ignored so that a failure closing the stream still lets the store
            // close.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }

            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception e) {
            }

        }

    }

    private static void saveSettings() {
        RecordStore store = null;
        DataOutputStream stream = null;
        ByteArrayOutputStream buffer = null;

        try {
            buffer = new ByteArrayOutputStream();
            stream = new DataOutputStream(buffer);
            // Null fields are written as empty strings, since writeUTF throws on null.
            stream.writeUTF(savedName == null ? "" : savedName);
            stream.writeUTF(savedValue == null ? "" : savedValue);
            stream.writeBoolean(savedFlag);
            stream.flush();
            byte[] data = buffer.toByteArray();
            store = lib.RecordStore.gpenRecordStore(strings[0], true);
            // The first save adds the record, which in a new store gets id 1; later saves
            // overwrite record 1, the id loadSettings reads.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            // On failure the in-memory values stay as they are; only the stored copy may be out of
            // date.
            e.printStackTrace();
            return;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }

            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (Exception e) {
            }

            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception e) {
            }

        }

    }

    private static int lookupValue(int value) {
        switch(value) {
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

    // Unmasks the packed table with a rotating key, then splits it into length-prefixed entries stored from offset on.
    private static void fillStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();

        int pos;
        for(pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
            case 0:
                mask = 18445;
                break;
            case 1:
                mask = 31851;
                break;
            case 2:
                mask = 22286;
                break;
            case 3:
                mask = 31721;
                break;
            case 4:
                mask = 17249;
                break;
            case 5:
                mask = 19853;
                break;
            default:
                mask = 28012;
            }

            chars[pos] ^= mask ^ key;
        }

        pos = 0;

        for(int slot = offset; pos < chars.length; ++slot) {
            int length = chars[pos++];
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    /**
     * Order matters: strings must be filled before updateUrl copies entry 0 and before
     * loadSettings opens the store named by it, and the fields are emptied first so a missing or
     * unreadable record leaves empty strings.
     */
    public static void cinitclone() {
        strings = new String[8];
        fillStrings("", 48316, strings, 0);

        short mask = 9524;
        char[] chars = "".toCharArray();
        chars[3] = (char)(chars[3] ^ mask);
        int marker = 0x6D8E << 16 | 0xBF3;
        updateUrl = strings[0];
        savedName = "";
        savedValue = "";
        loadSettings();
    }

    public static void clears() {
    }

    private static String[] strings;

}
