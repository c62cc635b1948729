/*
 * Keeps a name, a password and a boolean flag in record 1 of a record store, and lets the player
 * edit the two strings on a form. The static initializer fills the string table and loads the
 * saved record before any instance exists, so the text fields open pre-filled. show refreshes
 * them, OK trims, stores and saves them, and every command returns to the game canvas.
 * setSavedFlag rewrites the whole record with the current name and password.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordStore;

import lib.Display;
import lib.Form;

public final class CredentialsForm implements CommandListener {
  private static String title;

  /**
   * These instance initializers read strings and the saved values, so they depend on cinitclone
   * having run in the static block.
   */
  private Form mainForm = new Form(strings[1]);
  private Command okCommand;
  private Command cancelCommand;
  private TextField nameField =
      new TextField(
          strings[2],
          savedName,
          512,
          0);
  private TextField passField =
      new TextField(
          strings[3],
          savedPass,
          100,
          0);

  public static String savedName;
  public static String savedPass;
  private static boolean savedFlag;

  public CredentialsForm() {
    super();
    this.mainForm.setTicker(new Ticker(String.valueOf(strings[4])));
    // The password field is appended first, so it appears above the name field.
    this.mainForm.append(this.passField);
    this.mainForm.append(this.nameField);
    // In MIDP, command type 4 is OK and type 2 is BACK; the last argument is the priority.
    this.okCommand = new Command(String.valueOf(strings[5]), 4, 0);
    this.cancelCommand = new Command(String.valueOf(strings[6]), 2, 1);
    this.mainForm.addCommand(this.okCommand);
    this.mainForm.addCommand(this.cancelCommand);
    this.mainForm.setCommandListener(this);
  }

  public final void show() {
    this.nameField.setString(savedName == null ? "" : savedName);
    this.passField.setString(savedPass == null ? "" : savedPass);
    Display.getDisplay(GameMidlet.instance).setCurrent(this.mainForm);
  }

  public final void commandAction(Command command, Displayable displayable) {
    // Only OK saves; any other command drops the edits but still leaves the form.
    if (command == this.okCommand) {
      String name = this.nameField.getString();
      String pass = this.passField.getString();

      // Null text becomes "" and surrounding spaces are removed before saving.
      savedName = name == null ? "" : name.trim();
      savedPass = pass == null ? "" : pass.trim();
      saveRecord();
      GameWorld.queueChatMessage(strings[7]);
    }
    // Both commands reach this line, so leaving the form and refreshing view 2 always happen.
    Display.getDisplay(GameMidlet.instance).setCurrent(Game.canvas);
    PollingThread.updateView(2);
  }

  public static void setSavedFlag(boolean flag) {
    savedFlag = flag;
    // The flag is persisted at once, and the record always holds all three values together.
    saveRecord();
  }

  public static boolean getSavedFlag() {
    return savedFlag;
  }

  /**
   * The record layout is a UTF name, then a UTF password, then a boolean. A missing or zero-length
   * record leaves the current values untouched.
   */
  private static void loadRecord() {
    RecordStore store = null;
    java.io.DataInputStream dataIn = null;
    try {
      store = lib.RecordStore.fpenRecordStore(strings[0], true);
      if (store.getNumRecords() > 0) {
        byte[] data = store.getRecord(1);
        if (data == null) {
          return;
        } else if (data.length == 0) {
          return;
        }
        dataIn = new java.io.DataInputStream(new ByteArrayInputStream(data));
        savedName = dataIn.readUTF();
        savedPass = dataIn.readUTF();
        // A record without the trailing boolean still loads both strings and reads the flag as
        // false.
        try {
          savedFlag = dataIn.readBoolean();
        } catch (Exception e) {
          savedFlag = false;
        }
      }
    } catch (Exception e) {
      // Any other failure, such as a record too short for the two strings, resets all three
      // values.
      savedName = "";
      savedPass = "";
      savedFlag = false;
    } finally {
      try {
        if (dataIn != null) {
          dataIn.close();
        }
      } catch (Exception ignored) {}
      try {
        if (store != null) {
          store.closeRecordStore();
        }
      } catch (Exception ignored) {}
    }
  }

  private static void saveRecord() {
    RecordStore store = null;
    java.io.DataOutputStream dataOut = null;
    java.io.ByteArrayOutputStream byteOut = null;
    try {
      byteOut = new java.io.ByteArrayOutputStream();
      dataOut = new java.io.DataOutputStream(byteOut);
      dataOut.writeUTF(savedName == null ? "" : savedName);
      dataOut.writeUTF(savedPass == null ? "" : savedPass);
      dataOut.writeBoolean(savedFlag);
      dataOut.flush();

      byte[] data = byteOut.toByteArray();
      // The store is opened with create set to true, so the first save creates it. An empty store
      // gets the record added as record 1, and otherwise record 1 is overwritten.
      store = lib.RecordStore.fpenRecordStore(strings[0], true);
      if (store.getNumRecords() == 0) {
        store.addRecord(data, 0, data.length);
      } else {
        store.setRecord(1, data, 0, data.length);
      }
    } catch (Exception e) {
      // Failures are only printed, and the values in memory keep what was set.
      e.printStackTrace();
    } finally {
      try {
        if (dataOut != null) {
          dataOut.close();
        }
      } catch (Exception ignored) {}
      try {
        if (byteOut != null) {
          byteOut.close();
        }
      } catch (Exception ignored) {}
      try {
        if (store != null) {
          store.closeRecordStore();
        }
      } catch (Exception ignored) {}
    }
  }

  // Unused index helper: returns i for 1..5, otherwise 0.
  private static int mapIndex(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }


  private static String[] strings;

  public static void clears() {
  }

  // XOR-decodes a packed table of length-prefixed strings into target, starting at targetOffset.
  private static void decodeStrings(String encoded, int key, String[] target,
      int targetOffset) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // Each char is XORed with the key combined with one of seven masks chosen by position, so
      // positions 0 and 7 share a mask.
      switch (i % 7) {
        case 0: mask = 18445; break;
        case 1: mask = 31851; break;
        case 2: mask = 22286; break;
        case 3: mask = 31721; break;
        case 4: mask = 17249; break;
        case 5: mask = 19853; break;
        default: mask = 28012; break;
      }
      chars[i] ^= key ^ mask;
    }
    int offset = 0;
    int count = targetOffset;
    // The decoded chars are a run of entries, each a length char followed by that many chars; for
    // example [2,'a','b',1,'c'] yields "ab" then "c". More entries than target can hold, or a
    // length running past the end, throws.
    while (offset < chars.length) {
      char len = chars[offset++];
      target[count] = new String(chars, offset, len).intern();
      offset += len;
      count++;
    }
  }

  public static void cinitclone() {
    // There are eight slots, and strings[0] serves as both the title and the record-store name.
    strings = new String[8];
    decodeStrings(
        "",
        48316,
        strings,
        0);
    int dummy = 1838025715;
    title = strings[0];
    savedName = "";
    savedPass = "";
    // Loading comes last, so a stored record overrides the empty defaults set just above.
    loadRecord();
  }

  static {
    // Registration runs first, and cinitclone must finish before any form is built because the
    // field initializers read the table.
    Static.regClass(73);
   cinitclone();
  }
}
