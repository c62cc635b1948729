/*
 * Scans the item list in SpriteActor.items for GameItem entries that have a keyword in their
 * template title and an affixIndex of -1, then sends one item request per match through
 * PacketSender, pausing 300 ms after each send. The scan runs on a background thread started by
 * run4 or startAsync. The shared started flag makes either launcher return at once while a run is
 * marked active, and run clears it when the scan ends. Keywords come from lookupStrings, which the
 * static initializer fills by decoding a packed string with cinitclone.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class SyncWorker implements Action, Runnable {
   /**
    * Set just before a thread is launched, and cleared when run finishes or when the thread cannot
    * be created.
    */
   private static volatile boolean started = false;

   /**
    * Starts a thread that uses this same instance as its Runnable, whereas startAsync creates a
    * fresh SyncWorker.
    */
   public final void run4() {
      if (!started) {
         started = true;

         try {
            Thread worker = new Thread(this);
            worker.start();
         } catch (Exception e) {
            // Creating or starting the thread failed, so the flag is reset to let a later call try
            // again.
            started = false;
         }
      }
   }

   public final void run() {
      try {
         processQueue();
      } finally {
         // Cleared in finally so that an exception escaping processQueue still allows a later
         // launch.
         started = false;
      }
   }

   /**
    * Interruptions are swallowed, so a pause can end early without any sign to the caller.
    */
   private static void sleepQuietly(long l) {
      try {
         Thread.sleep(l);
      } catch (Exception e) {
      }
   }

   /**
    * Works in two passes: it first collects matches, then sends requests. It does nothing if the
    * display, its content or the item list is null or empty. An exception outside the per-item
    * sends is printed and ends the whole scan.
    */
   public static void processQueue() {
      try {
         if (GameCanvas.display != null && GameCanvas.display.content != null) {
            if (SpriteActor.items != null && SpriteActor.items.size() != 0) {
               // The sending loop walks this separate Vector rather than the live
               // SpriteActor.items list.
               Vector matches = new Vector();

               // The size is read again on each pass, and elements that are not GameItem instances
               // are skipped.
               for (int i = 0; i < SpriteActor.items.size(); ++i) {
                  Object element = SpriteActor.items.elementAt(i);
                  if (element instanceof GameItem) {
                     GameItem item = (GameItem) element;
                     if (item != null) {
                        String title = lookupTitle(item);
                        // For example, a title of "Iron Sword" matches the keyword "sword" because
                        // both are lower-cased before the comparison, but only if affixIndex is
                        // -1.
                        if (title != null && title.length() != 0 && matchesKeyword(title) && item.affixIndex == -1) {
                           matches.addElement(item);
                        }
                     }
                  }
               }

               for (int i = 0; i < matches.size(); ++i) {
                  GameItem item = (GameItem) matches.elementAt(i);
                  if (item != null) {
                     try {
                        // Sends item.bonus. If one send throws, the exception is swallowed and the
                        // 300 ms pause for that item is skipped, because the pause follows the
                        // send inside the same try block.
                        PacketSender.getInstance().sendItemRequest(item.bonus);
                        sleepQuietly(300L);
                     } catch (Exception e) {
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void startAsync() {
      if (!started) {
         started = true;

         try {
            Thread worker = new Thread(new SyncWorker());
            worker.start();
         } catch (Exception e) {
            started = false;
         }
      }
   }

   public static String getJoinedText() {
      return buildJoinedText();
   }

   /**
    * Joins the trimmed, non-blank entries of lookupStrings with ':'. For example, {" a ", null,
    * "", "b"} gives "a:b", because null and blank entries add neither text nor a separator.
    */
   public static String buildJoinedText() {
      StringBuffer buffer = new StringBuffer();

      for (int i = 0; i < lookupStrings.length; ++i) {
         String s = lookupStrings[i];
         if (s != null && s.trim().length() != 0) {
            if (buffer.length() > 0) {
               buffer.append(':');
            }

            buffer.append(s.trim());
         }
      }

      return buffer.toString();
   }

   /**
    * Runs a case-insensitive substring test and returns true at the first keyword found. Blank
    * text never matches, and blank keywords are skipped.
    */
   public static boolean matchesKeyword(String text) {
      if (text == null) {
         return false;
      } else {
         String lower = text.trim().toLowerCase();
         if (lower.length() == 0) {
            return false;
         } else {
            for (int i = 0; i < lookupStrings.length; ++i) {
               String keyword = lookupStrings[i];
               if (keyword != null) {
                  String trimmed = keyword.trim().toLowerCase();
                  if (trimmed.length() != 0 && lower.indexOf(trimmed) != -1) {
                     return true;
                  }
               }
            }

            return false;
         }
      }
   }

   /**
    * Resolves the item's templateId through GameAssets.findSpriteByMark. A null item, a missing
    * info or title, or any exception gives null, which processQueue treats as no match.
    */
   private static String lookupTitle(GameItem item) {
      try {
         if (item == null) {
            return null;
         } else {
            ItemInfo4 info = GameAssets.findSpriteByMark(item.templateId);
            if (info != null && info.title != null) {
               return info.title;
            } else {
               return null;
            }
         }
      } catch (Exception e) {
         return null;
      }
   }

   static {
      // Runs before the later static block that calls cinitclone, because static initializers run
      // in the order they are written.
      Static.regClass(25);
   }

   private static String[] decodeBuffer;
   public static String[] lookupStrings;

   public static void clears() {
   }

   /**
    * Decodes 76 entries into decodeBuffer, then builds the 81-entry keyword array. Slots 0 to 29
    * copy entries 0 to 29, slots 30 to 33 repeat entries 1, 2, 4 and 0, slots 34 to 60 copy
    * entries 30 to 56, slot 61 repeats entry 3, and slots 62 to 80 copy entries 57 to 75.
    */
   public static void cinitclone() {
      decodeBuffer = new String[76];
      decodeStrings(
            "",
            5030, decodeBuffer, 0);
      "".toCharArray()[8] ^= 19172;
      int seed = 0x3F421BAC;

      String[] strings = new String[81];
      strings[0] = decodeBuffer[1 - 1];
      strings[1] = decodeBuffer[2 - 1];
      strings[2] = decodeBuffer[3 - 1];
      strings[3] = decodeBuffer[4 - 1];
      strings[4] = decodeBuffer[5 - 1];
      strings[5] = decodeBuffer[6 - 1];
      strings[6] = decodeBuffer[7 - 1];
      strings[7] = decodeBuffer[8 - 1];
      strings[8] = decodeBuffer[9 - 1];
      strings[9] = decodeBuffer[10 - 1];
      strings[10] = decodeBuffer[11 - 1];
      strings[11] = decodeBuffer[12 - 1];
      strings[12] = decodeBuffer[13 - 1];
      strings[13] = decodeBuffer[14 - 1];
      strings[14] = decodeBuffer[15 - 1];
      strings[15] = decodeBuffer[16 - 1];
      strings[16] = decodeBuffer[17 - 1];
      strings[17] = decodeBuffer[18 - 1];
      strings[18] = decodeBuffer[19 - 1];
      strings[19] = decodeBuffer[20 - 1];
      strings[20] = decodeBuffer[21 - 1];
      strings[21] = decodeBuffer[22 - 1];
      strings[22] = decodeBuffer[23 - 1];
      strings[23] = decodeBuffer[24 - 1];
      strings[24] = decodeBuffer[25 - 1];
      strings[25] = decodeBuffer[26 - 1];
      strings[26] = decodeBuffer[27 - 1];
      strings[27] = decodeBuffer[28 - 1];
      strings[28] = decodeBuffer[29 - 1];
      strings[29] = decodeBuffer[30 - 1];
      strings[30] = decodeBuffer[1];
      strings[31] = decodeBuffer[2];
      strings[32] = decodeBuffer[4];
      strings[33] = decodeBuffer[0];
      strings[34] = decodeBuffer[30];
      strings[35] = decodeBuffer[31];
      strings[36] = decodeBuffer[32];
      strings[37] = decodeBuffer[33];
      strings[38] = decodeBuffer[34];
      strings[39] = decodeBuffer[35];
      strings[40] = decodeBuffer[36];
      strings[41] = decodeBuffer[37];
      strings[42] = decodeBuffer[38];
      strings[43] = decodeBuffer[39];
      strings[44] = decodeBuffer[40];
      strings[45] = decodeBuffer[41];
      strings[46] = decodeBuffer[42];
      strings[47] = decodeBuffer[43];
      strings[48] = decodeBuffer[44];
      strings[49] = decodeBuffer[45];
      strings[50] = decodeBuffer[46];
      strings[51] = decodeBuffer[47];
      strings[52] = decodeBuffer[48];
      strings[53] = decodeBuffer[49];
      strings[54] = decodeBuffer[50];
      strings[55] = decodeBuffer[51];
      strings[56] = decodeBuffer[52];
      strings[57] = decodeBuffer[53];
      strings[58] = decodeBuffer[54];
      strings[59] = decodeBuffer[55];
      strings[60] = decodeBuffer[56];
      strings[61] = decodeBuffer[3];
      strings[62] = decodeBuffer[57];
      strings[63] = decodeBuffer[58];
      strings[64] = decodeBuffer[59];
      strings[65] = decodeBuffer[60];
      strings[66] = decodeBuffer[61];
      strings[67] = decodeBuffer[62];
      strings[68] = decodeBuffer[63];
      strings[69] = decodeBuffer[64];
      strings[70] = decodeBuffer[65];
      strings[71] = decodeBuffer[66];
      strings[72] = decodeBuffer[67];
      strings[73] = decodeBuffer[68];
      strings[74] = decodeBuffer[69];
      strings[75] = decodeBuffer[70];
      strings[76] = decodeBuffer[71];
      strings[77] = decodeBuffer[72];
      strings[78] = decodeBuffer[73];
      strings[79] = decodeBuffer[74];
      strings[80] = decodeBuffer[75];
      // The array is published only after every slot is filled, so readers of lookupStrings see
      // either null or the complete table.
      lookupStrings = strings;

      started = false;
   }

   // XOR-decodes length-prefixed strings from s into out, starting at offset
   private static void decodeStrings(String s, int key, String[] out, int offset) {
      // Each char is XORed with key and with one of seven constants chosen by its position modulo
      // 7, and all chars are decoded before any splitting begins.
      char[] c = s.toCharArray();
      int n;
      for (int i = 0; i < c.length; i++) {
         switch (i % 7) {
            case 0:
               n = 2375;
               break;
            case 1:
               n = 5250;
               break;
            case 2:
               n = 10035;
               break;
            case 3:
               n = 40040;
               break;
            case 4:
               n = 65410;
               break;
            case 5:
               n = 56936;
               break;
            default:
               n = 53906;
               break;
         }
         c[i] = (char) (c[i] ^ key ^ n);
      }

      // Reads records made of one length char r followed by r chars, and stores each record as an
      // interned String starting at out[offset]. For example, decoded chars {2,'a','b',1,'c'} give
      // "ab" and then "c".
      int q = 0;
      int p = offset;
      while (q < c.length) {
         int r = c[q];
         q++;
         out[p] = new String(c, q, r).intern();
         q += r;
         p++;
      }
   }

   static {
      cinitclone();
   }

}
