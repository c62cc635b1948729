/*
 * Holds seven on/off options in a static boolean array, shows them as a menu and saves them as a
 * single record. Class initialisation builds the string table, takes the option labels from it,
 * sizes the array and loads saved values, falling back to every option on. Each menu entry is an
 * OptionStore bound to one option index; running it flips that flag, writes the whole array back
 * and rebuilds the menu. The public setters also save at once, while isFlagSet only reads.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class OptionStore implements Action {
   public static final int OPT_SOUND = 0;
   public static final int OPT_VIBRATE = 1;
   public static final int OPT_LIGHT = 2;
   public static final int HP = 3;
   public static final int MP = 4;
   public static final int OPT_MUSIC = 5;
   public static final int OPT_HINTS = 6;
   private static final int OPT_COUNT = 7;
   private static String titleText;
   private static String[] labels;
   private static boolean[] flags;
   private static final int RECORD_MAGIC = 1397966932;
   private static final byte RECORD_VERSION = 1;
   /**
    * Option this instance toggles; -1 from the public constructor means run() only rebuilds the
    * menu.
    */
   private final int index;

   static {
      Static.regClass(37);
      cinitclone();
   }

   public OptionStore() {
      // 116 - 348 is -232, and -232 ^ 231 is -1, so this instance changes no flag and rebuilds the
      // menu with no selection.
      this(116 - 348 ^ 231);
   }

   private OptionStore(int index) {
      this.index = index;
   }

   public final void run() {
      // 133 - 126 is 7, the option count, so -1 or any larger index skips the toggle and the save.
      if (this.index >= 0 && this.index < 133 - 126) {
         // A set flag becomes (45 ^ 45) != 0, false; a clear flag becomes (100 ^ 101) != 0, true.
         flags[this.index] = !flags[this.index] ? (100 ^ 101) != 0 : (45 ^ 45) != 0;
         saveFlags();
      }

      // Runs even when nothing was toggled; passing the index keeps the menu position on the entry
      // just changed.
      rebuildMenu(this.index);
   }

   private static void rebuildMenu(int selected) {
      Vector items = new Vector();

      // The bounds work out to 0 and 7, so every option gets an entry, each bound to its own
      // OptionStore for that index.
      for(int i = 340 - 215 ^ 125; i < (687 - 455 ^ 239); ++i) {
         // The prefix index works out to 1 for a set flag and 2 for a clear one, so the label
         // shows the current state.
         String prefix = flags[i] ? strings[918 - 124 - (353 - 335 ^ 359) ^ 748 - 328] : strings[849 ^ 501 ^ 1139 - 461];
         String text = prefix + labels[i];
         items.addElement(new MenuItem(text, new OptionStore(i)));
      }

      Game.menu.removeItem(items, 614 ^ 612);
      // A negative selection, as from the public constructor, leaves cameraX untouched.
      if (selected >= 0) {
         try {
            Game.menu.cameraX = selected;
         } catch (Exception e) {
         }
      }

   }

   public static boolean isFlagSet(int option) {
      // An out-of-range option reads as (22 ^ 23) != 0, which is true, matching the default state.
      return option >= 0 && option < flags.length ? flags[option] : (150 - 128 ^ 23) != 0;
   }

   public static void setFlag(int option, boolean value) {
      // Out-of-range options are ignored and nothing is saved.
      if (option >= 0 && option < flags.length) {
         flags[option] = value;
         saveFlags();
      }

   }

   public static void enableAll() {
      for(int i = 520 - 520; i < flags.length; ++i) {
         flags[i] = 401 - 400 != 0;
      }

      saveFlags();
   }

   public static void disableAll() {
      for(int i = 491 - 491; i < flags.length; ++i) {
         flags[i] = 736 - 736 != 0;
      }

      saveFlags();
   }

   /**
    * Puts every option back on without saving; loadFlags relies on this for its defaults.
    */
   private static void resetFlags() {
      for(int i = 884 ^ 884; i < flags.length; ++i) {
         flags[i] = 995 - 994 != 0;
      }

   }

   private static void saveFlags() {
      RecordStore store = null;
      ByteArrayOutputStream bytes = null;
      DataOutputStream out = null;

      try {
         // The store name is strings[0], since 648 ^ 648 is 0, the same slot loadFlags uses.
         store = lib.RecordStore.bpenRecordStore(strings[945 - 297 ^ 1389 - 741], 988 - 987 != 0);
         bytes = new ByteArrayOutputStream();
         out = new DataOutputStream(bytes);
         // Record layout: header int, version byte 1, unsigned short count, then one boolean per
         // flag, so seven flags give 4 + 1 + 2 + 7 = 14 bytes.
         out.writeInt(1397967449 - 341 ^ 336);
         out.writeByte(602 - 601);
         out.writeShort(flags.length);

         for(int i = 102 ^ 102; i < flags.length; ++i) {
            out.writeBoolean(flags[i]);
         }

         out.flush();
         byte[] data = bytes.toByteArray();
         // Only record id 1 is used: it is overwritten when any record exists, otherwise the data
         // is added, both from offset 0.
         if (store.getNumRecords() > 0) {
            store.setRecord(53 - 52, data, 326 - 120 ^ 206, data.length);
         } else {
            store.addRecord(data, 674 - 403 ^ 271, data.length);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // Each close sits in its own try so one failing close does not skip the later ones.
         try {
            if (out != null) {
               out.close();
            }
         } catch (Exception e) {
         }

         try {
            if (bytes != null) {
               bytes.close();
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

   private static void loadFlags() {
      RecordStore store = null;
      ByteArrayInputStream bytes = null;
      DataInputStream in = null;
      // Defaults are set first so every early return below, such as an empty store, an empty
      // record, a wrong header or a version other than 1, leaves all options on.
      resetFlags();

      try {
         store = lib.RecordStore.bpenRecordStore(strings[1490 - 799 - (0x3d7 ^ 0x164)], 700 - 699 != 0);
         if (store.getNumRecords() <= 0) {
            return;
         }

         byte[] record = store.getRecord(672 - 671);
         if (record == null || record.length == 0) {
            return;
         }

         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         if (in.readInt() != (1397967470 - 399 ^ 139)) {
            return;
         }

         if (in.readByte() != (241 ^ 240)) {
            return;
         }

         // Read as unsigned, matching the short written by saveFlags.
         int stored = in.readUnsignedShort();
         int count = stored;
         // For example a stored count of 9 reads 7 values and skips 2; a count of 5 reads 5 and
         // leaves options 5 and 6 on.
         if (count > flags.length) {
            count = flags.length;
         }

         for(int i = 731 - 297 ^ 434; i < count; ++i) {
            flags[i] = in.readBoolean();
         }

         // skip stored values beyond the known options
         for(int i = count; i < stored; ++i) {
            in.readBoolean();
         }
      } catch (Exception e) {
         // A failure partway through discards values already read and returns to all options on.
         resetFlags();
      } finally {
         try {
            if (in != null) {
               in.close();
            }
         } catch (Exception e) {
         }

         try {
            if (bytes != null) {
               bytes.close();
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

   public static void cinitclone() {
      // The table gets 10 slots: (121 ^ 23) - (0x337 ^ 0x353) is 110 - 100.
      strings = new String[(485 - 364 ^ 0x17) - (0x337 ^ 0x353)];
      // Decoded entries go into the table from slot 0, since 625 - 625 is 0.
      decodeInto("", (0x250 ^ 0x84e4) - (1623 - 718), strings, (801 - 18 ^ 0x17e) - (1064 - 222 ^ 0x13b));
      char[] chars = "".toCharArray();
      chars[488 - 463 ^ 26] = (char)(chars[488 - 463 ^ 26] ^ 23589 - 849);
      int mask = (0x290 ^ 0xda2) << 264 - 248 | 0x228 ^ 0x7051;
      titleText = strings[790 - 275 - (628 - 113)];
      String[] names = new String[839 - 832];
      // The seven labels come from table slots 3 to 9 in option order, while the title uses slot
      // 0.
      names[0x2cf ^ 0x2cf] = strings[572 - 335 ^ (157 - 31 ^ 0x90)];
      names[0x229 ^ 0x228] = strings[715 - 6 - (0xd3 ^ 0x212)];
      names[611 - 609] = strings[0x2ff ^ 0x24c ^ (0x242 ^ 0x2f4)];
      names[760 - 757] = strings[1063 - 997 - (0x268 ^ 0x254)];
      names[364 - 360] = strings[733 - 394 ^ 905 - 565];
      names[259 - 254] = strings[(504 - 330 ^ 0x1d4) - (677 - 497 ^ 0xfb) ^ (0x2ec ^ 0x3cf)];
      names[438 - 350 ^ 0x5e] = strings[768 - 16 ^ (0xe ^ 0x2f7)];
      labels = names;
      // The flags array is sized to seven and filled only after the labels are assigned.
      flags = new boolean[740 - 733];
      loadFlags();
   }

   /**
    * Maps codes 1 to 5 to themselves and any other code to 0.
    */
   private static int codeFor(int code) {
      switch(code) {
      case 1:
         return 941 ^ 940;
      case 2:
         return 421 - 419;
      case 3:
         return 969 ^ 970;
      case 4:
         return 735 ^ 731;
      case 5:
         return 582 - 577;
      default:
         return 524 ^ 524;
      }
   }

   // XOR-decodes the packed text and splits it into length-prefixed strings
   private static void decodeInto(String packed, int key, String[] table, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      // First pass: each char is XORed with key ^ one of seven masks picked by pos % 7 (261 ^ 258
      // is 7), so the mask pattern repeats every seven chars.
      for(pos = 791 - 455 ^ 336; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (261 ^ 258)) {
         case 0:
            mask = 56877 - 54 ^ 437;
            break;
         case 1:
            mask = 36999 - 148 ^ 298;
            break;
         case 2:
            mask = 313 ^ 16599;
            break;
         case 3:
            mask = 110 ^ 60985;
            break;
         case 4:
            mask = 4086 - 345;
            break;
         case 5:
            mask = 51115 - 278 ^ 91;
            break;
         default:
            mask = 36308 - 56 ^ 203;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      pos = 826 - 333 ^ 493;

      for(int slot = start; pos < chars.length; ++slot) {
         char length = chars[pos];
         ++pos;
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }

   private static String[] strings;
}
