/*
 * Lets the player enter a name and password on a form and keeps them, with a remember flag, in a
 * record store across runs. Class setup builds the string table, resets the saved name and
 * password to empty strings, then loads the stored record, so the static fields hold stored values
 * before any form is built. The form is prefilled from those statics. OK trims, stores and
 * rewrites the values, and either command then returns to the game screen. setRemember also
 * rewrites the record, so name, password and flag are written together each time.
 */
package game.dorrara2;

import c.Static;
import c.game.GameMidlet;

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

public final class CredentialsForm implements CommandListener {
   private Form form;
   private Command okCommand;
   private Command cancelCommand;
   private TextField nameField;
   private TextField passwordField;
   /**
    * Set to stringTable[0], the same entry used as the record store name when loading and saving.
    */
   private static String defaultTitle;
   public static String savedName;
   public static String savedPassword;
   private static boolean rememberLogin;
   private static String[] stringTable;

   static {
      // Runs before cinitclone, so registration happens before the string table is filled and
      // before the record store is read.
      Static.regClass(73);
      cinitclone();
   }

   public CredentialsForm() {
      // Entry 0 of the table is kept for the record store name, so the visible labels start at
      // entry 1.
      this.form = new Form(stringTable[1]);
      this.nameField = new TextField(stringTable[2], savedName, 512, 0);
      this.passwordField = new TextField(stringTable[3], savedPassword, 100, 0);
      this.form.setTicker(new Ticker(stringTable[4]));
      // The password field is appended before the name field, so it appears first on the form.
      this.form.append(this.passwordField);
      this.form.append(this.nameField);
      // 4 ^ 0 is 4, the MIDP Command.OK type, and 2 is Command.BACK. Priority 0 against 1 places
      // OK ahead of cancel.
      this.okCommand = new Command(stringTable[5], 4 ^ 0, 0);
      this.cancelCommand = new Command(stringTable[6], 2, 1);
      this.form.addCommand(this.okCommand);
      this.form.addCommand(this.cancelCommand);
      this.form.setCommandListener(this);
   }

   public final void showForm() {
      // Refilled from the statics on every show, so edits left from a cancelled visit are
      // discarded. A null static shows as an empty field.
      this.nameField.setString(savedName == null?"":savedName);
      this.passwordField.setString(savedPassword == null?"":savedPassword);
      Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
   }

   public final void commandAction(Command command, Displayable displayable) {
      if(command == this.okCommand) {
         String name = this.nameField.getString();
         String password = this.passwordField.getString();
         // Stored trimmed, so " bob " is kept as "bob". A null field is kept as "".
         savedName = name == null?"":name.trim();
         savedPassword = password == null?"":password.trim();
         saveCredentials();
         // The message is queued only on OK, after the record has been written.
         GameScreen2.queueMessage(stringTable[7]);
      }

      // Reached for both commands. 28 ^ 30 is 2, so a result of 2 is posted whether or not
      // anything was saved.
      Display.getDisplay(GameMidlet.instance).setCurrent(Game.screen);
      MonitorThread.postResult(28 ^ 30);
   }

   /**
    * Rewrites the whole record, including the current name and password, not just the flag.
    */
   public static void setRemember(boolean remember) {
      rememberLogin = remember;
      saveCredentials();
   }

   public static boolean isRemember() {
      return rememberLogin;
   }

