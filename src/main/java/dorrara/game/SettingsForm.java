/*
 * Lets the user edit a user name and a secret on an LCDUI form, and keeps them, with a remember
 * flag, in static fields persisted to a record store. The static initializer decodes the strings,
 * resets both values to empty and then calls loadSettings, so stored values are in place before
 * any form is built. showForm copies the static values into the fields and shows the form;
 * commandAction copies them back and saves on OK, then returns to Game.previousScreen. The record
 * holds two writeUTF strings followed by one boolean, written by saveSettings and read back in the
 * same order by loadSettings.
 */
package dorrara.game;

import i.Static;
import i.game.GameMidlet;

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
    private static String defaultTitle;
    private Form form = new Form(strings[472 - 179 - (502 - 468 ^ 0x23) ^ 879 - 586]);
    private Command okCommand;
    private Command cancelCommand;
    /**
     * These initializers read savedUser and savedSecret once, when the form is built; showForm
     * sets the fields again because the values can change later.
     */
    private TextField userField = new TextField(strings[914 - 673 ^ 372 - 129], savedUser, 0x30a ^ 0x10a, 826 - 395 ^ 0x1af);
    private TextField secretField = new TextField(strings[561 - 140 ^ 0x65 ^ 1260 - 809], savedSecret, 0x149 ^ 0x12d, 662 - 469 ^ 0xc1);
    public static String savedUser;
    public static String savedSecret;
    private static boolean rememberFlag;

    public SettingsForm() {
        form.setTicker(new Ticker(strings[227 - 216 ^ 0x67 ^ 401 - 297]));
        // Append order sets display order, so the secret field appears above the user field.
        form.append(secretField);
        form.append(userField);
        okCommand = new Command(strings[0x343 ^ 0xf1 ^ (0x2b8 ^ 0x10f)], Command.OK, 593 - 198 ^ 0x18b);
        cancelCommand = new Command(strings[1592 - 964 - (435 - 299 ^ 0x2e) ^ (695 - 240 ^ 0xf)], Command.BACK, 699 - 294 ^ 0x194);
        form.addCommand(okCommand);
        form.addCommand(cancelCommand);
        // Both commands are delivered to commandAction.
        form.setCommandListener(this);
    }

    public final void showForm() {
        // A null value becomes empty text so the field never receives null.
        userField.setString(savedUser == null ? "" : savedUser);
        secretField.setString(savedSecret == null ? "" : savedSecret);
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    public final void commandAction(Command c, Displayable d) {
        // Only OK stores values; the back command skips straight to the screen switch below.
        if (c == okCommand) {
            String user = userField.getString();
            String secret = secretField.getString();
            // Input is trimmed, so " name " is stored as "name", and a null read is stored as "".
            savedUser = user == null ? "" : user.trim();
            savedSecret = secret == null ? "" : secret.trim();
            // saveSettings handles its own errors, so the message below appears even when the
            // write fails.
            saveSettings();
            GameScreen2.addMessage(strings[813 - 129 - (611 - 298 ^ 0x80) ^ (537 - 312 ^ 0x15)]);
        }
        // Runs for every command, so OK and back both return to the previous screen and set the
        // watchdog level.
        Display.getDisplay(GameMidlet.instance).setCurrent(Game.previousScreen);
        WatchdogThread.setLevel(0x11d^0x11f);
    }

    /**
     * Persists at once, writing the current user and secret together with the new flag.
     */
    public static void setRemember(boolean r) {
        SettingsForm.rememberFlag = r;
        saveSettings();
    }

    public static boolean isRemember() {
        return rememberFlag;
    }

    /**
     * Called only from cinitclone; on success it replaces the empty defaults set there.
     */
    private static void loadSettings() {
        RecordStore store = null;
        FilterInputStream in = null;
        try {
            store = lib.RecordStore.ipenRecordStore(strings[1277 - 376 ^ (1238 - 279 ^ 0x3a)], (567 - 307 ^ 0x105) != 0);
            // An empty store leaves the defaults untouched.
            if (store.getNumRecords() <= 0) return;
            // 0x5d3 ^ 0x5d2 is 1, the first record ID a RecordStore assigns and the record
            // saveSettings writes.
            byte[] data = store.getRecord(0x5d3 ^ 0x5d2);
            if (data == null || data.length == 0) return;
            in = new DataInputStream(new ByteArrayInputStream(data));
            savedUser = ((DataInputStream) in).readUTF();
            savedSecret = ((DataInputStream) in).readUTF();
            // A record that holds only the two strings ends before the boolean; readBoolean then
            // throws, the flag falls back to a fixed value and both strings are kept.
            try {
                rememberFlag = ((DataInputStream) in).readBoolean();
            } catch (Exception e) {
                rememberFlag = (436 - 180 ^ 0x100)!=0;
            }
        } catch (Exception e) {
            // Any other failure, such as a missing record or malformed UTF data, resets all three
            // values.
            savedUser = "";
            savedSecret = "";
            rememberFlag = (0x22f ^ 0x22f)!=0;
        } finally {
            // Close errors are ignored, so a failing stream close cannot stop the store from being
            // closed.
            try { if (in != null) in.close(); } catch (Exception e) {}
            try { if (store != null) store.closeRecordStore(); } catch (Exception e) {}
        }
    }

    /**
     * Builds the bytes first and opens the store only afterwards; on any failure the in-memory
     * values stay as they are.
     */
    private static void saveSettings() {
        RecordStore store = null;
        FilterOutputStream out = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // Null values are written as "" so writeUTF always gets a string.
            out = new DataOutputStream(bos);
            ((DataOutputStream) out).writeUTF(savedUser == null ? "" : savedUser);
            ((DataOutputStream) out).writeUTF(savedSecret == null ? "" : savedSecret);
            ((DataOutputStream) out).writeBoolean(rememberFlag);
            ((DataOutputStream) out).flush();
            byte[] bytes = bos.toByteArray();
            store = lib.RecordStore.ipenRecordStore(strings[0xc3 ^ 0x139 ^ (408 - 33 ^ 0x8d)], 0x28f - 489 + 7 != 0);
            // The first save creates record 1 with addRecord; later saves overwrite record 1 with
            // setRecord, so the store keeps one settings record.
            if (store.getNumRecords() == 0) {
                store.addRecord(bytes, 0x4e ^ 0x4e, bytes.length);
            } else {
                store.setRecord(540 - 539, bytes, 508 - 89 ^ 0x1a3, bytes.length);
            }
        } catch (Exception e) {
            // The error is printed and not rethrown, so callers never see a failed save.
            e.printStackTrace();
        } finally {
            try { if (out != null) out.close(); } catch (Exception e) {}
            try { if (bos != null) bos.close(); } catch (Exception e) {}
            try { if (store != null) store.closeRecordStore(); } catch (Exception e) {}
        }
    }

    public static void cinitclone() {
        strings = new String[(0x273 ^ 0x21c) - (0x18a ^ 0x1ed)];
        decodeStrings("",(48586 - 5 ^ 0x80) - (209 - 29 ^ 0x3d),strings,(208 - 156 ^ 0x1a9) - (609 - 456 ^ 0xc1) ^ (489 - 114 ^ 0x32));
        "".toCharArray()[361-346 ^ 0xc] ^= 0x15d ^ 0x2469;
        int seed = 28711-665 << 830-814 | 2714 - 35 ^ 0x184;
        // Has to follow decodeStrings, which fills the table read here.
        defaultTitle = strings[1410 - 870 ^ (0xd3 ^ 0x2cf)];
        // Defaults are set before loadSettings so an empty or failed load still leaves non-null
        // values.
        savedUser = "";
        savedSecret = "";
        loadSettings();
    }

    private static int lookupCode(int index) {
        switch (index) {
            case 1: return 215^214;
            case 2: return 265 - 215 ^ 0x30;
            case 3: return 710 - 707;
            case 4: return 0x2d2^0x2d6;
            case 5: return 697 - 332 ^ 0x168;
            default: return 0x1dc ^ 0x1dc;
        }
    }
    // Unpacks the length-prefixed strings in s into out, starting at offset.
    private final static void decodeStrings(String s, int key, String[] out, int offset) {
        // Each char is XORed with key and a position-cycled mask, decoding the text in place.
        char[] chars = s.toCharArray();
        for (int pos = 150-150; pos < chars.length; pos++) {
            int mask;
            switch (pos % (330-323)) {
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
            chars[pos] ^= key ^ mask;
        }
        int cursor = 783-420 ^ 0x16b;
        int slot = offset;
        // Reads length-prefixed entries: a length char, then that many chars, each stored in the
        // next slot from offset.
        while (cursor < chars.length) {
            char c = chars[cursor];
            out[slot] = (new String(chars, ++cursor, c)).intern();
            cursor += c;
            slot++;
        }
    }
    private static String[] strings;

    public static void clears() {
    }
    static {
        // Registration comes first; cinitclone then fills the strings and loads the stored
        // settings before any form exists.
        Static.regClass(73);
        SettingsForm.cinitclone();
    }
}
