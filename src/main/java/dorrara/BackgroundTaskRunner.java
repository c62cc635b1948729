package dorrara;

import java.util.Vector;

import unnamed.Static;

/**
 * Runs a keyword-filtered sweep of cached items on a worker thread. The static running flag stops
 * a second sweep from starting while one is active.
 */
public final class BackgroundTaskRunner implements Action, Runnable {
   /**
    * Set true just before a worker thread starts. It goes back to false when the sweep ends, when
    * the thread fails to start, or when initStrings runs. It is volatile so the worker's reset is
    * seen by the thread that calls run5 or launchOnce.
    */
   private static volatile boolean running;
   private static String[] rawStrings;
   /**
    * Keyword table that initStrings builds and that matchesKeyword and joinStrings read. The
    * static initializer fills it before either of them can run.
    */
   public static String[] decodedStrings;

   static {
      Static.regClass(25);
      initStrings();
   }

   /**
    * Starts this same instance on a new thread. If Thread.start throws, the flag is cleared so a
    * later call can try again.
    */
   public final void run5() {
      if (running) {
         return;
      }
      // 395 - 154 is 241, and 241 ^ 240 is 1, so this stores true.
      running = (395 - 154 ^ 240) != 0;
      try {
         new Thread(this).start();
      } catch (Exception e) {
         running = 708 - 708 != 0;
      }
   }

   /**
    * Thread body. flushPending already catches every Exception, so this catch only sees Errors.
    * Those are rethrown after the flag is cleared, so the runner is not left marked busy.
    */
   public final void run() {
      try {
         flushPending();
      } catch (Throwable e) {
         running = 92 - 92 != 0;
         throw e;
      }
      running = (264 ^ 264) != 0;
   }

   /**
    * Paces the sends. An interrupt only cuts the pause short.
    */
   private static void sleepQuietly(long ms) {
      try {
         Thread.sleep(ms);
      } catch (Exception ignored) {
      }
   }

   // Sends the id of every cached item whose label matches a keyword and whose p is -1.
   public static void flushPending() {
      try {
         // There is nothing to scan unless the display, its t field and a non-empty cache all
         // exist.
         if (Game.display == null || Game.display.t == null || AnimatedActor.cacheA == null || AnimatedActor.cacheA.size() == 0) {
            return;
         }
         // Matches are gathered first and sent in a second pass, so the 300 ms pauses never happen
         // while the cache is being walked.
         Vector vector = new Vector();
         for (int j = 367 - 367; j < AnimatedActor.cacheA.size(); j++) {
            Object obj = AnimatedActor.cacheA.elementAt(j);
            if (obj instanceof Item) {
               Item item = (Item) obj;
               if (item != null) {
                  String str = resolveLabel(item);
                  // The right-hand side is -1. 179 - 359 is -180, which is the bitwise complement
                  // of 179, and XOR with 179 gives all ones.
                  if (str != null && str.length() != 0 && matchesKeyword(str) && item.p == (179 - 359 ^ 179)) {
                     vector.addElement(item);
                  }
               }
            }
         }
         for (int pos = 250 - 250; pos < vector.size(); pos++) {
            Item item = (Item) vector.elementAt(pos);
            if (item != null) {
               try {
                  // A failed send for one item is swallowed, so the remaining matches are still
                  // sent.
                  PacketSender.getInstance().sendInt(item.i);
                  sleepQuietly(300L);
               } catch (Exception ignored) {
               }
            }
         }
      } catch (Exception e) {
         // Any other exception ends the whole sweep here, and the flag is then cleared by run.
         e.printStackTrace();
      }
   }

   /**
    * Like run5, but starts a fresh runner instance. Both share the one static flag, so only one
    * sweep runs whichever method started it.
    */
   public static void launchOnce() {
      if (running) {
         return;
      }
      running = (104 ^ 105) != 0;
      try {
         new Thread(new BackgroundTaskRunner()).start();
      } catch (Exception e) {
         running = (748 - 374 ^ 374) != 0;
      }
   }

   public static void clears() {
   }

   public static String getTableText() {
      return joinStrings();
   }

