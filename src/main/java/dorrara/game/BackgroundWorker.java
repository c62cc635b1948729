/*
 * Runs as the body of a polling thread that carries out load requests handed to it through fields,
 * where -1 means idle. Each pass sleeps 500 ms, then checks the requests in a fixed order (map
 * cell, map tile, tile image, scheduled map, level, game start), runs the matching GameResources,
 * MapLoader or GameMidlet call and resets that field to idle. A request is therefore picked up up
 * to half a second after it is set.
 */
package dorrara.game;

import i.game.GameMidlet;

import java.io.IOException;

public final class BackgroundWorker implements Runnable {
   /**
    * Every (n ^ n) - 1 initializer here evaluates to -1, the idle marker.
    */
   private int pendingCode = (960 ^ 960) - 1;
   private int pendingArg = -1;
   public int pendingMode = (153 ^ 153) - 1;
   public int pendingValue = -1;
   public int pendingFlags = (73 ^ 73) - 1;
   public int pendingSignal = (234 ^ 234) - 1;
   /**
    * Volatile, and written last by schedule, so the polling thread sees the id only after the
    * callback and data are in place.
    */
   private volatile int pendingDataId = (53 ^ 53) - 1;
   public int pendingLevel = -1;
   private MenuAction callback;
   public boolean exitRequested = (843 ^ 843) != 0;
   private byte[] pendingData = null;

   /**
    * Stores callback and data and resets MapLoader before setting the id that run watches.
    */
   public final void schedule(int dataId, MenuAction callback, byte[] data) {
      this.callback = callback;
      this.pendingData = data;
      MapLoader.resetState();
      this.pendingDataId = dataId;
   }

   public final void run() {
      while(true) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         if (this.pendingCode != (397 ^ 397) - 1 && this.pendingArg != -1) {
            GameResources.loadMapCell(this.pendingCode, this.pendingArg);
            // ~680 ^ 680 is -1, the same idle marker.
            this.pendingCode = ~680 ^ 680;
            this.pendingArg = (241 ^ 241) - 1;
         }

         // Both mode and value must be set; pendingFlags is passed along but never reset here.
         if (this.pendingMode != (200 ^ 200) - 1 && this.pendingValue != (806 ^ 806) - 1) {
            GameResources.loadMapTile(this.pendingMode, this.pendingValue, this.pendingFlags);
            this.pendingMode = (43 ^ 43) - 1;
            this.pendingValue = (71 ^ 71) - 1;
         }

         if (this.pendingSignal != (107 ^ 107) - 1) {
            try {
               // loadTileImage declares no checked exception; this keeps the IOException handler legal
               if (false) {
                  throw (IOException) null;
               }
               GameResources.loadTileImage(this.pendingSignal);
            } catch (IOException e) {
            }

            this.pendingSignal = (109 ^ 109) - 1;
         }

         if (this.pendingDataId != (742 ^ 742) - 1) {
            // The id is copied and cleared before loading; the callback runs only after loadMap
            // returns, and the data reference is dropped afterwards.
            int dataId = this.pendingDataId;
            this.pendingDataId = -1;
            MapLoader.loadMap(dataId, this.pendingData);
            this.callback.execute();
            this.pendingData = (byte[])null;
         }

         if (this.pendingLevel != (863 ^ 863) - 1) {
            GameResources.loadLevel(this.pendingLevel);
            this.pendingLevel = (667 ^ 667) - 1;
         }

         if (this.exitRequested) {
            GameMidlet.instance.startGame();
            this.exitRequested = (562 ^ 562) != 0;
         }
      }
   }

   private static int mapIndex(int index) {
      int result;
      switch(index) {
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }
}
