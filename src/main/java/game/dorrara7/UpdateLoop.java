/*
 * Runs a background loop that every half second carries out the work other code has queued in its
 * pending fields, then resets each field so the work runs once. Requests are handled in a fixed
 * order on each pass: map block, tile cell, sound, state load with callback, tile image, then
 * reinitialising the midlet. schedule queues a state load by storing the callback and payload and
 * resetting MapData before it publishes the state.
 */
package game.dorrara7;

import h.game.GameMidlet;

import java.io.IOException;

public final class UpdateLoop implements Runnable {
    private int pendingTileX = -1;
    private int pendingTileY = -1;
    public int pendingRow = -1;
    public int pendingCol = -1;
    public int pendingLayer = -1;
    public int pendingSoundId = -1;
    /**
     * Volatile and written last in schedule, so once the loop reads a new state it also sees the
     * callback and payload stored before it.
     */
    private volatile int pendingState = -1;
    public int pendingFlag = -1;
    private Action callback;
    public boolean pendingExit = false;
    private byte[] payload = null;

    public final void schedule(int state, Action callback, byte[] payload) {
        this.callback = callback;
        this.payload = payload;
        MapData.reset();
        pendingState = state;
    }

    public final void run() {
        while (true) {
            try {
                // An interrupt only cuts the current sleep short; the loop keeps running.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Both coordinates must be set; a request with only one stays pending until the other
            // arrives.
            if (pendingTileX != -1 && pendingTileY != -1) {
                Resources.loadMapBlock(pendingTileX, pendingTileY);
                pendingTileX = -1;
                pendingTileY = -1;
            }

            if (pendingRow != -1 && pendingCol != -1) {
                // pendingLayer is neither checked nor reset; whatever value was last written is
                // passed on.
                Resources.loadTileCell(pendingRow, pendingCol, pendingLayer);
                pendingRow = -1;
                pendingCol = -1;
            }

            if (pendingSoundId != -1) {
                try {
                    Resources.playSound(pendingSoundId);
                } catch (IOException e) {
                }
                // Reset even when playback throws IOException, so a failing sound is not retried.
                pendingSoundId = -1;
            }

            if (pendingState != -1) {
                // Copied to a local and cleared before loading, so each scheduled state is loaded
                // once.
                int state = pendingState;
                pendingState = -1;
                MapData.load(state, payload);
                callback.execute();
                payload = null;
            }

            if (pendingFlag != -1) {
                Resources.loadTileImage(pendingFlag);
                pendingFlag = -1;
            }

            if (pendingExit) {
                GameMidlet.instance.initialize();
                pendingExit = false;
            }
        }
    }

    private static int toSlot(int slot) {
        switch (slot) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