   /**
    * The record layout is a UTF name, then a UTF password, then a boolean flag, all in record 1.
    */
   private static void loadCredentials() {
      RecordStore store = null;
      DataInputStream stream = null;

      byte[] record;
      try {
         store = lib.RecordStore.cpenRecordStore(stringTable[0], ((88 ^ 59 ^ (-1 ^ -88)) + (47 ^ 94 ^ 115)) != 0);
         // An empty store returns early. The finally block still closes the store, and the statics
         // keep the empty values cinitclone set.
         if(store.getNumRecords() <= 0) {
            return;
         }

         record = store.getRecord(1);
         if(record == null) {
            return;
         }

         if(record.length == 0) {
            return;
         }

         stream = new DataInputStream(new ByteArrayInputStream(record));
         savedName = stream.readUTF();
         savedPassword = stream.readUTF();

         try {
            rememberLogin = stream.readBoolean();
         } catch (Exception e) {
            // Older records were written without the remember flag.
            rememberLogin = false;
            return;
         }
      } catch (Exception e) {
         // Any failure while opening the store or reading the name or password resets all three
         // values. For example, a name read before a failed password read is cleared as well.
         savedName = "";
         savedPassword = "";
         rememberLogin = false;
         return;
      } finally {
         // Each close has its own try, so a failing stream close cannot stop the store from being
         // closed.
         try {
            if(stream != null) {
               stream.close();
            }
         } catch (Exception e) {
            ;
         }

         try {
            if(store != null) {
               store.closeRecordStore();
            }
         } catch (Exception e) {
            ;
         }

      }

   }

   private static void saveCredentials() {
      RecordStore store = null;
      DataOutputStream stream = null;
      ByteArrayOutputStream buffer = null;

      try {
         buffer = new ByteArrayOutputStream();
         stream = new DataOutputStream(buffer);
         // A null value is written as "", so the record always holds two strings and a flag.
         stream.writeUTF(savedName == null?"":savedName);
         stream.writeUTF(savedPassword == null?"":savedPassword);
         stream.writeBoolean(rememberLogin);
         stream.flush();
         byte[] data = buffer.toByteArray();
         // The second argument evaluates to 159 != 0, which is true, the same value the load
         // passes.
         store = lib.RecordStore.cpenRecordStore(stringTable[0], ((152 ^ 99 ^ (238 ^ 187)) - (128 ^ 143)) != 0);
         // A fresh store gets its first record through addRecord. Later saves overwrite record 1
         // in place, so the store holds a single record.
         if(store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
            return;
         }

         // 20 ^ 20 ^ 1 is 1, the same record id that loadCredentials reads.
         store.setRecord(20 ^ 20 ^ 1, data, 0, data.length);
      } catch (Exception e) {
         // The failure is printed but not rethrown, so callers such as commandAction carry on as
         // if the save worked.
         e.printStackTrace();
         return;
      } finally {
         try {
            if(stream != null) {
               stream.close();
            }
         } catch (Exception e) {
            ;
         }

         try {
            if(buffer != null) {
               buffer.close();
            }
         } catch (Exception e) {
            ;
         }

         try {
            if(store != null) {
               store.closeRecordStore();
            }
         } catch (Exception e) {
            ;
         }

      }

   }

   public static void cinitclone() {
      stringTable = new String[8];
      decodeStrings("", 48316, stringTable, 0);
      "".toCharArray()[3] ^= 0x2534;
      int mask = 28046 << 16 | 0xBF3;
      defaultTitle = stringTable[0];
      // Set before the load so that an empty or missing record leaves "" rather than null.
      savedName = "";
      savedPassword = "";
      loadCredentials();
   }

   private static int normalizeIndex(int value) {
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

   // Unpacks length-prefixed strings into the table after XOR-ing with a rotating key.
   private static void decodeStrings(String packed, int key, String[] table, int offset) {
      char[] chars = packed.toCharArray();

      // Each char is XORed with the key and with one of seven constants picked by i % 7. Index 0
      // uses the last constant, and the cycle repeats every seven chars.
      for(int i = 410 - 410; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ key ^ (i % 7 != 0?(i % 7 != 1?(i % 7 != 2?(i % 7 != 3?(i % 7 != 4?(i % 7 != 5?28012:19853):17249):31721):22286):31851):18445));
      }

      int pos = 373 ^ 373;
      int slot = offset;

      while(pos < chars.length) {
         // Each entry is one char giving its length, followed by that many chars. After XOR, the
         // chars [2,'a','b',1,'c'] give table[offset]="ab" and table[offset+1]="c". A length
         // running past the end throws.
         int length = chars[pos];
         table[slot] = (new String(chars, pos + 1, length)).intern();
         pos += 1 + length;
         ++slot;
      }

   }

   public static void clears() {
   }
}
