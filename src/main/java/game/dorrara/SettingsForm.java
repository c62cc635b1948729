/*
 * Shows a two-field settings form and keeps its values, a name string, a value string and a
 * boolean flag, in static fields that are persisted to a record store. Initializing the class
 * decodes the string table, resets name and value to empty and loads the saved record, so the
 * statics are ready before any instance exists. showForm copies the statics into the fields and
 * displays the form. commandAction copies the fields back on OK, saves them and returns to
 * Game.screen. setSavedFlag writes the whole record straight away.
 */
package game.dorrara;

import b.Static;
import b.game.GameMidlet;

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

public final class SettingsForm implements CommandListener {
    private Form form;
    private Command okCommand;
    private Command cancelCommand;
    private TextField nameField;
    private TextField valueField;
    public static String savedName;
    public static String savedValue;
    private static boolean savedFlag;

    public SettingsForm() {
        form = new Form(strings[472 - 179 - (502 - 468 ^ 0x23) ^ 879 - 586]);
        // The name field allows up to 512 chars (0x30a ^ 0x10a) with constraints 0, which is
        // TextField.ANY. The value field below allows 100 chars (0x149 ^ 0x12d).
        nameField = new TextField(strings[914 - 673 ^ 372 - 129], savedName, 0x30a ^ 0x10a, 826 - 395 ^ 0x1af);
        valueField = new TextField(strings[561 - 140 ^ 0x65 ^ 1260 - 809], savedValue, 0x149 ^ 0x12d, 662 - 469 ^ 0xc1);
        form.setTicker(new Ticker(strings[227 - 216 ^ 0x67 ^ 401 - 297]));
        // The value field is appended before the name field, so it appears first on the form.
        form.append(valueField);
        form.append(nameField);
        // OK is created with type 4 (Command.OK) and priority 0. The cancel command uses type 2
        // (Command.BACK) and priority 1.
        okCommand = new Command(strings[0x343 ^ 0xf1 ^ (0x2b8 ^ 0x10f)], 468 - 464, 593 - 198 ^ 0x18b);
        cancelCommand = new Command(strings[1592 - 964 - (435 - 299 ^ 0x2e) ^ (695 - 240 ^ 0xf)], 0x2d8 ^ 0x2da, 699 - 294 ^ 0x194);
        form.addCommand(okCommand);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);
    }

    public final void showForm() {
        // The fields are refreshed from the statics each time the form is shown, so edits dropped
        // with cancel do not reappear.
        nameField.setString(savedName == null ? "" : savedName);
        valueField.setString(savedValue == null ? "" : savedValue);
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            String nameText = nameField.getString();
            String valueText = valueField.getString();
            savedName = nameText == null ? "" : nameText.trim();
            savedValue = valueText == null ? "" : valueText.trim();
            // saveSettings catches its own errors, so the chat message is posted even if the write
            // failed.
            saveSettings();
            GameScene.addChatMessage(strings[813 - 129 - (611 - 298 ^ 0x80) ^ (537 - 312 ^ 0x15)]);
        }
        // Both commands reach this point. The game screen is restored and BackgroundPoller is set
        // to level 2 (0x11f ^ 0x11d).
        Display.getDisplay(GameMidlet.instance).setCurrent(Game.screen);
        BackgroundPoller.setLevel(0x11f ^ 0x11d);
    }

    public static void setSavedFlag(boolean flag) {
        savedFlag = flag;
        saveSettings();
    }

    public static boolean getSavedFlag() {
        return savedFlag;
    }

    /**
     * Reads record 1 as two UTF strings followed by a boolean, the same order saveSettings writes
     * them. If the store has no records, or the record is null or empty, it returns and leaves the
     * current statics untouched.
     */
    private static void loadSettings() {
        Object store = null;
        Object stream = null;
        try {
            // The index reduces to 0, the same entry that saveSettings and storeKey use, and the
            // second argument is true.
            store = lib.RecordStore.bpenRecordStore(strings[1277 - 376 ^ (1238 - 279 ^ 0x3a)], (567 - 307 ^ 0x105) != 0);
            if (((RecordStore) (store)).getNumRecords() <= 0) {
                return;
            }
            byte data[] = ((RecordStore) (store)).getRecord(750 - 749);
            if (data == null) {
                return;
            }
            if (data.length == 0) {
                return;
            }
            stream = new DataInputStream(new ByteArrayInputStream(data));
            savedName = ((DataInputStream) (stream)).readUTF();
            savedValue = ((DataInputStream) (stream)).readUTF();
            // A record that holds only the two strings still loads. The failed boolean read sets
            // the flag to false (256 ^ 0x100 is 0) and keeps both strings.
            try {
                savedFlag = ((DataInputStream) (stream)).readBoolean();
            } catch (Exception e) {
                savedFlag = (436 - 180 ^ 0x100) != 0;
            }
        } catch (Exception e) {
            // Any other failure, such as a truncated string, resets all three settings to empty
            // strings and false.
            savedName = "";
            savedValue = "";
            savedFlag = (0x22f ^ 0x22f) != 0;
            return;
        } finally {
            // The stream and the store are closed in separate try blocks, so a failure closing one
            // does not skip closing the other.
            try {
                if (stream != null) {
                    ((DataInputStream) (stream)).close();
                }
            } catch (Exception e) {
            }
            try {
                if (store != null) {
                    ((RecordStore) (store)).closeRecordStore();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Serializes name, value and flag, writing null strings as empty. If the store has no records,
     * the data is added; otherwise record id 1 is overwritten from byte offset 0. Errors are
     * printed and swallowed, so callers never see a failed save.
     */
    private static void saveSettings() {
        Object store = null;
        Object stream = null;
        ByteArrayOutputStream buffer = null;
        try {
            buffer = new ByteArrayOutputStream();
            stream = new DataOutputStream(buffer);
            ((DataOutputStream) (stream)).writeUTF(savedName == null ? "" : savedName);
            ((DataOutputStream) (stream)).writeUTF(savedValue == null ? "" : savedValue);
            ((DataOutputStream) (stream)).writeBoolean(savedFlag);
            ((DataOutputStream) (stream)).flush();
            byte data[] = buffer.toByteArray();
            store = lib.RecordStore.bpenRecordStore(strings[0xc3 ^ 0x139 ^ (408 - 33 ^ 0x8d)], 277 - 276 != 0);
            if (((RecordStore) (store)).getNumRecords() == 0) {
                ((RecordStore) (store)).addRecord(data, 0x4e ^ 0x4e, data.length);
            } else {
                ((RecordStore) (store)).setRecord(540 - 539, data, 508 - 89 ^ 0x1a3, data.length);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        } finally {
            try {
                if (stream != null) {
                    ((DataOutputStream) (stream)).close();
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
                    ((RecordStore) (store)).closeRecordStore();
                }
            } catch (Exception e) {
            }
        }
    }
    /**
     * Set to strings[0] during initialization, the same name that the load and save paths open.
     */
    private static String storeKey;
    private static String strings[];

    public static void cinitclone() {
        strings = new String[8];
        decodeStrings("", (48586 - 5 ^ 0x80) - (209 - 29 ^ 0x3d), strings, (208 - 156 ^ 0x1a9) - (609 - 456 ^ 0xc1) ^ (489 - 114 ^ 0x32));
        "".toCharArray()[361 - 346 ^ 0xc] ^= 0x15d ^ 0x2469;
        int i = 28711 - 665 << 830 - 814 | 2714 - 35 ^ 0x184;
        storeKey = strings[1410 - 870 ^ (0xd3 ^ 0x2cf)];
        // Reset before loading, so an empty or missing store leaves empty strings instead of null.
        savedName = "";
        savedValue = "";
        loadSettings();
    }

    /**
     * Returns its argument for 1 through 5 (for example 265 - 215 ^ 0x30 is 50 ^ 48, which is 2)
     * and 0 for anything else.
     */
    private static int pickCode(int i) {
        switch (i) {
            case 1:
                return 216 - 215;

            case 2:
                return 265 - 215 ^ 0x30;

            case 3:
                return 710 - 707;

            case 4:
                return 0x2d2 ^ 0x2d6;

            case 5:
                return 697 - 332 ^ 0x168;
            default:
                return 0x1dc ^ 0x1dc;
        }
    }

    // Unpacks the XOR-masked string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String table[], int offset) {
        char chars[] = s.toCharArray();
        for (int k = 150 - 150; k < chars.length; k++) {
            int mask;
            switch (k % (330 - 323)) {
                case 0:
                    mask = 18856 - 131 ^ 0x128;
                    break;

                case 1:
                    mask = 0x193 ^ 0x7df8;
                    break;

                case 2:
                    mask = 22389 - 103;
                    break;

                case 3:
                    mask = 31931 - 471 ^ 0x10d;
                    break;

                case 4:
                    mask = 17491 - 481 ^ 0x113;
                    break;

                case 5:
                    mask = 0x18 ^ 0x4d95;
                    break;

                default:
                    mask = 0x3a0 ^ 0x6ecc;
                    break;
            }
            chars[k] ^= key ^ mask;
        }

        int pos = 783 - 420 ^ 0x16b;
        int slot = offset;
        for (; pos < chars.length; slot++) {
            char length = chars[pos++];
            table[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void clears() {
    }

    static  {
        Static.regClass(73);
        cinitclone();
    }
}