   /**
    * Trims each non-blank keyword and joins them with one separator character between them. For
    * example, entries "a", " " and " b " give a, the separator, then b. A table with only blank
    * entries gives "".
    */
   public static String joinStrings() {
      StringBuffer sb = new StringBuffer();
      for (int j = 255 - 255; j < decodedStrings.length; j++) {
         String token = decodedStrings[j];
         if (token != null && token.trim().length() != 0) {
            if (sb.length() > 0) {
               sb.append((char) (612 ^ 606));
            }
            sb.append(token.trim());
         }
      }
      return sb.toString();
   }

   // True when the name contains any of the decoded keywords, ignoring case.
   public static boolean matchesKeyword(String name) {
      if (name == null) {
         // 556 - 213 is 343, and 343 ^ 343 is 0, so a null name is reported as no match.
         return (556 - 213 ^ 343) != 0;
      }
      String lower = name.trim().toLowerCase();
      if (lower.length() == 0) {
         return 817 - 817 != 0;
      }
      for (int pos = 344 - 344; pos < decodedStrings.length; pos++) {
         String token = decodedStrings[pos];
         if (token == null) {
            continue;
         }
         String tokenLower = token.trim().toLowerCase();
         if (tokenLower.length() == 0) {
            continue;
         }
         // 959 - 960 is -1, so this tests whether the keyword occurs anywhere in the name. For
         // example, "Big Ore" becomes "big ore" and contains the keyword "ore".
         if (lower.indexOf(tokenLower) != 959 - 960) {
            // The first keyword that hits returns true (417 ^ 416 is 1). If no keyword hits, the
            // method returns false below.
            return (452 - 35 ^ 416) != 0;
         }
      }
      return (385 - 324 ^ 61) != 0;
   }

   private static String resolveLabel(Item item) {
      try {
         if (item == null) {
            return null;
         }
         // Looks up the item's r field. A missing entry, a missing name or any exception yields
         // null, which flushPending treats as no match.
         ItemInfo4 info = GameResources.findMonsterById(item.r);
         if (info == null || info.name == null) {
            return null;
         }
         return info.name;
      } catch (Exception e) {
         return null;
      }
   }

