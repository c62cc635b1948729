/*
 * Background worker that polls every half second for requests other code leaves in its fields. It
 * handles them in a fixed order: map cell, cell pixels, icon images, level with callback, gem
 * image, then a game restart. A field holding -1 means nothing is pending, and each handled
 * request is reset so it runs once. Only pendingMode is volatile, and schedule writes it after the
 * callback and data.
 */
package game.dorrara2;

import c.game.GameMidlet;

import java.io.IOException;

public final class PendingActionRunner implements Runnable {
    // -1 marks a slot with no pending request
    private int pendingX = -1;
    private int pendingY = -1;
    public int tickX = -1;
    public int tickY = -1;
    public int tickZ = -1;
    public int pendingLevel = -1;
    private volatile int pendingMode = -1;
    public int pendingFlag = -1;
    private Command2 pendingCallback;
    public boolean exitRequested = false;
    private byte[] pendingData = null;

    private static int codeToValue(int v0) {
        switch (v0) {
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

    public final void run() {
        while (true) {
            try {
                // An interrupt only prints its stack trace, so the loop never ends.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (this.pendingX != -1 && this.pendingY != -1) {
                Resources.loadMapCell(this.pendingX, this.pendingY);
                this.pendingX = -1;
                this.pendingY = -1;
            }

            if (this.tickX != -1 && this.tickY != -1) {
                // tickZ is passed along but not reset; only tickX and tickY decide whether this
                // request is pending.
                Resources.loadCellPixels(this.tickX, this.tickY, this.tickZ);
                this.tickX = -1;
                this.tickY = -1;
            }

            if (this.pendingLevel != -1) {
                try {
                    Resources.loadIconImages(this.pendingLevel);
                } catch (IOException e) {
                }

                // A failed icon load is ignored and the request is still cleared, so it is not
                // retried.
                this.pendingLevel = -1;
            }

            if (this.pendingMode != -1) {
                int mode = this.pendingMode;
                // The mode is read once into a local and cleared before the load starts.
                this.pendingMode = -1;
                MapLoader.loadLevel(mode, this.pendingData);
                // The callback runs on this worker thread, only after loadLevel returns.
                this.pendingCallback.execute();
                this.pendingData = null;
            }

            if (this.pendingFlag != -1) {
                Resources.loadGemImage(this.pendingFlag);
                this.pendingFlag = -1;
            }

            if (this.exitRequested) {
                GameMidlet.instance.startGame();
                this.exitRequested = false;
            }
        }
    }

    public final void schedule(int mode, Command2 callback, byte[] data) {
        this.pendingCallback = callback;
        this.pendingData = data;
        MapLoader.reset();
        // Writing the volatile mode last means that once the run loop sees the new mode, it also
        // sees the callback and data written above.
        this.pendingMode = mode;
    }
}
