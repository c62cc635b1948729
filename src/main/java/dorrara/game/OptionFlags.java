/*
 * Holds seven on/off option flags in a static array, stores them in a record store and shows them
 * as a menu of toggle rows. The static initializer runs cinitclone, which fills the string table,
 * sets every flag to true and then overwrites the flags from the stored record when it is valid.
 * Choosing a row runs a per-row OptionFlags that flips its flag, saves the whole array and
 * rebuilds the menu with that row selected. Other code reads and writes flags through isFlagSet,
 * setFlag, enableAllFlags and disableAllFlags, and each of these writers saves at once.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class OptionFlags implements Action {
   public static final int OPTION_0 = 1 ^ 1;
   public static final int OPTION_1 = 1;
   public static final int OPTION_2 = 2;
   public static final int HP = 3;
   public static final int MP = 4;
   public static final int OPTION_5 = 5;
   public static final int OPTION_6 = 6;
   private static final int OPTION_COUNT = 7;
   /**
    * Row captions, one per flag, in flag order; filled by cinitclone from strings[3] to
    * strings[9].
    */
   private static String[] labels;
   private static String defaultText;
   private static final int MAGIC = 1397966932;
   private static final byte VERSION = 1;
   /**
    * Current flag values, indexed by the OPTION_/HP/MP constants; its length sets how many flags
    * are saved and loaded.
    */
   private static boolean[] flags;
   /**
    * Flag this action toggles; -1 for the public constructor, which only redraws the menu.
    */
   private final int index;
   private static String[] strings;

   static {
      // Runs cinitclone during class initialization, so strings, labels and flags are set before
      // any static method reads them.
      Static.regClass(37);
      cinitclone();
   }

   public OptionFlags() {
      this(-1);
   }

   private OptionFlags(int index) {
      this.index = index;
   }

   public final void perform() {
      // An index outside 0..6, such as -1, skips the toggle and save and only rebuilds the menu.
      if (this.index >= 0 && this.index < 7) {
         flags[this.index] = !flags[this.index] ? true : false;
         saveFlags();
      }

      rebuildMenu(this.index);
   }

   private static void rebuildMenu(int selected) {
      Vector items = new Vector();

      for(int i = 0; i < 7; ++i) {
         // Each caption is prefixed with strings[1] when the flag is set and strings[2] when it is
         // clear, so the text changes after every toggle.
         String text = (flags[i] ? strings[1] : strings[2]) + labels[i];
         // Each row carries its own OptionFlags(i), so choosing row 3 flips flags[3] and then
         // rebuilds with row 3 selected.
         items.addElement(new MenuItem(text, new OptionFlags(i)));
      }

      Game3.menu.setItems(items, 2);
      // A negative value keeps whatever selection setItems left; any exception from setting the
      // selection is swallowed.
      if (selected >= 0) {
         try {
            Game3.menu.selectedIndex = selected;
         } catch (Exception e) {
         }
      }

   }

   public static boolean isFlagSet(int flag) {
      // An index outside the array reads as true, the same value resetFlags gives every flag.
      if (flag >= 0 && flag < flags.length) {
         return flags[flag];
      } else {
         return true;
      }
   }

   public static void setFlag(int flag, boolean value) {
      // Out-of-range indexes are ignored and nothing is saved.
      if (flag >= 0 && flag < flags.length) {
         flags[flag] = value;
         saveFlags();
      }
   }

   public static void enableAllFlags() {
      for(int i = 0; i < flags.length; ++i) {
         flags[i] = true;
      }

      saveFlags();
   }

   public static void disableAllFlags() {
      for(int i = 0; i < flags.length; ++i) {
         flags[i] = false;
      }

      saveFlags();
   }

   /**
    * Sets every flag to true without saving; loadFlags uses it for the defaults that stay in
    * effect when no valid record exists.
    */
   private static void resetFlags() {
      for(int i = 0; i < flags.length; ++i) {
         flags[i] = true;
      }

   }

   /**
    * Writes the magic int, the version byte, the flag count as a short and then one boolean per
    * flag, so 7 flags give 4+1+2+7 = 14 bytes. Errors are printed and the in-memory flags stay as
    * they are.
    */
   private static void saveFlags() {
      RecordStore store = null;
      ByteArrayOutputStream bytes = null;
      DataOutputStream out = null;

      try {
         store = lib.RecordStore.ipenRecordStore(strings[0], true);
         bytes = new ByteArrayOutputStream();
         out = new DataOutputStream(bytes);
         out.writeInt(MAGIC);
         out.writeByte(VERSION);
         out.writeShort(flags.length);

         for(int i = 0; i < flags.length; ++i) {
            out.writeBoolean(flags[i]);
         }

         out.flush();
         byte[] data = bytes.toByteArray();
         // Record 1 is overwritten once it exists; the first save adds it instead.
         if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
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
      // Defaults are set first, so any early return below leaves every flag true.
      resetFlags();

      try {
         store = lib.RecordStore.ipenRecordStore(strings[0], true);
         if (store.getNumRecords() <= 0) {
            return;
         }

         byte[] data = store.getRecord(1);
         if (data != null && data.length != 0) {
            bytes = new ByteArrayInputStream(data);
            in = new DataInputStream(bytes);
            // A record with a different magic value or version is ignored and the defaults stay.
            if (in.readInt() != MAGIC) {
               return;
            }

            if (in.readByte() != VERSION) {
               return;
            }

            int stored = in.readUnsignedShort();
            int count = stored;
            // A record with more flags than the table is clamped: a record of 9 flags loads 7 and
            // skips 2, while one of 5 loads 5 and leaves flags 5 and 6 true.
            if (stored > flags.length) {
               count = flags.length;
            }

            for(int i = 0; i < count; ++i) {
               flags[i] = in.readBoolean();
            }

            // Skip flags stored beyond the current table size.
            for(int i = count; i < stored; ++i) {
               in.readBoolean();
            }
         }
      } catch (Exception e) {
         // A short or unreadable record may have overwritten some flags already, so all of them
         // are reset.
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
      // The table needs ten slots: strings[0] is the record store name, strings[1] and strings[2]
      // the caption prefixes, strings[3] to strings[9] the labels.
      strings = new String[10];
      decode("", 33579, strings, 0);
      "".toCharArray()[3] ^= 22740;
      int seed = 3890 << 16 | 29305;
      defaultText = strings[0];
      String[] names = new String[7];
      names[0] = strings[3];
      names[1] = strings[4];
      names[2] = strings[5];
      names[3] = strings[6];
      names[4] = strings[7];
      names[5] = strings[8];
      names[6] = strings[9];
      labels = names;
      // The array has to exist before loadFlags, which resets and fills it.
      flags = new boolean[7];
      loadFlags();
   }

   private static int mapIndex(int value) {
      switch (value) {
         case 0:
            return 0;
         case 1:
            return 940 ^ 941;
         case 2:
            return 2;
         case 3:
            return 3;
         case 4:
            return 4;
         case 5:
            return 5;
         default:
            return 524 ^ 524;
      }
   }

   // Each decoded entry is stored as a length char followed by its characters.
   private static void decode(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 56386;
               break;
            case 1:
               mask = 36569;
               break;
            case 2:
               mask = 16878;
               break;
            case 3:
               mask = 61015;
               break;
            case 4:
               mask = 3741;
               break;
            case 5:
               mask = 50894;
               break;
            default:
               mask = 36183;
               break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void clears() {
   }
}
