/*
 * Keeps two user-entered strings and an enabled flag as static settings, stores them in one record
 * of an RMS record store, and offers a form for editing the two strings. Class loading decodes the
 * string table, sets both strings to empty and then calls loadSettings, so saved values replace
 * the defaults before any form exists. refreshFields copies the statics into the fields and shows
 * the form. commandAction writes trimmed input back, saves it, and returns to Game.screen.
 * setEnabled saves on every change, and saveSettings writes fields in the same order that
 * loadSettings reads them.
 */
package dorrara;

import game.GameMidlet;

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

import unnamed.Static;

public final class SettingsForm implements CommandListener {
    private Form form;
    private Command okCommand;
    private Command cancelCommand;
    private TextField nameField;
    private TextField valueField;
    /**
     * These are static so the values outlive any form. After class load they are not null, since
     * cinitclone sets them to empty before loading.
     */
    public static String savedName;
    public static String savedValue;
    private static boolean enabled;
    private static String title;
    private static String[] strings;
    static {
        Static.regClass(73);
        cinitclone();
    }

    /**
     * valueField is appended before nameField, so it appears first on the form. nameField allows
     * up to 512 chars and valueField up to 100, both with constraints 0 (TextField.ANY). The
     * commands use type 4 (Command.OK) and type 2 (Command.BACK), with priorities 0 and 1.
     */
    public SettingsForm() {
        this.form = new Form(SettingsForm.strings[472 - 179 - (502 - 468 ^ 0x23) ^ 879 - 586]);
        this.nameField = new TextField(SettingsForm.strings[914 - 673 ^ 372 - 129],
                SettingsForm.savedName,
                0x30a ^ 0x10a,
                826 - 395 ^ 0x1af);
        this.valueField = new TextField(SettingsForm.strings[561 - 140 ^ 0x65 ^ 1260 - 809],
                SettingsForm.savedValue,
                0x149 ^ 0x12d,
                662 - 469 ^ 0xc1);
        this.form.setTicker(new Ticker(
                SettingsForm.strings[227 - 216 ^ 0x67 ^ 401 - 297]));
        this.form.append(this.valueField);
        this.form.append(this.nameField);
        this.okCommand = new Command(
                SettingsForm.strings[0x343 ^ 0xf1 ^ (0x2b8 ^ 0x10f)],
                468 - 464,
                593 - 198 ^ 0x18b);
        this.cancelCommand = new Command(
                SettingsForm.strings[1592
                                             - 964
                                             - (435 - 299 ^ 0x2e) ^ (695 - 240 ^ 0xf)],
                0x2d8 ^ 0x2da,
                699 - 294 ^ 0x194);
        this.form.addCommand(this.okCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
    }

    /**
     * Null statics are shown as empty text. Calling this method, rather than only setCurrent,
     * makes the form show the latest saved values instead of leftover edits.
     */
    public final void refreshFields() {
        this.nameField.setString(
                (SettingsForm.savedName == null)
                        ? ""
                        : SettingsForm.savedName);
        this.valueField.setString(
                (SettingsForm.savedValue == null)
                        ? ""
                        : SettingsForm.savedValue);
        Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
    }

    /**
     * Only okCommand saves. Any other command, such as cancelCommand, leaves the statics
     * unchanged, and the next refreshFields call overwrites the discarded field text. Both paths
     * switch back to Game.screen and set the MonitorThread list index to 2.
     */
    public final void commandAction(final Command command,
                                    final Displayable displayable) {
        if (command == this.okCommand) {
            final String nameText = this.nameField.getString();
            final String valueText = this.valueField.getString();
            // Input is trimmed before it is stored, and a null from getString becomes an empty
            // string.
            SettingsForm.savedName = ((nameText == null)
                    ? ""
                    : nameText.trim());
            SettingsForm.savedValue = ((valueText == null)
                    ? ""
                    : valueText.trim());
            // A save happens on every OK press, even when neither field changed.
            saveSettings();
            GameScreen.addChatMessage(
                    SettingsForm.strings[813
                                                 - 129
                                                 - (611 - 298 ^ 0x80) ^ (537 - 312 ^ 0x15)]);
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(Game.screen);
        MonitorThread.setListIndex(0x11f ^ 0x11d);
    }

    /**
     * Persists the change immediately, writing the current name and value together with the new
     * flag.
     */
    public static void setEnabled(final boolean isEnabled) {
        SettingsForm.enabled = isEnabled;
        saveSettings();
    }

    public static boolean isEnabled() {
        return SettingsForm.enabled;
    }

    /**
     * Reads record 1 as two UTF strings followed by a boolean. If there are no records, or the
     * record is null or empty, the method returns early and the statics keep their current values.
     * A record holding only the two strings leaves enabled false. Any other failure resets both
     * strings to empty and enabled to false. The stream and the store are closed in finally, and
     * errors from closing are ignored.
     */
    private static void loadSettings() {
        RecordStore storage = null;
        FilterInputStream inputStream = null;
        try {
            // The flag argument evaluates to true (260 XOR 261).
            storage = lib.RecordStore.apenRecordStore(
                    SettingsForm.strings[1277 - 376 ^ (1238 - 279 ^ 0x3a)],
                    (567 - 307 ^ 0x105)
                            != 0);
            if (storage.getNumRecords() <= 0) {
                return;
            }
            final byte[] data = storage.getRecord(750 - 749);
            if (data == null) {
                return;
            }
            if (data.length == 0) {
                return;
            }
            DataInputStream dataInput = new DataInputStream(
                    new ByteArrayInputStream(data));
            inputStream = dataInput;
            SettingsForm.savedName = dataInput.readUTF();
            SettingsForm.savedValue = dataInput.readUTF();
            try {
                SettingsForm.enabled = dataInput.readBoolean();
            } catch (Exception e2) {
                SettingsForm.enabled =
                         (436 - 180 ^ 0x100)
                                != 0;
            }
        } catch (Exception e3) {
            SettingsForm.savedName = "";
            SettingsForm.savedValue = "";
            SettingsForm.enabled =
                     (0x22f ^ 0x22f)
                            != 0;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (storage != null) {
                    storage.closeRecordStore();
                }
            } catch (Exception ex2) {
            }
        }
    }

    /**
     * Serializes name, value and enabled in the order loadSettings expects, turning null strings
     * into empty ones. Errors are printed and otherwise dropped, so the statics in memory can
     * differ from what is stored after a failed save.
     */
    private static void saveSettings() {
        RecordStore storage = null;
        FilterOutputStream outputStream = null;
        ByteArrayOutputStream bytesOutput = null;
        try {
            bytesOutput = new ByteArrayOutputStream();
            DataOutputStream dataOutput = new DataOutputStream(bytesOutput);
            outputStream = dataOutput;
            dataOutput.writeUTF(
                    (SettingsForm.savedName == null)
                            ? ""
                            : SettingsForm.savedName);
            dataOutput.writeUTF(
                    (SettingsForm.savedValue == null)
                            ? ""
                            : SettingsForm.savedValue);
            dataOutput.writeBoolean(SettingsForm.enabled);
            dataOutput.flush();
            final byte[] data = bytesOutput.toByteArray();
            storage = lib.RecordStore.apenRecordStore(
                    SettingsForm.strings[0xc3
                                                 ^ 0x139
                                                 ^ (408 - 33 ^ 0x8d)],
                    277 - 276
                            != 0);
            // The store holds a single record. The first save adds it, and later saves overwrite
            // record 1, which is the ID MIDP gives to the first record added to a new store. Both
            // offset expressions evaluate to 0, so the whole byte array is written.
            if (storage.getNumRecords() == 0) {
                storage.addRecord(data, 0x4e ^ 0x4e, data.length);
            } else {
                storage.setRecord(
                        540 - 539, data, (508 - 89 ^ 0x1a3), data.length);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (bytesOutput != null) {
                    bytesOutput.close();
                }
            } catch (Exception ex2) {
            }
            try {
                if (storage != null) {
                    storage.closeRecordStore();
                }
            } catch (Exception ex3) {
            }
        }
    }

    /**
     * The table is decoded first because the constructor, title and the store name used by
     * loadSettings all read from it. Defaults are set before loadSettings, so its early returns
     * leave empty strings rather than null.
     */
    public static void cinitclone() {
        strings = new String[(0x273 ^ 0x21c)
                                   - (0x18a ^ 0x1ed)];
        decodeStrings(
                "",
                (48586 - 5 ^ 0x80) - (209 - 29 ^ 0x3d),
                strings,
                (208 - 156 ^ 0x1a9) - (609 - 456 ^ 0xc1) ^ (489 - 114 ^ 0x32));
        "".toCharArray()[361 - 346 ^ 0xc] ^= 0x15d ^ 0x2469;
        int pos = 28711 - 665 << 830 - 814 | 2714 - 35 ^ 0x184;
        SettingsForm.title = SettingsForm.strings[1410 - 870 ^ (0xd3 ^ 0x2cf)];
        SettingsForm.savedName = "";
        SettingsForm.savedValue = "";
        loadSettings();
    }

    private static int lookupCode(int index) {
        switch (index) {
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

    // XOR-decodes a table of length-prefixed strings into output, starting at writeIndex
    private static void decodeStrings(final String source,
                                      final int keyByte,
                                      final String[] output,
                                      final int writeIndex) {
        final char[] array = source.toCharArray();
        for (int i = 150 - 150; i < array.length; i++) {
            // The period is 7 here too, but with a different set of masks.
            final int pos = i % (330 - 323);
            int mask = 0;
            switch (pos) {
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
            array[i] ^= keyByte ^ mask;
        }
        // Decoding of records starts at index 0 (363 XOR 363). Output slots are filled one per
        // record, starting at writeIndex.
        int index = 783 - 420 ^ 0x16b;
        int stringIndex = writeIndex;
        while (index < array.length) {
            final char len = array[index];
            index++;
            output[stringIndex] = new String(array,
                    index,
                    len).intern();
            index += len;
            stringIndex++;
        }
    }

    public static void clears() {}
}
