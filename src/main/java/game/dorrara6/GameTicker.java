/*
 * Background worker whose run() loop wakes every 500 ms and handles request slots that other code
 * fills in, passing each one to GameAssets, TileMap or GameMidlet. A slot holding -1, or
 * initRequested being false, means nothing is waiting, and each slot is reset once handled. Slots
 * are checked in a fixed order (pair, triple, stream, map, single, init), so requests waiting
 * together are run in that order within one pass.
 */
package game.dorrara6;

import g.game.GameMidlet;

import java.io.IOException;

public final class GameTicker implements Runnable {

    private int pairFirst;
    private int pairSecond;
    public int tripleFirst;
    public int tripleSecond;
    public int tripleThird;
    public int streamRequest;
    private volatile int mapRequest;
    public int singleRequest;
    private Action mapCallback;
    public boolean initRequested;
    private byte[] mapData;

    // --- Khởi tạo: -1 nghĩa là không có yêu cầu nào đang chờ ---
    public GameTicker() {
        this.pairFirst = -1;
        this.pairSecond = -1;
        this.tripleFirst = -1;
        this.tripleSecond = -1;
        this.tripleThird = -1;
        this.streamRequest = -1;
        this.mapRequest = -1;
        this.singleRequest = -1;
        this.initRequested = false;
        this.mapData = null;
    }

    // --- Ghi yêu cầu tải map; vòng lặp run() sẽ xử lý ---
    public final void requestMap(int id, Action cb, byte[] body) {
        // The id is written last because any value other than -1 starts the load, so the callback
        // and body must already be in place. TileMap.reset() runs on the caller's thread, while
        // load and the callback's run2() run on the worker.
        this.mapCallback = cb;
        this.mapData = body;
        TileMap.reset();
        this.mapRequest = id;
    }

    // --- Vòng lặp worker: cứ 500ms xử lý các yêu cầu đang chờ ---
    public final void run() {
        while (true) {
            try {
                // An interrupt only prints the trace and the loop carries on, so the thread never
                // leaves run() on its own.
                Thread.sleep(500L);
            } catch (final InterruptedException ex) {
                ex.printStackTrace();
            }
            // Both halves must be set. A pair with only one value set stays waiting until the
            // other arrives.
            if (this.pairFirst != -1 && this.pairSecond != -1) {
                GameAssets.processPair(this.pairFirst, this.pairSecond);
                this.pairFirst = -1;
                this.pairSecond = -1;
            }
            // Only the first two triple fields decide whether the call happens, and only they are
            // cleared. tripleThird is passed with whatever value it last held.
            if (this.tripleFirst != -1 && this.tripleSecond != -1) {
                GameAssets.processTriple(this.tripleFirst, this.tripleSecond, this.tripleThird);
                this.tripleFirst = -1;
                this.tripleSecond = -1;
            }
            if (this.streamRequest != -1) {
                // An IOException is dropped and the slot is cleared anyway, so a failed stream is
                // not tried again.
                try {
                    GameAssets.processStream(this.streamRequest);
                } catch (final IOException ex2) {}
                this.streamRequest = -1;
            }
            if (this.mapRequest != -1) {
                // The id is copied and cleared before loading, so a new id set during the load is
                // not wiped by this pass.
                final int tempLevel = this.mapRequest;
                this.mapRequest = -1;
                TileMap.load(tempLevel, this.mapData);
                this.mapCallback.run2();
                this.mapData = null;
            }
            if (this.singleRequest != -1) {
                GameAssets.processSingle(this.singleRequest);
                this.singleRequest = -1;
            }
            if (this.initRequested) {
                GameMidlet.instance.initialize();
                this.initRequested = false;
            }
        }
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise: 4 gives 4, and 9 gives 0.
     */
    private static int validIndexOrZero(final int n) {
        switch (n) {
            case 4: {
                return 4;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 1: {
                return 1;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
