/*
 * Keeps the player returning to a saved map tile: updatePosition stores the player's current tile
 * and the display's boundsMinX into static fields, and while state is 1 a background thread of
 * this same class keeps calling setTargetPoint toward that tile whenever the player is on the
 * saved floor but elsewhere. Instances also serve as menu actions: mode 1 shows the status menu,
 * mode 2 cycles state and starts or stops walking, mode 3 saves the current position again, and
 * mode 0 is the walker thread itself. All shared values are static, so every instance and the
 * thread see the same state, target and flags.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MapController extends Thread implements Action {
   /**
    * Selects what run2 does for 1, 2 or 3; any other value, including the walker's 0, makes run2
    * do nothing.
    */
   private final int mode;
   /**
    * 1 means walking is on and the walker loop runs only while it equals 1; volatile so the thread
    * sees writes from stopWalking and run2.
    */
   public static volatile int state;
   /**
    * Names indexed by state; its length is where mode 2 wraps state back to 0.
    */
   public static String[] labels;
   /**
    * True once updatePosition has saved a target; only cinitclone sets it false.
    */
   private static volatile boolean moving;
   /**
    * The one walker thread or null; startThread and clearThread change it under the class lock.
    */
   private static volatile MapController walker;
   /**
    * Saved target tile, taken as the player's idX and idY shifted right by 4.
    */
   public static int toX;
   public static int toY;
   /**
    * boundsMinX at save time, compared with the live value by the walker; -1 until the first
    * successful save.
    */
   public static int floor;
   private static String[] strings;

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

   public static String currentLabel() {
      return strings[0] + labels[state];
   }

   /**
    * Does nothing when already on; otherwise it needs a saved target, trying updatePosition if
    * none exists, and only then sets state 1 and starts the thread. Exceptions are swallowed.
    */
   public static synchronized void startWalking() {
      try {
         if (state == 1) {
            return;
         }

         if (!moving && !updatePosition()) {
            return;
         }

         state = 1;
         startThread();
      } catch (Exception e) {
      }
   }

   /**
    * Only clears state; the walker notices at its next loop check, up to about 500 ms later, then
    * exits and clears itself.
    */
   public static void stopWalking() {
      state = 0;
   }

   /**
    * Re-shows the active menu and stores delay in the HUD; run2 passes 0 after toggling and 1
    * after saving a position.
    */
   public static void reportStatus(int delay) {
      Game.hud.showMenu(activeMenu(), 3);
      Game.hud.delay = delay;
   }

   /**
    * One entry whose mode 1 action opens the fuller active menu.
    */
   public static Vector idleMenu() {
      Vector<BaseItem> items = new Vector<>();
      items.addElement(new BaseItem(currentLabel(), new MapController(1)));
      return items;
   }

   public static Vector activeMenu() {
      Vector<BaseItem> items = new Vector<>();
      items.addElement(new BaseItem(currentLabel(), new MapController(2)));
      // Without a saved target the second entry shows strings[1]; once moving is set it lists
      // floor, toX and toY joined by strings 2 to 4.
      String info = strings[1];
      if (moving) {
         info = strings[2] + floor + strings[3] + toX + strings[4] + toY;
      }

      items.addElement(new BaseItem(info, new MapController(3)));
      return items;
   }

   public final void run2() {
      try {
         switch(this.mode) {
            case 1:
               Game.hud.showMenu(activeMenu(), 3);
               break;
            case 2:
               // With two labels, state 0 becomes 1 and walking starts, while 1 becomes 2, wraps
               // to 0 and walking stops.
               ++state;
               if (state >= labels.length) {
                  state = 0;
               }

               if (state == 1) {
                  // Turning on without a saved target tries to save the current tile first; if
                  // that fails, state returns to 0 so no thread is started.
                  if (!moving && !updatePosition()) {
                     state = 0;
                     Game.showMessage(strings[5]);
                     reportStatus(0);
                     return;
                  }

                  startThread();
                  Game.showMessage(strings[6]);
               } else {
                  Game.showMessage(strings[7]);
               }

               reportStatus(0);
               break;
            case 3:
               if (updatePosition()) {
                  Game.showMessage(strings[8] + floor + strings[3] + toX + strings[4] + toY);
               } else {
                  Game.showMessage(strings[9]);
               }

               reportStatus(1);
         }
      } catch (Exception e) {
      }
   }

   private static synchronized void startThread() {
      try {
         // A live walker already exists, so no second one starts; the check and assignment share
         // the class lock, so two callers cannot both start one.
         if (walker != null && walker.isAlive()) {
            return;
         }

         walker = new MapController(0);
         walker.start();
      } catch (Exception e) {
      }
   }

   private static synchronized void clearThread(MapController t) {
      // Clears the field only if it still refers to t.
      if (walker == t) {
         walker = null;
      }
   }

   public static boolean updatePosition() {
      try {
         if (Game.display == null || Game.display.player == null) {
            return false;
         }

         short floor = Game.display.boundsMinX;
         // At boundsMinX 103 no position is saved and false is returned, matching the walker's 500
         // ms wait at that value.
         if (floor == 103) {
            return false;
         }

         // Shift right by 4 turns a raw coordinate into a tile: idX 37 gives 2, and walkToTarget
         // shifts back to 32, the start of that tile's 16-unit range.
         toX = Game.display.player.idX >> 4;
         toY = Game.display.player.idY >> 4;
         MapController.floor = floor;
         moving = true;
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   private static void walkToTarget() {
      try {
         if (Game.display == null || Game.display.player == null) {
            return;
         }

         Game.display.setTargetPoint(toX << 4, toY << 4);
      } catch (Exception e) {
      }
   }

   /**
    * Only targetX and targetY reach setTargetPoint; both floor arguments are not read.
    */
   public static void moveTo(int targetFloor, int targetX, int targetY, int currentFloor) {
      try {
         if (Game.display == null) {
            return;
         }

         Game.display.setTargetPoint(targetX << 4, targetY << 4);
      } catch (Exception e) {
      }
   }

   public static int distance(int x1, int y1, int x2, int y2) {
      // Manhattan distance: (1,2) to (4,0) gives 3 + 2 = 5.
      return Math.abs(x2 - x1) + Math.abs(y2 - y1);
   }

   public final void run() {
      // Saves a target if none exists; the result is not checked, and if it failed the loop waits
      // 300 ms per pass until moving is true.
      if (!moving) {
         updatePosition();
      }

      try {
         while (state == 1) {
            try {
               if (Game.display != null && Game.display.player != null) {
                  short floor = Game.display.boundsMinX;
                  if (floor == 103) {
                     Thread.sleep(500L);
                  } else if (!moving) {
                     Thread.sleep(300L);
                  } else {
                     int curX = Game.display.player.idX >> 4;
                     int curY = Game.display.player.idY >> 4;
                     // A move is issued only on the saved floor while away from the target tile;
                     // on the tile or on another floor it just waits 300 ms and checks again.
                     if (floor == MapController.floor && (curX != toX || curY != toY)) {
                        walkToTarget();
                        Thread.sleep(300L);
                     } else {
                        Thread.sleep(300L);
                     }
                  }

                  continue;
               }

               Thread.sleep(300L);
            } catch (Exception e) {
               try {
                  // An error in one pass is followed by a 300 ms pause and the loop continues, so
                  // only state leaving 1 ends it.
                  Thread.sleep(300L);
               } catch (Exception e1) {
               }
            }
         }
      } catch (Exception e) {
         return;
      } finally {
         // Runs however the loop ends, letting startThread create a fresh walker next time.
         clearThread(this);
      }
   }

   public static void cinitclone() {
      strings = new String[12];
      decodeStrings("", 56799, strings, 0);
      "".toCharArray()[18] ^= 19723;
      int i = 0x3DC52CE2;
      state = 0;
      // Two labels from entries 10 and 11, so mode 2 alternates state between 0 and 1.
      labels = new String[]{strings[10], strings[11]};
      moving = false;
      walker = null;
      toX = 0;
      toY = 0;
      // -1 until a position is saved, so the walker's floor comparison cannot match before then.
      floor = -1;
   }

   private static int keyFor(int value) {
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

   // Unmasks the data with a 7-char rolling key, then splits it into length-prefixed strings.
   private static void decodeStrings(String data, int key, String[] out, int start) {
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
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
      int index = start;
      while (pos < chars.length) {
         char len = chars[pos];
         pos++;
         out[index] = new String(chars, pos, len).intern();
         pos += len;
         index++;
      }
   }

   public static void clears() {
   }
}
