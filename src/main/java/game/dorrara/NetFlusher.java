/*
 * Background worker that wakes every half second and checks a set of request fields, each holding
 * -1 when idle. It services the set ones on its own thread through AssetCache, LevelLoader or
 * GameMidlet, then writes -1 back so each request runs once. Other code queues work by assigning
 * the public fields or by calling setup, which also records the listener to call after a level
 * load. Within one pass, requests are handled in a fixed order: map, cell, images, level, tile
 * image, then showSplash.
 */
package game.dorrara;

import b.game.GameMidlet;

import java.io.IOException;

public final class NetFlusher implements Runnable {

    private Action listener;

    // Pending requests: -1 means nothing queued; run() consumes each one and writes -1 back.
    private int pendingX = 960 - 961;
    private int pendingY = 0xb5 ^ 0xffffff4a;

    public int pendingCode = 233 - 234;
    public int pendingArg = 0x3dd ^ 0xfffffc22;
    public int pendingFlag = 7 - 8;
    public int pendingIndex = 0xa ^ 0xfffffff5;
    private volatile int pendingMode = 64 - 272 ^ 0xcf;
    public int pendingValue = 0x16c ^ 0xfffffe93;

    public boolean showSplash = 826 - 826 != 0;
    private byte[] payload = null;

    /**
     * resetLevel runs on the caller's thread. pendingMode is volatile and written last, so once
     * the run thread sees the new mode it also sees this listener and payload.
     */
    public final void setup(int mode, Action listener, byte[] payload) {
        this.listener = listener;
        this.payload = payload;
        LevelLoader.resetLevel();
        this.pendingMode = mode;
    }

    // Polls the pending requests every half second and runs them on this thread.
    public final void run() {
        while (true) {
        try {
            // An interrupt only prints a stack trace, and the loop carries on.
            Thread.sleep(500L);
        } catch (InterruptedException _ex) {
            InterruptedException e = _ex;
            e.printStackTrace();
        }
        // A map load needs both coordinates queued; with only one set, the request stays pending.
        if (pendingX != 283 - 284 && pendingY != (0x290 ^ 0xfffffd6f)) {
            AssetCache.loadMap(pendingX, pendingY);
            pendingX = -385 - 115 ^ 0x1f3;
            pendingY = 0xca ^ 0xffffff35;
        }
        // pendingFlag is passed along but neither checked nor reset, so it keeps its last value
        // for later cell requests.
        if (pendingCode != (190 - 408 ^ 0xd9) && pendingArg != 960 - 961) {
            AssetCache.loadCell(pendingCode, pendingArg, pendingFlag);
            pendingCode = 225 - 269 ^ 0x2b;
            pendingArg = 0x47 ^ 0xffffffb8;
        }
        if (pendingIndex != (60 - 313 ^ 0xfc)) {
            try {
                if (false)
                    throw (IOException) null;
                AssetCache.loadImages(pendingIndex);
            } catch (IOException _ioe) {
            }
            // The index is cleared even when loadImages throws IOException, so a failed load is
            // not retried.
            pendingIndex = 362 - 402 ^ 0x27;
        }
        if (pendingMode != (108 - 250 ^ 0x8d)) {
            // The mode is copied and cleared before loading, so each setup call loads at most
            // once. The listener is then called, and the payload reference is dropped.
            int mode = pendingMode;
            pendingMode = 16 - 474 ^ 0x1c9;
            LevelLoader.loadLevel(mode, payload);
            listener.perform();
            payload = null;
        }
        if (pendingValue != 643 - 644) {
            AssetCache.loadTileImage(pendingValue);
            pendingValue = 242 - 262 ^ 0x13;
        }
        if (showSplash) {
            GameMidlet.instance.initGame();
            // initGame runs once for each time showSplash is set to true.
            showSplash = (0x277 ^ 0x277) != 0;
            }
        }
    }

    private static int mapCode(int code) {
        switch (code) {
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
                return 320 - 305 ^ 0xf;
        }
    }
}
