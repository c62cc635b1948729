/*
 * Keeps a saved selection index into the two-entry storeNames list and cycles it when run as an
 * Action. Class initialisation fills stringTable and builds storeNames from its last two entries.
 * It then sets index to 1 and reads any saved index back from the record store named by
 * stringTable[0]. Each run5 advances the index, writes it as a one-byte record, rebuilds the menu
 * through MenuHandler and puts back the menu selection.
 */
package dorrara;

import javax.microedition.rms.RecordStore;

import unnamed.Static;

public final class RecordStoreSaver extends Thread implements Action {
   private static String stringCache;
   
   /**
    * Stays within 0..storeNames.length-1 because run5 wraps it and loadIndexRecord rejects
    * out-of-range bytes.
    */
   public static int index;
   public static String[] storeNames;
   private static String[] stringTable;
   public static String getStoreName() {
    // Puts stringTable[1] in front of the current store name; class initialisation must already
    // have set index and storeNames.
    return stringTable[1] + storeNames[index];
   }
   static {
      Static.regClass(32);
      cinitclone();
   }

   public void run5() {
      int original = Game.currentMenu.selection;
      // With two names the index alternates: 0 becomes 1, and 1 becomes 2, which wraps to 0.
      if ((index += 1) >= storeNames.length) {
         index = 0;
      }

      // Saved before the menu is rebuilt; save failures are swallowed, so the menu step still
      // runs.
      saveIndexRecord();
      (new MenuHandler()).run5();
      // The selection read before MenuHandler ran is put back.
      Game.currentMenu.selection = original;
      if (index == 1) {
         try {
            // A Thread can be started only once; a later start throws IllegalThreadStateException,
            // which the empty catch absorbs.
            this.start();
         } catch (Exception e) {
         }
      }

   }
   
   private static void saveIndexRecord() {
	      RecordStore store = null;

	      try {
	         byte[] data = new byte[1];
	         data[0] = (byte)index;
	         byte[] temp = data;
	         store = lib.RecordStore.apenRecordStore(stringTable[0], true);
	         // An empty store gets a new record; otherwise record 1 is overwritten in place.
	         if (store.getNumRecords() == 0) {
	            store.addRecord(temp, 0, temp.length);
	         } else {
	            store.setRecord(1, temp, 0, temp.length);
	         }
	      } catch (Exception e) {
	      } finally {
	         try {
	            if (store != null) {
	               // Closed in finally so the store is released even when the write fails.
	               store.closeRecordStore();
	            }
	         } catch (Exception e) {
	         }

	      }

	   }

   private static void loadIndexRecord() {
	      RecordStore store = null;
	      try {
	         store = lib.RecordStore.apenRecordStore(stringTable[0], true);
	         // With no saved record the default index of 1 is kept.
	         if (store.getNumRecords() <= 0) {
	            return;
	         }

	         byte[] tempData = store.getRecord(1);
	         if (tempData != null && tempData.length != 0) {
	            byte value = tempData[0];
	            // A byte outside 0..storeNames.length-1, a negative one included, is ignored and
	            // the current index is kept.
	            if (value >= 0 && value < storeNames.length) {
	               index = value;
	            }
	            return;
	         }

	      } catch (Exception e) {
	         // Any failure while reading falls back to index 1.
	         index = 1;
	      } finally {
	         try {
	            if (store != null) {
	               store.closeRecordStore();
	            }
	         } catch (Exception e) {
	         }

	      }

	   }

   public void run() {
   }

   public static void clears() {
   }

   public static void cinitclone() {
      String encoded = "";
      stringTable = new String[4];
      decodeStrings(encoded, 3383, stringTable, 0);
      // Filler: edits a throwaway copy of the encoded data and sets an unused local
      String filler = "";
      filler.toCharArray()[19] ^= 6364;
      int fillerMask = 0x428C66BF;
      stringCache = stringTable[0];
      // Default used when nothing valid has been saved.
      index = 1;
      // Must be set before loadIndexRecord, which checks the saved byte against storeNames.length.
      storeNames = new String[]{stringTable[2], stringTable[3]};
      loadIndexRecord();
   }

   // Each char is XORed with the key and a mask chosen by its position; the result
   // is a run of length-prefixed strings stored into out starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 63931;
            break;
         case 1:
            mask = 35416;
            break;
         case 2:
            mask = 62903;
            break;
         case 3:
            mask = 1680;
            break;
         case 4:
            mask = 33507;
            break;
         case 5:
            mask = 33251;
            break;
         default:
            mask = 15840;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   // Returns the argument for 1..5 and 0 for anything else.
   private static int codeForIndex(int value) {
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
}
