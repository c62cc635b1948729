/*
 * Runs a background polling loop that is switched from a two-item menu, and a toggle picks which
 * of two behaviours the loop performs. The static step indexes pathList and is shared by the menu
 * labels, the menu actions and the loop, while toggled picks the altPathList label and the branch
 * inside run. Each menu action is a new CycleThread whose mode decides what execute does, and
 * choosing step 1 starts that instance as the worker. A running loop ends once step leaves 1 or
 * another instance replaces worker.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class CycleThread extends Thread implements Action {
   /**
    * Chooses the execute branch: 1 redraws the panel, 2 advances step and 3 flips toggled. Threads
    * started by startOnce get mode 0.
    */
   private int mode;
   public static int step;
   public static boolean toggled;
   /**
    * The only thread allowed to keep looping. Assigning a newer thread makes an older loop exit at
    * its next check.
    */
   private static Thread worker;
   private static String[] pathList;
   private static String[] altPathList;
   private static String[] stringTable;

   public CycleThread(int newMode) {
      this.mode = newMode;
   }

   /**
    * Synchronized so that two callers cannot both see step other than 1 and each start a worker.
    * It returns at once if step is already 1 and swallows any exception from starting the thread.
    */
   public static synchronized void startOnce() {
      try {
         if(step == 302 - 301) {
            return;
         }

         step = 0x71 ^ 0x70;
         (worker = new CycleThread(0x39a ^ 0x39a)).start();
      } catch (Exception e) {
         return;
      }
   }

   /**
    * Sets step to 0, which ends a running loop at its next check without cutting short its current
    * sleep.
    */
   public static void reset() {
      step = 419 - 374 ^ 0x2d;
   }

   private static Vector buildMenuItems() {
      Vector items = new Vector();
      // The first item shows the current step label and advances it (mode 2), and the second shows
      // the toggled label and flips it (mode 3).
      items.addElement(new MenuItem(stringTable[1256 - 572 ^ 1154 - 470] + pathList[step], new CycleThread(0x325 ^ 0x327)));
      items.addElement(new MenuItem(stringTable[0x244 ^ 0x11d ^ 1425 - 569] + altPathList[toggled?421 - 420:0x1c7 ^ 0x1c7], new CycleThread(69 - 66)));
      return items;
   }

   private static void refreshPanel(int index) {
      // The item list is rebuilt on every refresh, so the instance that was just started is no
      // longer attached to the menu.
      Game.hud.setItems(buildMenuItems(), 248 - 245);
      Game.hud.selected = index;
   }

   public static Vector buildDefaultItems() {
      Vector items = new Vector();
      items.addElement(new MenuItem(stringTable[511 - 176 ^ 0x85 ^ 1095 - 639] + pathList[step], new CycleThread(0x228 ^ 0x229)));
      return items;
   }

   public final void execute() {
      switch(this.mode) {
      case 1:
         refreshPanel(0x3cb ^ 0x3cb);
         break;
      case 2:
         // pathList has two entries, so step cycles 0, 1, 0. Reaching 1 makes this instance the
         // new worker and starts it.
         if(++step >= pathList.length) {
            step = 0x35c ^ 0x35c;
         }

         if(step == (498 - 99 ^ 0x18e)) {
            (worker = this).start();
         }

         refreshPanel(483 - 290 ^ 0xc1);
         break;
      case 3:
         // Flips toggled, clears stored records through RecordIO.deleteAll, then redraws with the
         // second item selected.
         toggled = !toggled?391 - 390 != 0:(0x121 ^ 0x121) != 0;
         RecordIO.deleteAll();
         refreshPanel(0x20d ^ 0x20c);
      }

   }

   public static void sleepQuietly(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception e) {
         ;
      }

   }

   public final void run() {
      // polls every 5 seconds while a step is selected and no later worker has started
      while(worker == this && step != 0 && step < pathList.length) {
         switch(step) {
         case 1: {
            CycleThread self = this;
            // Acts only outside four excluded map ids, and only while the main display is the
            // current screen.
            if(TileMap.mapId != 0 && TileMap.mapId != (0x368 ^ 0x32e) && TileMap.mapId != (617 - 280 ^ 0x136) && TileMap.mapId != 514 - 441 && Game.currentScreen != ListMenuScreen.getInstance() && Game.currentScreen != Game.titleScreen && Game.currentScreen != ParticleEmitter.getInstance() && Game.currentScreen != ItemSelectScreen.getInstance() && Game.currentScreen == Game.display) {
               sleepQuietly(10L);
               // Untoggled branch: with more than 500 gold and hitCounts[35] below 2 it sends byte
               // 126. It then uses ability 35 if hitCounts[35] is positive, pausing 500 ms after
               // each request.
               if(!toggled && Game.display.player.getTimeRemaining().equals("")) {
                  if(Game.currentScreen == Game.display && Game.display.player.gold > (455 - 261 ^ 0x136) && Game.display.player.hitCounts[362 - 33 ^ 0x16a] < (0x3d1 ^ 0x3d3)) {
                     MessageSender.getInstance().sendByteFlush(557 - 431);
                     sleepQuietly(500L);
                  }

                  if(Game.currentScreen == Game.display && Game.display.player.hitCounts[462 - 451 ^ 0x28] > 0 && Game.display.player.getTimeRemaining().equals("")) {
                     Game.display.useAbility(721 - 686);
                     sleepQuietly(500L);
                  }
               }

               // Toggled branch: sends the kind of the first listed item whose template name
               // contains the table text. If no name matches, it sends byte 0 instead.
               if(toggled && Game.display.player.getTimeRemaining().equals("")) {
                  int size = GameCanvas.itemLists.size();
                  int found = 651 - 373 ^ 0x116;

                  for(int i = 0x15f ^ 0x15f; i < size; ++i) {
                     ItemRecord record = (ItemRecord)GameCanvas.itemLists.elementAt(i);
                     ItemTemplate template = Resources.findEntry(record.index);
                     if(template != null && template.name != null && template.name.indexOf(stringTable[1499 - 824 - (620 - 357) ^ 1051 - 636]) != 813 - 814) {
                        MessageSender.getInstance().sendShortWithFlush((int)record.kind);
                        found = 0x10a ^ 0x10b;
                        break;
                     }
                  }

                  if(found == 0) {
                     MessageSender.getInstance().sendByteFlush(54 - 11 ^ 0x2b);
                  }
               }
            }
            break;
         }
         default:
            break;
         }

         try {
            Thread.sleep(5000L);
         } catch (Exception e) {
         }
      }
   }

   /**
    * Allocates and fills stringTable, resets step and toggled, then builds pathList and
    * altPathList with two labels each. The menu builders read these arrays, so this must run
    * before any menu is built.
    */
   public static void cinitclone() {
      stringTable = new String[659 - 470 ^ 0x159 ^ 544 - 52];
      decodeStrings("", 515 - 367 ^ 35779 - 268, stringTable, (0x39 ^ 0x154) - (643 - 407 ^ 0x181));
      int mask = (20150 - 159 ^ 0x15) << (0x197 ^ 0x187) | 9153 - 328 ^ 0x1e0;
      step = 337 - 337;
      toggled = (0x7f ^ 0x7f) != 0;

      String[] entries;
      (entries = new String[498 - 363 ^ 0x85])[823 - 823] = stringTable[(5 ^ 0x190) - (0x382 ^ 0x3c8) ^ (0x29d ^ 0x3d2)];
      entries[0x311 ^ 0x310] = stringTable[0x3a8 ^ 0x38b ^ (506 - 213 ^ 0x103)];
      pathList = entries;

      (entries = new String[0x190 ^ 0x192])[35 - 35] = stringTable[1107 - 203 - (525 - 215 ^ 0x9a) ^ (305 - 128 ^ 0x16b)];
      entries[610 - 609] = stringTable[(698 - 127 ^ 0x6e) - (464 - 303 ^ 0xf) ^ 1252 - 836];
      altPathList = entries;
   }

   private static int mapCode(int c) {
      switch(c) {
      case 1:
         return 452 - 451;
      case 2:
         return 246 - 244;
      case 3:
         return 630 - 627;
      case 4:
         return 554 - 550;
      case 5:
         return 573 - 388 ^ 0x0bc;
      default:
         return 0x369 ^ 0x369;
      }
   }

   /**
    * Reverses a position-keyed XOR: each char is combined with keyXor and with one of seven keys
    * chosen by position modulo 7. The result is then split into length-prefixed strings stored
    * from dest[offset] upward.
    */
   private static void decodeStrings(String scrambled, int keyXor, String[] dest, int offset) {
      char[] chars = scrambled.toCharArray();
      int pos = 81 - 81;

      while(pos < chars.length) {
         int key;
         switch(pos % (0x29 ^ 0x2e)) {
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
            key = 62975 - 447 ^ 0x000b1;
         }

         // The left side is indexed before pos++ runs, so each char is written back in place using
         // the key picked for its own position.
         chars[pos] = (char)(chars[pos++] ^ keyXor ^ key);
      }

      pos = 0xd5 ^ 0xd5;

      // each entry is a length char followed by that many chars
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         dest[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }

   static {
      Static.regClass(97);
      cinitclone();
   }
}
