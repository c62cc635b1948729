/*
 * Runs an optional background loop and builds the menu that controls it. titleIndex and paused are
 * shared between the menu actions and the worker thread. A menu press either cycles titleIndex
 * between its two titles or flips paused. While titleIndex is 1, the current worker polls game
 * state and sends packets. Each TaskThread acts on its mode when chosen from the menu, and mode 0
 * does nothing there. A worker's loop ends at its next check once worker points to another thread.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class TaskThread extends Thread implements MenuAction {
   private int mode;
   public static int titleIndex;
   public static boolean paused;
   private static Thread worker;
   private static String[] titles;
   private static String[] labels;
   private static String[] strings;

   static {
      Static.regClass(97);
      cinitclone();
   }

   public TaskThread(int mode) {
      super();
      this.mode = mode;
   }

   /**
    * Sets titleIndex to 1 and starts a mode-0 worker unless titleIndex is already 1. Exceptions
    * from starting are swallowed.
    */
   public static synchronized void startOnce() {
      try {
         if (titleIndex == 302 - 301) {
            return;
         }

         titleIndex = 0x71 ^ 0x70;
         (worker = new TaskThread(0x39a ^ 0x39a)).start();
      } catch (Exception e) {
      }
   }

   /**
    * Setting titleIndex to 0 makes any running worker leave its loop after its current sleep.
    */
   public static void reset() {
      titleIndex = 419 - 374 ^ 0x2d;
   }

   private static Vector buildItems() {
      Vector items;
      (items = new Vector()).addElement(new SceneElement(strings[1256 - 572 ^ 1154 - 470] + titles[titleIndex], new TaskThread(0x325 ^ 0x327)));
      items.addElement(new SceneElement(strings[0x244 ^ 0x11d ^ 1425 - 569] + labels[paused ? 421 - 420 : 0x1c7 ^ 0x1c7], new TaskThread(69 - 66)));
      return items;
   }

   private static void updateState(int selection) {
      // Replaces the shared menu's items, passing 3, and restores the highlighted row.
      Game.menu.setItems(buildItems(), 248 - 245);
      Game.menu.selected = selection;
   }

   public static Vector buildSingleMenu() {
      Vector items;
      (items = new Vector()).addElement(new SceneElement(strings[511 - 176 ^ 0x85 ^ 1095 - 639] + titles[titleIndex], new TaskThread(0x228 ^ 0x229)));
      return items;
   }

   public final void perform() {
      switch (this.mode) {
         case 1:
            updateState(0x3cb ^ 0x3cb);
            return;
         case 2:
            // titleIndex steps by one and wraps to 0 past the last title, so with two titles it
            // alternates 0, 1, 0.
            if ((titleIndex += 307 - 112 ^ 0xc2) >= titles.length) {
               titleIndex = 0x35c ^ 0x35c;
            }

            // On reaching 1, this instance becomes the worker and starts. The previous worker's
            // loop then exits because worker no longer equals it.
            if (titleIndex == (498 - 99 ^ 0x18e)) {
               (worker = this).start();
            }

            updateState(483 - 290 ^ 0xc1);
            return;
         case 3:
            // Toggles paused, deletes everything in SaveStore, and rebuilds the menu with the
            // second row selected.
            paused = !paused ? 391 - 390 != 0 : (0x121 ^ 0x121) != 0;
            SaveStore.deleteAll();
            updateState(0x20d ^ 0x20c);
         default:
      }
   }

   public static void sleepMillis(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception e) {
      }
   }

   // Polls every five seconds while mode 1 is selected and no later worker has started.
   public final void run() {
      while (worker == this && titleIndex != 0 && titleIndex < titles.length) {
         switch (titleIndex) {
            case 1:
               // Work runs only on maps other than 0, 70, 103 and 73, and only while the game
               // display itself is the active screen.
               if (MapLoader.mapId != 0
                  && MapLoader.mapId != (0x368 ^ 0x32e)
                  && MapLoader.mapId != (617 - 280 ^ 0x136)
                  && MapLoader.mapId != 514 - 441
                  && Game.activeScreen != ScrollMenu.getInstance()
                  && Game.activeScreen != Game.pendingScreen
                  && Game.activeScreen != SparkTrail.getInstance()
                  && Game.activeScreen != ItemShopScreen.getInstance()
                  && Game.activeScreen == Game.display) {
                  sleepMillis(10L);
                  if (!paused && Game.display.player.getTimeLeft().equals("")) {
                     // The active screen is checked again because it may change during the sleep.
                     // When spawnCount exceeds 500 and mapData[35] is below 2, it sends byte 126.
                     // When mapData[35] is positive, it switches the display to mode 35. Each step
                     // then waits half a second.
                     if (Game.activeScreen == Game.display
                        && Game.display.player.spawnCount > (455 - 261 ^ 0x136)
                        && Game.display.player.mapData[362 - 33 ^ 0x16a] < (0x3d1 ^ 0x3d3)) {
                        PacketSender.getInstance().sendByteFlush(557 - 431);
                        sleepMillis(500L);
                     }

                     if (Game.activeScreen == Game.display
                        && Game.display.player.mapData[462 - 451 ^ 0x28] > 0
                        && Game.display.player.getTimeLeft().equals("")) {
                        Game.display.setMode(721 - 686);
                        sleepMillis(500L);
                     }
                  }

                  // While paused, it sends the level of the first pending entry whose nickname
                  // contains the decoded marker string. If no entry matches, it sends 0 instead.
                  if (paused && Game.display.player.getTimeLeft().equals("")) {
                     int size = MapCanvas.pendingQueue.size();
                     int sent = 651 - 373 ^ 0x116;

                     for (int i = 0x15f ^ 0x15f; i < size; ++i) {
                        TemplateEntry entry = (TemplateEntry)MapCanvas.pendingQueue.elementAt(i);
                        CharacterData data;
                        if ((data = GameResources.findEntryByCode(entry.code)) != null && data.nickname != null && data.nickname.indexOf(strings[1499 - 824 - (620 - 357) ^ 1051 - 636]) != 813 - 814) {
                           PacketSender.getInstance().sendShortOnly((int)entry.level);
                           sent = 0x10a ^ 0x10b;
                           break;
                        }
                     }

                     if (sent == 0) {
                        PacketSender.getInstance().sendByteFlush(54 - 11 ^ 0x2b);
                     }
                  }
               }
               break;
            default:
               break;
         }

         try {
            Thread.sleep(5000L);
         } catch (Exception e) {
         }
      }
   }

   public static void cinitclone() {
      strings = new String[659 - 470 ^ 0x159 ^ 544 - 52];
      decodeStrings("", 515 - 367 ^ 35779 - 268, strings, (0x39 ^ 0x154) - (643 - 407 ^ 0x181));
      "".toCharArray()[739 - 728] ^= 25147 - 155;
      int mask = (20150 - 159 ^ 0x15) << (0x197 ^ 0x187) | 9153 - 328 ^ 0x1e0;
      // Starts with titleIndex 0 and not paused. titles and labels each take two entries from the
      // decoded table and are indexed by titleIndex and paused.
      titleIndex = 337 - 337;
      paused = (0x7f ^ 0x7f) != 0;
      String[] names = new String[498 - 363 ^ 0x85];
      names[823 - 823] = strings[(5 ^ 0x190) - (0x382 ^ 0x3c8) ^ (0x29d ^ 0x3d2)];
      names[0x311 ^ 0x310] = strings[0x3a8 ^ 0x38b ^ (506 - 213 ^ 0x103)];
      titles = names;
      names = new String[0x190 ^ 0x192];
      names[35 - 35] = strings[1107 - 203 - (525 - 215 ^ 0x9a) ^ (305 - 128 ^ 0x16b)];
      names[610 - 609] = strings[(698 - 127 ^ 0x6e) - (464 - 303 ^ 0xf) ^ 1252 - 836];
      labels = names;
   }

   private static int mapIndex(int val) {
      switch (val) {
         case 1:
            return 452 - 451;
         case 2:
            return 246 - 244;
         case 3:
            return 630 - 627;
         case 4:
            return 554 - 550;
         case 5:
            return 573 - 388 ^ 0xbc;
         default:
            return 0x369 ^ 0x369;
      }
   }

   // XOR-decodes the data, then splits it into length-prefixed strings.
   private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
      // Characters are XORed with the seed and a key that repeats every seven positions. The
      // output is a run of length-prefixed strings stored from offset onward.
      char[] data = encoded.toCharArray();

      for (int i = 81 - 81; i < data.length; i++) {
         int key;
         switch (i % (0x29 ^ 0x2e)) {
            case 0:
               key = 37570 - 206 ^ 0xfd;
               break;
            case 1:
               key = 0x33 ^ 0x9a6b;
               break;
            case 2:
               key = 0x38d ^ 0x630;
               break;
            case 3:
               key = 6944 - 407;
               break;
            case 4:
               key = 0x26a ^ 0xa2e1;
               break;
            case 5:
               key = 0x36a ^ 0xdffa;
               break;
            default:
               key = 62975 - 447 ^ 0xb1;
         }

         data[i] = (char)(data[i] ^ seed ^ key);
      }

      int idx = 0x3d6 ^ 0x3d6;

      for (int slot = offset; idx < data.length; slot++) {
         int len = data[idx++];
         target[slot] = new String(data, idx, len).intern();
         idx += len;
      }
   }

   public static void clears() {
   }
}