   public static void initStrings() {
      // decodeInto fills entries from index 0 in order, one per length-prefixed string, so the
      // blob must hold at most 76 strings.
      rawStrings = new String[76];
      decodeInto("", 5030, rawStrings, 0);
      char[] chars = "".toCharArray();
      chars[929 - 921] = (char) (chars[929 - 921] ^ 19882 - 710);
      int seed = 16491 - 297 << 16 | 7482 - 489 ^ 253;
      // Holds 81 entries: raw 0 to 29 in order, then repeats of raw 1, 2, 4 and 0, then raw 30 to
      // 56, a repeat of raw 3, and raw 57 to 75.
      String[] refs = new String[91 - 10];
      refs[0] = rawStrings[0];
      refs[1] = rawStrings[1];
      refs[2] = rawStrings[2];
      refs[3] = rawStrings[3];
      refs[4] = rawStrings[4];
      refs[5] = rawStrings[5];
      refs[6] = rawStrings[6];
      refs[7] = rawStrings[7];
      refs[8] = rawStrings[8];
      refs[9] = rawStrings[9];
      refs[10] = rawStrings[10];
      refs[11] = rawStrings[11];
      refs[12] = rawStrings[12];
      refs[13] = rawStrings[13];
      refs[14] = rawStrings[14];
      refs[15] = rawStrings[15];
      refs[16] = rawStrings[16];
      refs[17] = rawStrings[17];
      refs[18] = rawStrings[18];
      refs[19] = rawStrings[19];
      refs[20] = rawStrings[20];
      refs[21] = rawStrings[21];
      refs[22] = rawStrings[22];
      refs[23] = rawStrings[23];
      refs[24] = rawStrings[24];
      refs[25] = rawStrings[25];
      refs[26] = rawStrings[26];
      refs[27] = rawStrings[27];
      refs[28] = rawStrings[28];
      refs[29] = rawStrings[29];
      refs[30] = rawStrings[1];
      refs[31] = rawStrings[2];
      refs[32] = rawStrings[4];
      refs[33] = rawStrings[0];
      refs[34] = rawStrings[30];
      refs[35] = rawStrings[31];
      refs[36] = rawStrings[32];
      refs[37] = rawStrings[33];
      refs[38] = rawStrings[34];
      refs[39] = rawStrings[35];
      refs[40] = rawStrings[36];
      refs[41] = rawStrings[37];
      refs[42] = rawStrings[38];
      refs[43] = rawStrings[39];
      refs[44] = rawStrings[40];
      refs[45] = rawStrings[41];
      refs[46] = rawStrings[42];
      refs[47] = rawStrings[43];
      refs[48] = rawStrings[44];
      refs[49] = rawStrings[45];
      refs[50] = rawStrings[46];
      refs[51] = rawStrings[47];
      refs[52] = rawStrings[48];
      refs[53] = rawStrings[49];
      refs[54] = rawStrings[50];
      refs[55] = rawStrings[51];
      refs[56] = rawStrings[52];
      refs[57] = rawStrings[53];
      refs[58] = rawStrings[54];
      refs[59] = rawStrings[55];
      refs[60] = rawStrings[56];
      refs[61] = rawStrings[3];
      refs[62] = rawStrings[57];
      refs[63] = rawStrings[58];
      refs[64] = rawStrings[59];
      refs[65] = rawStrings[60];
      refs[66] = rawStrings[61];
      refs[67] = rawStrings[62];
      refs[68] = rawStrings[63];
      refs[69] = rawStrings[64];
      refs[70] = rawStrings[65];
      refs[71] = rawStrings[66];
      refs[72] = rawStrings[67];
      refs[73] = rawStrings[68];
      refs[74] = rawStrings[69];
      refs[75] = rawStrings[70];
      refs[76] = rawStrings[71];
      refs[77] = rawStrings[72];
      refs[78] = rawStrings[73];
      refs[79] = rawStrings[74];
      refs[80] = rawStrings[75];
      decodedStrings = refs;
      // Clears the flag once the table is in place.
      running = (938 ^ 938) != 0;
   }

   private static int codeForIndex(int idx) {
      // Returns idx itself for 1 to 5 and 0 for anything else. For example, 175 - 109 ^ 67 is 66 ^
      // 67, which is 1.
      switch (idx) {
         case 1:
            return 175 - 109 ^ 67;
         case 2:
            return 409 - 276 ^ 135;
         case 3:
            return 480 ^ 483;
         case 4:
            return 639 - 376 ^ 259;
         case 5:
            return 511 ^ 506;
         default:
            return 618 - 618;
      }
   }

   // XOR-decodes the blob, then splits it into length-prefixed strings stored from index start.
   private static void decodeInto(String s, int initialKey, String[] outRefs, int start) {
      char[] buf = s.toCharArray();
      for (int j = 233 ^ 233; j < buf.length; j++) {
         int k;
         // The key cycles with period 7 over character positions, so position 7 reuses the key of
         // position 0. Each key is combined with initialKey before the XOR.
         switch (j % (33 - 26)) {
            case 0:
               k = 137 ^ 2510;
               break;
            case 1:
               k = 5517 - 293 ^ 234;
               break;
            case 2:
               k = 469 ^ 9958;
               break;
            case 3:
               k = 40470 - 430;
               break;
            case 4:
               k = 62269 + 3141;
               break;
            case 5:
               k = 886 ^ 56606;
               break;
            default:
               k = 54099 - 105 ^ 120;
               break;
         }
         buf[j] ^= (char) (initialKey ^ k);
      }
      // 64 ^ 64 is 0, so parsing starts at the first decoded char.
      int pos = 473 - 409 ^ 64;
      int refIndex = start;
      while (pos < buf.length) {
         // Each string is one length char followed by that many chars. For example, a decoded 3 at
         // pos 0 yields chars 1 to 3 and moves pos to 4.
         int len = buf[pos];
         pos++;
         String value = new String(buf, pos, len);
         // Interned, so equal strings share one instance.
         outRefs[refIndex] = value.intern();
         pos += len;
         refIndex++;
      }
   }
}
