/*
 * Shows a form for editing a name and a password, keeps both in static fields, and saves them with
 * a remember flag as one record in a record store. The static initializer builds the string table
 * and then loads any stored record, so the statics hold the last saved values before any form
 * exists. show() copies the statics into the text fields. OK trims the entries back into the
 * statics and saves them, and either command returns to the game canvas.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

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

public final class CredentialsScreen implements CommandListener {
   private static String storeName;
   /**
    * Instance field initializers run after the static block, so the string table is already filled
    * when the form title is read.
    */
   private Form form = new Form(strings[472 - 179 - (502 - 468 ^ 0x23) ^ 879 - 586]);
   private Command okCommand;
   private Command cancelCommand;
   private TextField nameField;
   private TextField passwordField;
   public static String savedName;
   public static String savedPassword;
   private static boolean rememberLogin;
   private static String[] strings;

   static {
      Static.regClass(73);
      cinitclone();
   }

   public CredentialsScreen() {
      // Both fields use constraint value 0, which accepts any text. The name field allows up to
      // 512 characters and the password field up to 100.
      this.nameField = new TextField(strings[914 - 673 ^ 372 - 129], savedName, 0x30a ^ 0x10a, 826 - 395 ^ 0x1af);
      this.passwordField = new TextField(strings[561 - 140 ^ 0x65 ^ 1260 - 809], savedPassword, 0x149 ^ 0x12d, 662 - 469 ^ 0xc1);
      this.form.setTicker(new Ticker(strings[227 - 216 ^ 0x67 ^ 401 - 297]));
      this.form.append(this.passwordField);
      this.form.append(this.nameField);
      // The first command has type 4 (Command.OK) and priority 0. The second has type 2
      // (Command.BACK) and priority 1.
      this.okCommand = new Command(strings[0x343 ^ 0xf1 ^ (0x2b8 ^ 0x10f)], 468 - 464, 593 - 198 ^ 0x18b);
      this.cancelCommand = new Command(strings[1592 - 964 - (435 - 299 ^ 0x2e) ^ (695 - 240 ^ 0xf)], 0x2d8 ^ 0x2da, 699 - 294 ^ 0x194);
      this.form.addCommand(this.okCommand);
      this.form.addCommand(this.cancelCommand);
      this.form.setCommandListener(this);
   }

   public final void show() {
      // Reloading from the statics on every show drops edits that were left after a cancel; a null
      // value becomes "".
      this.nameField.setString(savedName == null ? "" : savedName);
      this.passwordField.setString(savedPassword == null ? "" : savedPassword);
      Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (command == this.okCommand) {
         String name = this.nameField.getString();
         String password = this.passwordField.getString();
         savedName = name == null ? "" : name.trim();
         savedPassword = password == null ? "" : password.trim();
         saveCredentials();
         GameScreen.showNotice(strings[813 - 129 - (611 - 298 ^ 0x80) ^ (537 - 312 ^ 0x15)]);
      }

      // Runs for both commands: the display goes back to the game canvas and the watchdog status
      // is set to 2.
      Display.getDisplay(GameMidlet.instance).setCurrent(Game3.canvas);
      WatchdogThread.updateStatus(0x11f ^ 0x11d);
   }

   public static void setRememberLogin(boolean remember) {
      rememberLogin = remember;
      // Saves at once, pairing the new flag with the name and password the statics hold at that
      // moment.
      saveCredentials();
   }

   public static boolean isRememberLogin() {
      return rememberLogin;
   }

   private static void loadCredentials() {
      RecordStore store = null;
      FilterInputStream stream = null;

      try {
         // The second argument evaluates to true, so a missing store is created; an empty store
         // then takes the first early return.
         store = lib.RecordStore.dpenRecordStore(strings[1277 - 376 ^ (1238 - 279 ^ 0x3a)], (567 - 307 ^ 0x105) != 0);
         if (store.getNumRecords() <= 0) {
            return;
         }

         // Only record ID 1 is read, the same ID that saveCredentials writes. Early returns leave
         // the statics as cinitclone set them.
         byte[] record = store.getRecord(750 - 749);
         if (record == null) {
            return;
         }

         if (record.length == 0) {
            return;
         }

         stream = new DataInputStream(new ByteArrayInputStream(record));
         savedName = ((DataInputStream)stream).readUTF();
         savedPassword = ((DataInputStream)stream).readUTF();

         // Older records may end before the remember flag.
         try {
            rememberLogin = ((DataInputStream)stream).readBoolean();
         } catch (Exception e) {
            // The name and password already read are kept; only the flag falls back to false.
            rememberLogin = (436 - 180 ^ 0x100) != 0;
            return;
         }
      } catch (Exception e) {
         // Any other failure, such as a truncated UTF string, clears all three values instead of
         // keeping a partly read record.
         savedName = "";
         savedPassword = "";
         rememberLogin = (0x22f ^ 0x22f) != 0;
         return;
      } finally {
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

   /**
    * Writes name, password and flag in the order loadCredentials reads them, with null strings
    * written as "". Failures are printed and not rethrown, so callers are not told when a save is
    * lost.
    */
   private static void saveCredentials() {
      RecordStore store = null;
      FilterOutputStream stream = null;
      ByteArrayOutputStream buffer = null;

      try {
         buffer = new ByteArrayOutputStream();
         stream = new DataOutputStream(buffer);
         ((DataOutputStream)stream).writeUTF(savedName == null ? "" : savedName);
         ((DataOutputStream)stream).writeUTF(savedPassword == null ? "" : savedPassword);
         ((DataOutputStream)stream).writeBoolean(rememberLogin);
         ((DataOutputStream)stream).flush();
         byte[] data = buffer.toByteArray();
         store = lib.RecordStore.dpenRecordStore(strings[0xc3 ^ 0x139 ^ (408 - 33 ^ 0x8d)], 277 - 276 != 0);
         // In an empty store, addRecord creates the first record, which gets ID 1. Later saves
         // overwrite record 1 in full with setRecord.
         if (store.getNumRecords() == 0) {
            store.addRecord(data, 0x4e ^ 0x4e, data.length);
         } else {
            store.setRecord(540 - 539, data, 508 - 89 ^ 0x1a3, data.length);
         }
      } catch (Exception e) {
         e.printStackTrace();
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

   // Builds the string table and loads the stored credentials.
   public static void cinitclone() {
      // Must run before loadCredentials, which reads the record store name from this table; the
      // table is sized for 8 entries.
      strings = new String[(0x273 ^ 0x21c) - (0x18a ^ 0x1ed)];
      decodeStrings("", (48586 - 5 ^ 0x80) - (209 - 29 ^ 0x3d), strings, (208 - 156 ^ 0x1a9) - (609 - 456 ^ 0xc1) ^ (489 - 114 ^ 0x32));
      "".toCharArray()[361 - 346 ^ 0xc] = (char)("".toCharArray()[361 - 346 ^ 0xc] ^ 0x15d ^ 0x2469);
      int i = 28711 - 665 << 830 - 814 | 2714 - 35 ^ 0x184;
      storeName = strings[1410 - 870 ^ (0xd3 ^ 0x2cf)];
      // Set to empty first so they have a defined value when loadCredentials finds no record and
      // returns early.
      savedName = "";
      savedPassword = "";
      loadCredentials();
   }

   private static int mapIndex(int value) {
      switch(value) {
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

   // Decodes length-prefixed strings into the target array, starting at the given offset.
   private static void decodeStrings(String source, int key, String[] target, int offset) {
      // Each character is XORed with one of seven fixed masks, chosen by index modulo 7, and each
      // mask is also XORed with key. For example, character 9 uses the case 2 mask.
      char[] chars = source.toCharArray();

      int i;
      int k;
      for(i = 150 - 150; i < chars.length; ++i) {
         switch(i % (330 - 323)) {
         case 0:
            k = 18856 - 131 ^ 0x128;
            break;
         case 1:
            k = 0x193 ^ 0x7df8;
            break;
         case 2:
            k = 22389 - 103;
            break;
         case 3:
            k = 31931 - 471 ^ 0x10d;
            break;
         case 4:
            k = 17491 - 481 ^ 0x113;
            break;
         case 5:
            k = 0x18 ^ 0x4d95;
            break;
         default:
            k = 0x3a0 ^ 0x6ecc;
         }

         k ^= key;
         chars[i] = (char)(chars[i] ^ k);
      }

      i = 783 - 420 ^ 0x16b;

      // The decoded text is a run of entries, each a length character followed by that many
      // characters. For example, a length of 3 at position 0 takes characters 1 to 3, and the next
      // entry starts at 4; each entry is interned into target from offset on.
      for(k = offset; i < chars.length; ++k) {
         char len = chars[i];
         target[k] = (new String(chars, i + 1, len)).intern();
         i += len + 1;
      }

   }

   public static void clears() {
   }
}
