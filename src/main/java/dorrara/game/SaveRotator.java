/*
 * Cycles an index through a list of names and saves it as a single byte in a record store. perform
 * advances the index, wrapping to 0 past the end, saves it, runs a MenuActionHandler, and restores
 * the menu's earlier selection. The static initializer fills a string table, sets two default
 * names and index 1, then loadIndex reads back any saved value. currentName joins a prefix string
 * with the current name.
 */
package dorrara.game;

import i.Static;

import javax.microedition.rms.RecordStore;

public final class SaveRotator extends Thread implements Action {
   private static String title;
   /**
    * Shared by all instances; loading and wrapping keep it between 0 and names.length - 1.
    */
   public static int index;
   public static String[] names;
   private static String[] strings;

   public static String currentName() {
      return strings[1] + names[index];
   }

   public void perform() {
      // Captured before the handler runs and written back after it, so the menu keeps its
      // selection.
      int savedSelection = Game3.menu.selectedIndex;
      ++index;
      // With two names the index goes 0, 1, 0, 1.
      if(index >= names.length) {
         index = 0;
      }

      saveIndex();
      (new MenuActionHandler()).perform();
      Game3.menu.selectedIndex = savedSelection;
      // A Thread can be started only once, so a second start throws; the empty catch absorbs that,
      // and run is started at most once per instance.
      if(index == 1) {
         try {
            this.start();
         } catch (Exception e) {
            ;
         }
      }

   }

   public void run() {
   }

   private static void saveIndex() {
      RecordStore store = null;

      byte[] data;
      try {
         byte[] buffer = new byte[1];
         // The index is stored as one signed byte, which holds values up to 127.
         buffer[0] = (byte)index;
         data = buffer;
         store = lib.RecordStore.ipenRecordStore(strings[0], 1 != 0);
         // The first save adds record 1; later saves overwrite record 1 in place.
         if(store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(1, data, 0, data.length);
         }
      } catch (Exception e) {
         ;
      } finally {
         try {
            if(store != null) {
               store.closeRecordStore();
            }
         } catch (Exception e) {
            ;
         }
      }

   }

   private static void loadIndex() {
      RecordStore store = null;

      try {
         store = lib.RecordStore.ipenRecordStore(strings[0], (92 ^ 26) != 0);
         if(store.getNumRecords() <= 0) {
            return;
         }

         byte[] record = store.getRecord(1);
         if(record == null || record.length == 0) {
            return;
         }

         byte stored = record[0];
         // Negative or out-of-range stored bytes are ignored and leave index unchanged.
         if(stored >= 0 && stored < names.length) {
            index = stored;
         }
      } catch (Exception e) {
         // Any failure while opening or reading the store sets index to 1.
         index = 1;
      } finally {
         try {
            if(store != null) {
               store.closeRecordStore();
            }
         } catch (Exception e) {
            ;
         }

      }

   }

   private static int stepValue(int step) {
      switch(step) {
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

   /**
    * Uses the same XOR-then-split scheme as NumberInputAction.decodeStrings, but with its own
    * seven masks.
    */
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 0xf9bb;
            break;
         case 1:
            mask = 0x8a58;
            break;
         case 2:
            mask = 0xf5b7;
            break;
         case 3:
            mask = 0x690;
            break;
         case 4:
            mask = 0x82e3;
            break;
         case 5:
            mask = 0x81e3;
            break;
         default:
            mask = 0x3de0;
            break;
         }

         chars[i] = (char)(chars[i] ^ key ^ mask);
      }

      // Each entry is a length character followed by that many characters.
      int pos = 0;

      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos];
         ++pos;
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   static {
      Static.regClass(32);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[4];
      decodeStrings("", 3383, strings, 0);
      "".toCharArray()[19] ^= 6364;
      title = strings[0];
      index = 1;
      String[] defaultNames = new String[2];
      defaultNames[0] = strings[2];
      defaultNames[1] = strings[3];
      names = defaultNames;
      loadIndex();
   }

   public static void clears() {
   }
}
