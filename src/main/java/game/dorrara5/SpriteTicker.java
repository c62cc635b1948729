/*
 * Runs a background loop that wakes every half second, performs whatever load requests other code
 * has left in its slots, and resets each handled slot to -1. Each pass handles requests in a fixed
 * order: map tile, piece image, icon images, map with callback, cell image, then game restart. One
 * pass can therefore serve several kinds of request.
 */
package game.dorrara5;

import f.game.GameMidlet;

import java.io.IOException;

public final class SpriteTicker implements Runnable {

    // -1 marks a request slot with no pending work
    private int pendingId = 0xFFFFFFFF;     // map tile slot to load
    private int pendingValue = 0xFFFFFFFF; // map tile id to load
    public int pendingCode = 0xFFFFFFFF;   // piece-image type
    public int pendingParam = 0xFFFFFFFF; // piece-image param
    public int pendingFlag = 0xFFFFFFFF;
    public int pendingLevel = 0xFFFFFFFF;  // icon-image level
    private volatile int pendingSlot = 0xFFFFFFFF;   // map slot
    public int pendingMode = 0xFFFFFFFF;  // cell-image mode
    private Action callback;         // map callback
    public boolean needsRestart = false;
    private byte[] pendingData = null;

    /**
     * Callback and data are stored before the volatile slot is written, so once the loop sees the
     * slot it also sees them. Map state is reset before the request becomes visible.
     */
    public final void schedule(int slot, Action callback, byte[] data) {
        this.callback = callback;
        this.pendingData = data;
        TileMap.resetMapState();
        this.pendingSlot = slot;
    }

    public final void run() {
        for (;;) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (pendingId != 0xFFFFFFFF && pendingValue != 0xFFFFFFFF) {
                Resources.loadMapTile(pendingId, pendingValue);
                pendingId = 0xFFFFFFFF;
                pendingValue = 0xFFFFFFFF;
            }
            if (pendingCode != 0xFFFFFFFF && pendingParam != 0xFFFFFFFF) {
                // pendingFlag is passed along but is not reset here.
                Resources.loadPiece(pendingCode, pendingParam, pendingFlag);
                pendingCode = 0xFFFFFFFF;
                pendingParam = 0xFFFFFFFF;
            }
            if (pendingLevel != 0xFFFFFFFF) {
                // A failed icon load is dropped and the slot is cleared either way, so the load is
                // not retried.
                try {
                    Resources.loadIconImages(pendingLevel);
                } catch (IOException e) {
                }
                pendingLevel = 0xFFFFFFFF;
            }
            if (this.pendingSlot != 0xFFFFFFFF) {
                // The slot is copied and cleared before loading. The callback runs on this thread
                // after loadMap returns.
                int slot = this.pendingSlot;
                this.pendingSlot = 0xFFFFFFFF;
                TileMap.loadMap(slot, pendingData);
                callback.execute();
                pendingData = null;
            }
            if (this.pendingMode != 0xFFFFFFFF) {
                Resources.loadCellImage(this.pendingMode);
                this.pendingMode = 0xFFFFFFFF;
            }
            if (needsRestart) {
                // startGame runs on this loop's thread, and the flag is cleared only after it
                // returns.
                GameMidlet.instance.startGame();
                needsRestart = false;
            }
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other code.
     */
    private static int levelFromCode(int code) {
        switch (code) {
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
