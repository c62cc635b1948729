/*
 * Runs an automatic reconnect sequence that can be turned on or off from chat. perform flips the
 * static blink flag and posts a chat message with the new state. start2 starts a worker thread,
 * but only while blink is on and no run is in progress. After a random countdown, that thread
 * steps the client through its screens: GameScene2, then the item list, where it picks entry
 * stage, then display. On reaching display it clears stopped and resumes GameThread. startWaiting
 * sets a 60-second hold that run waits out before retrying, and the two threads share state only
 * through static fields.
 */
package game.dorrara;

import b.Static;

import java.util.Random;

public final class ConnectionWatcher implements Action, Runnable {

   public static int retryCount;
   /**
    * Index into ItemListScreen's items and cells that run selects, so it must be in range for both
    * arrays.
    */
   public static int stage;
   /**
    * Enable flag toggled by perform, and start2 and startWaiting do nothing while it is false.
    */
   public static boolean blink;
   /**
    * True while a run is in progress: start2 will not start a second thread, and clearing it ends
    * both run's loop and countdown early.
    */
   public static boolean stopped;
   public static int tick;
   /**
    * Set with waitStart by startWaiting, and run skips its steps until 60000 ms have passed since
    * waitStart.
    */
   private static boolean waiting;
   private static long waitStart;
   /**
    * Seven messages filled by cinitclone: 0 to 3 build the chat toggle text and 4 to 6 the
    * countdown text.
    */
   private static String[] strings;

   static {
      Static.regClass(272);
      cinitclone();
   }

   public final void perform() {
      blink =  !blink ? true : false;
      // Uses strings[1] for the new on state and strings[2] for off, between strings[0] and
      // strings[3].
      GameScene.addChatMessage((new StringBuffer(strings[0])).append(blink? strings[1]: strings[2]).append(strings[3]).toString());
   }

   public static void start2() {
      if(blink && !stopped) {
         stopped = true;
         // toggle is called here when taskIndex is 1, and again at the end of run when it is 0.
         if(GameThread.taskIndex ==1) {
            (new GameThread()).toggle();
         }

         // Sends 0 with tag 1, then the player's lastMp cut to an int with tag 2.
         Game.display.battleView.sendValue(0, (byte)1);
         Game.display.battleView.sendValue((int)Game.display.player.lastMp, (byte)2);
         CharacterSprite.deadSprites.removeAllElements();
         (new Thread(new ConnectionWatcher())).start();
      }
   }

   /**
    * Shows seconds left in Game.msg once per second; for example, 3 shows 3, 2, 1 over about three
    * seconds, then strings[6]. An exception from sleep jumps past the final message.
    */
   private static void countdown(int seconds) {
      try {
         while(seconds > 0 && stopped) {
            Game.msg = strings[4] + seconds + strings[5];
            Thread.sleep(1000L);
            --seconds;
         }

         Game.msg = strings[6];
      } catch (Exception e) {
      }

   }

