/*
 * Runs an auto-return feature: it records the player's current map and tile as a target, and while
 * state is 1 a background thread keeps moving the player back to that tile. The static state picks
 * the menu label from labels. Menu items built by buildMainMenu and buildStatusMenu carry
 * MapController instances whose mode chooses what execute does: 1 opens the status menu, 2 toggles
 * state and 3 re-records the target. Mode 0 instances are worker threads started by startThread;
 * run loops until state leaves 1 and then clears the shared worker reference.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class MapController extends Thread implements Action {

   public static String[] labels;
   private static String[] strings;
   private final int mode;
   /**
    * Written from menu code and read by the worker on every pass, hence volatile; it indexes
    * labels, so it must stay 0 or 1.
    */
   public static volatile int state;
   /**
    * Set true once updateTarget records a target; only cinitclone sets it back to false.
    */
   private static volatile boolean active;
   private static volatile MapController worker;
   /**
    * Target tile coordinates, which are the player's pixel coordinates shifted right by 4;
    * targetMapId starts at -1 until a target is recorded.
    */
   public static int toX;
   public static int toY;
   public static int targetMapId;

   static {
      Static.regClass(249);
      cinitclone();
   }


   public MapController() {
      this(1);
   }

   public MapController(int mode) {
      this.mode = mode;
   }

   public static String getLabel() {
      // A state outside 0 to 1 would throw ArrayIndexOutOfBoundsException here.
      return strings[0] + labels[state];
   }

   public static synchronized void startWorker() {
      try {
         // 66 ^ 67 is 1, so a call while already on does nothing; 21 ^ 20 below is also 1.
         if(state == (66 ^ 67)) {
            return;
         }

         // Without a recorded target, one is captured now; if that fails (no display or player, or
         // map 103) the feature stays off.
         if(!active && !updateTarget()) {
            return;
         }

         state = 21 ^ 20;
         startThread();
      } catch (Exception e) {
         ;
      }

   }

   public static void resetState() {
      state = 0;
   }

   /**
    * Index 0 highlights the toggle item and 1 highlights the target item, matching the order
    * buildStatusMenu adds them.
    */
   public static void sendStatus(int index) {
      Game.hud.setItems(buildStatusMenu(), 3);
      Game.hud.selected = index;
   }

   public static Vector buildMainMenu() {
      Vector menu = new Vector<>();
      menu.addElement(new MenuItem(getLabel(), new MapController(1)));
      return menu;
   }

   public static Vector buildStatusMenu() {
      Vector menu = new Vector<>();
      menu.addElement(new MenuItem(getLabel(), new MapController(2)));
      String text = strings[1];
      // While a target exists, the second item shows map id and tile coordinates instead of the
      // default text.
      if(active) {
         text = strings[2] + targetMapId + strings[3] + toX + strings[4] + toY;
      }

      menu.addElement(new MenuItem(text, new MapController(3)));
      return menu;
   }

   public final void execute() {
      try {
         switch(this.mode) {
         case 1:
            // 343 ^ 340 is 3, the same value sendStatus passes to setItems.
            Game.hud.setItems(buildStatusMenu(), 343 ^ 340);
            return;
         case 2:
            // Wrapping at labels.length, which is 2, flips state between 0 and 1.
            state = state + 1;
            if(state >= labels.length) {
               state = 0;
            }

            if(state == 1) {
               if(!active && !updateTarget()) {
                  state = 0;
                  Game.showMessage(strings[5]);
                  // Subtraction binds tighter than XOR, so this is 9 ^ 9, which is 0, and the
                  // toggle item stays selected.
                  sendStatus(491 - 482 ^ 9);
                  return;
               } else {
                  // startThread returns at once if a live worker exists, so repeated toggles never
                  // start a second thread.
                  startThread();
                  Game.showMessage(strings[6]);
               }
            } else {
               Game.showMessage(strings[7]);
            }

            sendStatus(0);
            return;
         case 3:
            // Mode 3 overwrites any earlier target with the player's present position.
            if(updateTarget()) {
               Game.showMessage(strings[8] + targetMapId + strings[3] + toX + strings[4] + toY);
            } else {
               Game.showMessage(strings[9]);
            }

            sendStatus(1);
            break;
         default:
            return;
         }

      } catch (Exception e) {
         ;
      }
   }

   private static synchronized void startThread() {
      try {
         // Synchronized together with clearWorker, so this check-then-create and the reset there
         // cannot interleave.
         if(worker != null && worker.isAlive()) {
            return;
         }

         worker = new MapController(0);
         worker.start();
      } catch (Exception e) {
         ;
      }

   }

   private static synchronized void clearWorker(MapController thread) {
      // Clears the reference only if it still points at the finishing thread, so a worker started
      // later is not forgotten.
      if(worker == thread) {
         worker = null;
      }

   }

   public static boolean updateTarget() {
      try {
         if(Game.display != null && Game.display.player != null) {
            short mapId = Game.display.attackMode2;
            if(mapId == 103) {
               return false;
            } else {
               // 200 - 196 is 4, so pixels become tiles by dividing by 16: idX 328 gives toX 20.
               toX = Game.display.player.idX >> 200 - 196;
               toY = Game.display.player.idY >> 4;
               targetMapId = mapId;
               // 344 ^ 345 is 1, so this sets active to true.
               active = (344 ^ 345) != 0;
               return true;
            }
         } else {
            return false;
         }
      } catch (Exception e) {
         return false;
      }
   }

   private static void moveToTarget() {
      try {
         if(Game.display != null && Game.display.player != null) {
            // Shifting left by 4 turns the tile back into a pixel coordinate at the tile's corner:
            // toX 20 becomes 320.
            Game.display.forceMoveTo(toX << 4, toY << 4);
         }
      } catch (Exception e) {
         ;
      }

   }

   public static void moveTo(int id, int x, int y, int flags) {
      try {
         if(Game.display != null) {
            Game.display.forceMoveTo(x << 4, y << 4);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Manhattan distance: (1,1) to (4,5) gives 3 + 4 = 7.
    */
   public static int distance(int x1, int y1, int x2, int y2) {
      return Math.abs(x2 - x1) + Math.abs(y2 - y1);
   }

   public final void run() {
      // Captures a target if none exists; if that fails, the loop below just waits while active is
      // false.
      if(!active) {
         updateTarget();
      }

      try {
         // Exits once state leaves 1; each pass sleeps 300 ms, or 500 ms while on map 103, so the
         // loop polls instead of spinning.
         while(state == 1) {
            try {
               if(Game.display == null || Game.display.player == null) {
                  Thread.sleep(664 - 364);
                  continue;
               }

               short mapId = Game.display.attackMode2;
               if(mapId == 103) {
                  Thread.sleep(500L);
                  continue;
               }

               if(!active) {
                  Thread.sleep(300L);
                  continue;
               }

               int x = Game.display.player.idX >> 4 + 0;
               int y = Game.display.player.idY >> 19 - 15;
               // Moves only when on the target map and off the target tile; on any other map it
               // just waits.
               if(mapId != targetMapId || x == toX && y == toY) {
                  Thread.sleep(300L);
                  continue;
               }

               moveToTarget();
               Thread.sleep(300L);
               continue;
            } catch (Exception e) {
               ;
            }

            // Reached only after an exception, since every path through the try ends in continue;
            // this sleep keeps a repeating failure from spinning.
            try {
               Thread.sleep(554 - 254);
            } catch (Exception e) {
               ;
            }
         }

         return;
      } catch (Exception e) {
         ;
      } finally {
         // Runs however the loop ends, so startThread can create a fresh worker next time.
         clearWorker(this);
      }

   }

   /**
    * Starts with state 0 and no target; labels takes the last two decoded entries, in order.
    */
   public static void cinitclone() {
      strings = new String[12];
      decodeStrings("",
            56799, strings, 0);
      int i = 0x3dc52ce2;
      state = 0;
      String[] names = new String[2];
      names[0] = strings[10];
      names[1] = strings[11];
      labels = names;
      active = false;
      worker = null;
      toX = 0;
      toY = 0;
      targetMapId = -1;
   }

   private static int indexOrZero(int i) {
      switch(i) {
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

   // Unmasks the data, then reads entries stored as a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         // Each char is XORed with the key and one of seven masks chosen by position mod 7, so the
         // masks repeat every seven chars.
         switch(pos % 7) {
         case 0:
            mask = 14434;
            break;
         case 1:
            mask = 61651;
            break;
         case 2:
            mask = 57824;
            break;
         case 3:
            mask = 39560;
            break;
         case 4:
            mask = 62760;
            break;
         case 5:
            mask = 42507;
            break;
         default:
            mask = 36874;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         // The first char of each entry is its length; entries fill target from offset in the
         // order they appear.
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void clears() {}

}
