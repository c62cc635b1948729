/*
 * Runs as a background worker that other code drives through its request fields. A caller sets one
 * field group, or calls schedule, and run picks the request up on its next half-second pass, hands
 * it to a Resources or TileMap loader and sets the field back to -1. Each group is checked once
 * per pass in a fixed order. exitRequested restarts the game through GameMidlet.
 */
package game.dorrara3;

import d.game.GameMidlet;

import java.io.IOException;

public final class PacketSender implements Runnable {
    /**
     * Every numeric request field starts at -1, the idle value run tests for.
     */
    private int pendingCode = 960 - 961;
    private int pendingValue = 0xb5 ^ 0xffffff4a;
    public int sendKind = 233 - 234;
    public int sendValue = 0x3dd ^ 0xfffffc22;
    public int sendExtra = 7 - 8;
    public int flushCode = 0xa ^ 0xfffffff5;
    /**
     * Volatile because schedule writes it from another thread while run polls it.
     */
    private volatile int taskCode = 64 - 272 ^ 0xcf;
    public int eventCode = 0x16c ^ 0xfffffe93;
    private Action callback;
    public boolean exitRequested = 826 - 826 != 0;
    private byte[] payload = null;

    /**
     * callback and payload are stored before the volatile write to taskCode, so once run sees the
     * new code it also sees the matching callback and payload. callback must not be null, since
     * run calls it unconditionally.
     */
    public final void schedule(int taskCode, Action callback, byte[] payload) {
        this.callback = callback;
        this.payload = payload;
        TileMap.reset();
        this.taskCode = taskCode;
    }

    // Polls the pending requests every half second; -1 marks "nothing pending".
    public final void run() {
        while(true) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                InterruptedException interrupted = e;
                e.printStackTrace();
            }

            int task;
            // Both pendingCode and pendingValue must be set; a request with only one of them stays
            // queued.
            if (this.pendingCode != 283 - 284 && this.pendingValue != (0x290 ^ 0xfffffd6f)) {
                Resources.loadMapCell(this.pendingCode, this.pendingValue);
                this.pendingCode = -385 - 115 ^ 0x1f3;
                this.pendingValue = 0xca ^ 0xffffff35;
            }

            // sendExtra is not a trigger and is not reset; it is passed along with the kind/value
            // pair.
            if (this.sendKind != (190 - 408 ^ 0xd9) && this.sendValue != 960 - 961) {
                Resources.loadTileImage(this.sendKind, this.sendValue, this.sendExtra);
                this.sendKind = 225 - 269 ^ 0x2b;
                this.sendValue = 0x47 ^ 0xffffffb8;
            }

            if (this.flushCode != (60 - 313 ^ 0xfc)) {
                try {
                    if (false) {
                        throw (IOException)null;
                    }

                    // A failing load is dropped and flushCode is still cleared below, so the
                    // request is not retried.
                    Resources.loadIconSet(this.flushCode);
                } catch (IOException e) {
                }

                this.flushCode = 362 - 402 ^ 0x27;
            }

            if (this.taskCode != (108 - 250 ^ 0x8d)) {
                // The code is copied and the slot cleared before loading; callback runs only after
                // TileMap.load returns.
                task = this.taskCode;
                this.taskCode = 16 - 474 ^ 0x1c9;
                TileMap.load(task, this.payload);
                this.callback.execute();
                this.payload = null;
            }

            if (this.eventCode != 643 - 644) {
                Resources.loadAnimFrame(this.eventCode);
                this.eventCode = 242 - 262 ^ 0x13;
            }

            if (this.exitRequested) {
                GameMidlet.instance.initGame();
                // Cleared only after initGame returns.
                this.exitRequested = (0x277 ^ 0x277) != 0;
            }
        }
    }

    /**
     * Maps codes 1 through 5 to themselves and anything else to 0.
     */
    private static int codeToLength(int code) {
        switch(code) {
            case 1:
                return 65 - 64;
            case 2:
                return 0x57 ^ 0x55;
            case 3:
                return 168 - 76 ^ 0x5f;
            case 4:
                return 284 - 280;
            case 5:
                return 791 - 786;
            default:
                return 320 - 305 ^ 15;
        }
    }
}