   public final void run() {
      // Read only once, this decides whether a failed screen wait restarts the pass with continue
      // or falls through to the next step.
      boolean fullScreen = BaseScreen.fullScreen;
      // nextInt(3) gives 0 to 2, so the countdown lasts 2, 3 or 4 seconds.
      countdown((new Random()).nextInt(3) + 2);
      boolean firstPass = true;
      // Each continue jumps to the while(stopped) test, so the loop also ends if stopped is
      // cleared elsewhere.
      do {
         // unless fullScreen is set, the first pass goes straight to the loop condition
         if(firstPass) {
            firstPass = false;
            if(!fullScreen) {
               continue;
            }
         }

         sleepMs(3000L);
         if(waiting) {
            // Within 60 seconds of startWaiting, each pass does nothing but sleep.
            if(System.currentTimeMillis() - waitStart < 60000L) {
               continue;
            }

            // Once the hold expires, being on display already ends the run here; otherwise the
            // normal steps follow.
            waitStart = 0L;
            waiting = false;
            if(Game.currentScreen == Game.display) {
               Game.msg = "";
               stopped = false;
               sleepMs(1500L);
               return;
            }
         }

         if(Game.currentScreen != GameScene2.getInstance()) {
            resetConnection();
            // waitForPhase returns false both on timeout and when the screen is already current,
            // so either case takes the retry path.
            if(!waitForPhase(GameScene2.getInstance())) {
               sleepMs(1000L);
               if(!fullScreen) {
                  continue;
               }
            }

            sleepMs(5000L);
         }

         if(Game.currentScreen == GameScene2.getInstance()) {
            Game.itemScreen.getInstance();
            if(!waitForPhase(ItemListScreen.getInstance())) {
               sleepMs(1000L);
               if(!fullScreen) {
                  continue;
               }
            }

            sleepMs(1000L);
         }

         if(Game.currentScreen == ItemListScreen.getInstance()) {
            // Sends colorB of the chosen item, then copies the chosen cell's enemy types and hit
            // and jump sounds onto the player.
            PacketSender.getInstance().sendIntWithByte(ItemListScreen.getInstance().items[stage].colorB, 1);
            Game.display.player.enemyTypes = ItemListScreen.instance.cells[stage].enemyTypes;
            Game.display.player.sfxHit = ItemListScreen.instance.cells[stage].sfxHit;
            Game.display.player.sfxJump = ItemListScreen.instance.cells[stage].sfxJump;
            TrailEffect.getInstance().onShow();
            // Cleared only after the copies above, since they read cells.
            ItemListScreen.instance.cells = null;
            ItemListScreen.instance = null;
            if(!waitForPhase(Game.display)) {
               sleepMs(1000L);
               if(!fullScreen) {
                  continue;
               }
            }

            sleepMs(200L);
         }

         if(Game.currentScreen == Game.display) {
            // Clearing stopped ends the loop and lets start2 start a new run.
            stopped = false;
            Game.msg = "";
            sleepMs(1L);
            MessageDispatcher.processQueue();
            if(GameThread.taskIndex ==0) {
               (new GameThread()).toggle();
            }
            return;
         }
      } while(stopped);

   }

   public static void startWaiting() {
      // Only acts while blink is on: it closes any dialog, shows GameScene2, closes the connection
      // and starts the hold run checks.
      if(blink) {
         waiting = true;
         waitStart = System.currentTimeMillis();
         Game.activeDialog = null;
         GameScene2.getInstance().show();
         NetworkClient.getInstance().close2();
      }

   }

   /**
    * Resets the game, stops sound, closes the connection, updates GameState3 with 0 and null, then
    * shows GameScene2.
    */
   public static void resetConnection() {
      Game.reset();
      Game.sound.stop();
      NetworkClient.getInstance().close2();
      GameState3.update(0, null);
      GameScene2.getInstance().show();
   }

   /**
    * Returns true only if screen becomes current during the wait, polling every 100 ms for up to
    * 15000 ms (about 150 polls). It returns false at once if the screen is already current.
    */
   private static boolean waitForPhase(BaseScreen screen) {
      if(Game.currentScreen == screen) {
         return false;
      }

      long start = System.currentTimeMillis();
      do {
         sleepMs(100L);
         if(Game.currentScreen == screen) {
            return true;
         }
      } while(System.currentTimeMillis() - start < 15000L);

      return false;
   }

   /**
    * Interruptions are swallowed, so callers carry on after a shorter sleep.
    */
   public static void sleepMs(long msc) {
      try {
         Thread.sleep(msc);
      } catch (Exception e) {
      }
   }

   // maps 1..5 to itself and anything else to 0
   private static int smallIndex(int value) {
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

   // XOR-decodes length-prefixed strings into target, starting at offset
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      // Each char is XORed with key and one of seven masks picked by pos % 7. The result is read
      // as records of one length char followed by that many chars, so target needs a slot for
      // every record from offset on.
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 10447;
               break;
            case 1:
               mask = 59993;
               break;
            case 2:
               mask = 42390;
               break;
            case 3:
               mask = 19040;
               break;
            case 4:
               mask = 60181;
               break;
            case 5:
               mask = 17400;
               break;
            default:
               mask = 18824;
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Sized for indices 0 to 6 used by perform and countdown.
      strings = new String[7];
      decodeStrings("", 13792, strings, 0);
      "".toCharArray()[4] ^= 31681;
      int i = 2402 << 16 | 14347;
   }

   public static void clears() {}
}
