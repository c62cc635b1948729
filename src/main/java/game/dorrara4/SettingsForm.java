/*
 * Edits, stores and reloads two text settings, savedName and savedAddress, plus a boolean flag,
 * kept in static fields and persisted as one record in a record store. Class initialisation builds
 * the string table, sets both strings to empty, then calls loadSettings to overwrite them from a
 * stored record if one exists. The constructor builds a form with two text fields and save and
 * back commands. show copies the statics into the fields and displays the form, and commandAction
 * writes the trimmed input back, calls saveSettings and returns to Game.screen. setSavedFlag also
 * saves, so every change rewrites the whole record.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordStore;

import lib.Display;
import lib.Form;

public final class SettingsForm implements CommandListener {

    
	private static String tickerTitle;
    private Form form;
    private Command saveCommand;
    private Command cancelCommand;
    private TextField nameField;
    private TextField addressField;
    /**
     * Read by other code; loadSettings fills it at class load, commandAction replaces it on save,
     * and saveSettings writes null as an empty string.
     */
    public static String savedName;
    public static String savedAddress;
    /**
     * Stored after both strings in the record; setSavedFlag persists it as soon as it changes.
     */
    private static boolean savedFlag;
    
    private static String[] strings;
    
    public SettingsForm() {
        // Needs the string table already filled, which holds because cinitclone runs in the static
        // block before any constructor.
        this.form = new Form(SettingsForm.strings[472 - 179 - (502 - 468 ^ 0x23) ^ 879 - 586]);
        // Name field allows up to 512 chars with constraint 0 (TextField.ANY); an initial value
        // longer than that makes the TextField constructor throw IllegalArgumentException.
        this.nameField = new TextField(SettingsForm.strings[914 - 673 ^ 372 - 129], SettingsForm.savedName, 0x30a ^ 0x10a, 826 - 395 ^ 0x1af);
        // Address field is limited to 100 chars, also with any-text constraint.
        this.addressField = new TextField(SettingsForm.strings[561 - 140 ^ 0x65 ^ 1260 - 809], SettingsForm.savedAddress, 0x149 ^ 0x12d, 662 - 469 ^ 0xc1);
        this.form.setTicker(new Ticker(SettingsForm.strings[227 - 216 ^ 0x67 ^ 401 - 297]));
        // Address is appended first, so it appears above the name.
        this.form.append(this.addressField);
        this.form.append(this.nameField);
        // Type 4 is Command.OK with priority 0; cancel below uses type 2, Command.BACK, with
        // priority 1, so save ranks first.
        this.saveCommand = new Command(SettingsForm.strings[0x343 ^ 0xf1 ^ (0x2b8 ^ 0x10f)], 468 - 464, 593 - 198 ^ 0x18b);
        this.cancelCommand = new Command(SettingsForm.strings[1592 - 964 - (435 - 299 ^ 0x2e) ^ (695 - 240 ^ 0xf)], 0x2d8 ^ 0x2da, 699 - 294 ^ 0x194);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener((CommandListener)this);
    }
    
    public final void show() {
        // Fields are reloaded from the statics on every show, which drops text left from a
        // cancelled edit.
        this.nameField.setString((SettingsForm.savedName == null) ? "" : SettingsForm.savedName);
        this.addressField.setString((SettingsForm.savedAddress == null) ? "" : SettingsForm.savedAddress);
        Display.getDisplay(GameMidlet.instance).setCurrent((Displayable)this.form);
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.saveCommand) {
            final String string = this.nameField.getString();
            final String string2 = this.addressField.getString();
            // Null becomes empty and other input is trimmed, so stored values never carry
            // surrounding spaces.
            SettingsForm.savedName = ((string == null) ? "" : string.trim());
            SettingsForm.savedAddress = ((string2 == null) ? "" : string2.trim());
            // The confirmation message is queued even if the write failed, because saveSettings
            // only prints its errors.
            saveSettings();
            GameWorld.enqueueMessage(SettingsForm.strings[813 - 129 - (611 - 298 ^ 0x80) ^ (537 - 312 ^ 0x15)]);
        }
        // Save and cancel both end here: the game screen is restored and PeriodicChecker status is
        // set to 2.
        Display.getDisplay(GameMidlet.instance).setCurrent(Game.screen);
        PeriodicChecker.setStatus(0x11f ^ 0x11d);
    }
    
    public static void setSavedFlag(final boolean savedFlag) {
        // The flag is saved together with the current name and address, since the record always
        // holds all three.
        SettingsForm.savedFlag = savedFlag;
        saveSettings();
    }
    
    public static boolean getSavedFlag() {
        return SettingsForm.savedFlag;
    }
    
    private static void loadSettings() {
        RecordStore epenRecordStore = null;
        FilterInputStream filterInputStream = null;
        try {
            // Opens the store named by a table entry with create set to true, so a missing store
            // is created empty instead of failing.
            epenRecordStore = lib.RecordStore.epenRecordStore(SettingsForm.strings[1277 - 376 ^ (1238 - 279 ^ 0x3a)], (567 - 307 ^ 0x105) != 0);
            // An empty store keeps the defaults from cinitclone; the finally block still closes
            // the store.
            if (epenRecordStore.getNumRecords() <= 0) {
                return;
            }
            // Reads record id 1, the single record saveSettings maintains.
            final byte[] record = epenRecordStore.getRecord("".length() + 1);
            if (record == null) {
                return;
            }
            if (record.length == 0) {
                return;
            }
            filterInputStream = new DataInputStream(new ByteArrayInputStream(record));
            // Read in the order saveSettings writes: name, address, flag.
            SettingsForm.savedName = ((DataInputStream)filterInputStream).readUTF();
            SettingsForm.savedAddress = ((DataInputStream)filterInputStream).readUTF();
            // A record ending after the two strings makes readBoolean throw; only the flag then
            // falls back to false and the strings just read are kept.
            try {
                SettingsForm.savedFlag = ((DataInputStream)filterInputStream).readBoolean();
            }
            catch (Exception ex2) {
                SettingsForm.savedFlag = (436 - 180 ^ 0x100) != 0;
            }
        }
        catch (Exception ex) {
            // Any other failure, such as a bad UTF string or a store error, resets all three
            // values to empty strings and false.
            SettingsForm.savedName = "";
            SettingsForm.savedAddress = "";
            SettingsForm.savedFlag = (0x22f ^ 0x22f) != 0;
        }
        finally {
            // Stream and store are closed separately, each swallowing its own exception, so a
            // close failure never undoes the loaded values.
            try {
                if (filterInputStream != null) {
                    filterInputStream.close();
                }
            }
            catch (Exception ex3) {}
            try {
                if (epenRecordStore != null) {
                    epenRecordStore.closeRecordStore();
                }
            }
            catch (Exception ex4) {}
        }
    }
    
    private static void saveSettings() {
        RecordStore epenRecordStore = null;
        FilterOutputStream filterOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // The record is built in memory first: name and address as writeUTF strings, null
            // written as empty, then one boolean.
            byteArrayOutputStream = new ByteArrayOutputStream();
            filterOutputStream = new DataOutputStream(byteArrayOutputStream);
            ((DataOutputStream)filterOutputStream).writeUTF((SettingsForm.savedName == null) ? "" : SettingsForm.savedName);
            ((DataOutputStream)filterOutputStream).writeUTF((SettingsForm.savedAddress == null) ? "" : SettingsForm.savedAddress);
            ((DataOutputStream)filterOutputStream).writeBoolean(SettingsForm.savedFlag);
            ((DataOutputStream)filterOutputStream).flush();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            epenRecordStore = lib.RecordStore.epenRecordStore(SettingsForm.strings[0xc3 ^ 0x139 ^ (408 - 33 ^ 0x8d)], ("".length() + 1) != 0);
            // The first save adds the record; later saves overwrite record 1 in place from offset
            // 0, so the store keeps one record.
            if (epenRecordStore.getNumRecords() == 0) {
                epenRecordStore.addRecord(byteArray, "".length(), byteArray.length);
            }
            else {
                epenRecordStore.setRecord(540 - 539, byteArray, 508 - 89 ^ 0x1a3, byteArray.length);
            }
        }
        catch (Exception ex) {
            // Errors are printed and swallowed, so the statics stay changed even when the write
            // fails.
            ex.printStackTrace();
        }
        finally {
            try {
                if (filterOutputStream != null) {
                    ((DataOutputStream)filterOutputStream).close();
                }
            }
            catch (Exception ex2) {}
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            }
            catch (Exception ex3) {}
            try {
                if (epenRecordStore != null) {
                    epenRecordStore.closeRecordStore();
                }
            }
            catch (Exception ex4) {}
        }
    }
    
    static {
        Static.regClass(73);
        cinitclone();
    }
    
    public static void clears() {
    }
    
    // Unpacks the length-prefixed string table into the target array.
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] array = encoded.toCharArray();
        // Masks cycle over seven positions, with values specific to this class.
        for (int i = 318 - 318; i < array.length; ++i) {
            int n = 0;
            switch (i % (369 - 362)) {
                case 0: {
                    n = 18856 - 131 ^ 0x128;
                    break;
                }
                case 1: {
                    n = 0x193 ^ 0x7df8;
                    break;
                }
                case 2: {
                    n = 22389 - 103;
                    break;
                }
                case 3: {
                    n = 31931 - 471 ^ 0x10d;
                    break;
                }
                case 4: {
                    n = 17491 - 481 ^ 0x113;
                    break;
                }
                case 5: {
                    n = 0x18 ^ 0x4d95;
                    break;
                }
                default: {
                    n = 0x3a0 ^ 0x6ecc;
                    break;
                }
            }
            array[i] ^= (char)(key ^ n);
        }
        // Records start at index 0; each is a length char followed by that many chars, stored in
        // consecutive slots from offset.
        int position = 783 - 420 ^ 0x16b;
        int index = offset;
        while (position < array.length) {
            final char length = array[position];
            ++position;
            target[index] = new String(array, position, length).intern();
            position += length;
            ++index;
        }
    }
    
    /**
     * Returns n for 1 through 5, else 0.
     */
    private static int shiftFor(final int n) {
        switch (n) {
            default: {
                return 0x1dc ^ 0x1dc;
            }
            case 1: {
                return 216 - 215;
            }
            case 2: {
                return 265 - 215 ^ 0x30;
            }
            case 3: {
                return 710 - 707;
            }
            case 4: {
                return 0x2d2 ^ 0x2d6;
            }
            case 5: {
                return 697 - 332 ^ 0x168;
            }
        }
    }
    
    public static void cinitclone() {
        // Allocated before decodeStrings fills it from the offset.
        SettingsForm.strings = new String[(0x273 ^ 0x21c) - (0x18a ^ 0x1ed)];
        decodeStrings("", (48586 - 5 ^ 0x80) - (209 - 29 ^ 0x3d), SettingsForm.strings, (208 - 156 ^ 0x1a9) - (609 - 456 ^ 0xc1) ^ (489 - 114 ^ 0x32));
        final char[] charArray = "".toCharArray();
        final char[] array = charArray;
        final int n = 361 - 346 ^ 0xc;
        array[n] ^= (char)(0x15d ^ 0x2469);
        final int packed = 28711 - 665 << 830 - 814 | 2714 - 35 ^ 0x184;
        SettingsForm.tickerTitle = SettingsForm.strings[1410 - 870 ^ (0xd3 ^ 0x2cf)];
        // Empty defaults come before loadSettings, which replaces them only when a non-empty
        // record is read; loadSettings must run after decodeStrings because the store name comes
        // from the table.
        SettingsForm.savedName = "";
        SettingsForm.savedAddress = "";
        loadSettings();
    }
    
}
