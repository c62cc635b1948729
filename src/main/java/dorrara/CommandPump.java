/*
 * Background loop that wakes every 500 ms and carries out load requests that other code leaves in
 * its fields, so the loading runs on this thread. Each pass checks, in a fixed order, a map tile,
 * a tile, an icon set, a scheduled map with its callback, a portrait icon and a restart request.
 * Each request runs at most once per pass and is cleared afterward. Most requests are plain field
 * writes; only schedule publishes through the volatile pendingTask.
 */
package dorrara;

import game.GameMidlet;

import java.io.IOException;

public final class CommandPump implements Runnable {
   // -1 marks a slot with nothing queued
   private int queuedX = -1;
   private int queuedY = -1;
   public int queuedSlot = -1;
   public int queuedIndex = -1;
   public int queuedValue = -1;
   public int queuedId = -1;
   /**
    * Volatile, so a task written by schedule on another thread is seen by the loop.
    */
   private volatile int pendingTask = -1;
   public int queuedCode = -1;
   private Action callback;
   public boolean exitRequested = false;
   private byte[] pendingData = null;

   /**
    * Stores the callback and data before the volatile write of pendingTask, so the loop also sees
    * both once it reads the task. TileMap.resetMap runs on the caller's thread before the task is
    * published.
    */
   public final void schedule(int task, Action action, byte[] data) {
      this.callback = action;
      this.pendingData = data;
      TileMap.resetMap();
      this.pendingTask = task;
   }

   public final void run() {
      while(true) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         // Both coordinates must be set; a single value keeps waiting.
         if(this.queuedX != -1 && this.queuedY != -1) {
            GameResources.loadMapTile(this.queuedX, this.queuedY);
            this.queuedX = -1;
            this.queuedY = -1;
         }

         // queuedValue is passed along, but only slot and index decide whether the request runs,
         // and only they are reset.
         if(this.queuedSlot != -1 && this.queuedIndex != -1) {
            GameResources.loadTile(this.queuedSlot, this.queuedIndex, this.queuedValue);
            this.queuedSlot = -1;
            this.queuedIndex = -1;
         }

         if(this.queuedId != -1) {
            try {
               GameResources.loadIconSet(this.queuedId);
            } catch (IOException e) {
               // a failed load simply drops the request
            }

            this.queuedId = -1;
         }

         // The task is copied and cleared before loadMap runs, and the callback runs on this
         // thread once the map has loaded.
         if(this.pendingTask != -1) {
            int task = this.pendingTask;
            this.pendingTask = -1;
            TileMap.loadMap(task, this.pendingData);
            this.callback.execute();
            this.pendingData = null;
         }

         if(this.queuedCode != -1) {
            GameResources.loadPortraitIcon(this.queuedCode);
            this.queuedCode = -1;
         }

         if(this.exitRequested) {
            GameMidlet.instance.startGame();
            this.exitRequested = false;
         }
      }
   }

   /**
    * Returns codes 1 to 5 unchanged and 0 otherwise.
    */
   private static int codeToCount(int code) {
      switch(code) {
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
