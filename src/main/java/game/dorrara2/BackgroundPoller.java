/*
 * Offers a menu toggle that steps a shared mode index through `labels`, and in mode 1 runs a
 * background thread that periodically sends a packet for each qualifying item. `createMenu` builds
 * a one-entry Vector whose label is `prefix` plus the current label, with a fresh poller as its
 * command. `execute` advances the index, rebuilds the menu with `frameCount` preserved, and starts
 * the thread only on entering mode 1. `run` reads the same static `currentIndex`, so switching
 * back to 0 ends the loop at its next check.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class BackgroundPoller extends Thread implements Command2 {

   /**
    * Shared by the menu and the thread: 0 means off and 1 enables the item loop; with two labels
    * these are the only values reached.
    */
   public static int currentIndex;
   private static String[] labels;
   private static String prefix;
   private static String[] strings;

   public static Vector createMenu() {
      Vector menu = new Vector();
      // A new poller is made on each menu build, so every menu entry carries a thread object that
      // has not been started yet.
      Element item = new Element(new StringBuilder(prefix).append(labels[currentIndex]).toString(), new BackgroundPoller());
      menu.addElement(item);
      return menu;
   }

   public final void execute() {
      // `frameCount` is saved here and written back after the menu rebuild, so the rebuild leaves
      // its value as it was.
      int savedFrame = Game.view.frameCount;
      currentIndex += 1;
      // Wraps at `labels.length`, so with two labels the index goes 0, 1, 0.
      if(currentIndex >= labels.length) {
         currentIndex = 0;
      }

      new GameMenu(1).execute();
      Game.view.frameCount = savedFrame;
      Game.view.relayout();
      // The thread starts only when mode 1 is entered; other transitions rely on `run` seeing the
      // new index.
      if(currentIndex == 1) {
         this.start();
      }
   }

   /**
    * Any exception, including an interrupt, is swallowed, and the caller continues at once.
    */
   public static void sleepQuietly(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception e) {
      }
   }

   public final void run() {
      // The condition is re-read only after each 30-second sleep, so turning the mode off takes
      // effect up to 30 seconds plus sending time later.
      while(currentIndex != 0 && currentIndex < labels.length) {
         switch(currentIndex) {
         case 1:
            // Does nothing while `levelId` is 0, 70, 103 or 73, or while any of the listed screens
            // is current; it acts only when the current screen is `Game.display`.
            if(MapLoader.levelId != 0 && MapLoader.levelId != 70
                  && MapLoader.levelId != 103 && MapLoader.levelId != 73
                  && Game.currentScreen != ScrollableListScreen.getInstance() && Game.currentScreen != Game.secondaryScreen
                  && Game.currentScreen != TrailEffect2.getInstance() && Game.currentScreen != ItemMenuScreen.getInstance()
                  && Game.currentScreen == Game.display) {
               // Walks the list from its end; each record with a code from 159 to 226 inclusive
               // and a positive count gets one packet of its code and 0, spaced 400 ms apart, so
               // three matches take about 1.2 s.
               for(int i = GameCanvas.activeSprites2.size() - 1; i >= 0; i--) {
                  ItemRecord record = (ItemRecord)GameCanvas.activeSprites2.elementAt(i);
                  if(record.code >= 159 && record.code <= 226 && record.count > 0) {
                     PacketSender.getInstance().sendShortByteC((int)record.code, (byte)0);
                     sleepQuietly(400L);
                  }
               }
            }
            break;
         default:
            break;
         }

         try {
            Thread.sleep(30000L);
         } catch (Exception e) {
         }
      }
   }

   /**
    * Decodes three strings: the first becomes `prefix` and the next two become `labels`; the mode
    * starts at 0.
    */
   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 10949, strings, 0);
      "".toCharArray()[12] ^= 9772;
      int mixed = 0xb8 << 16 | 0x1863;
      prefix = strings[0];
      currentIndex = 0;
      String[] names = new String[2];
      names[0] = strings[1];
      names[1] = strings[2];
      labels = names;
   }

   /**
    * Returns `value` for 1 to 5 and 0 for anything else, so 7 gives 0.
    */
   private static int transformProgressByte(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }

   /**
    * XORs each char with `key` XOR a mask picked by position mod 7, then splits the result into
    * entries stored from `target[offset]` on, so `target` must have a slot for every entry.
    */
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 42819;
            break;
         case 1:
            mask = 65003;
            break;
         case 2:
            mask = 56318;
            break;
         case 3:
            mask = 63595;
            break;
         case 4:
            mask = 35486;
            break;
         case 5:
            mask = 42853;
            break;
         default:
            mask = 49642;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      // Each entry is a length char followed by that many chars.
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void clears() {
   }

   static {
      // Registers under id 16, then fills the static fields so they are set before `createMenu` or
      // `execute` can read them.
      Static.regClass(16);
      cinitclone();
   }
}
