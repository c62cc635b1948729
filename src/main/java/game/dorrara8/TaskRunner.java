/*
 * Worker loop that wakes every 500 ms and serves one-shot requests posted through public fields,
 * in a fixed order: buffered flush, tile set, slot images, scheduled map load with callback,
 * effect image, then initialize request. Each handled field is reset, so a request runs once per
 * posting. Only pendingCallId is volatile and schedule writes it last, so a worker that sees the
 * new id also sees the callback and payload stored before it.
 */
package game.dorrara8;

import j.game.GameMidlet;

import java.io.IOException;

// Background worker that polls the pending request fields and runs them; -1 marks an empty slot.
public final class TaskRunner implements Runnable
{


    private int bufferedX = -1;
    private int bufferedY = -1;

    public int pendingKind = -1;
    public int pendingX    = -1;
    public int pendingY    = -1;
    public int pendingLevel = -1;
    private volatile int pendingCallId = -1;
    public int pendingMode = -1;

    private Action callback;

    public boolean exitRequested = false;

    private byte[] payload = null;

    private static int decodeCode(int i)
    {
        switch (i)
        {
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

    public void schedule(int callId, Action callback, byte[] payload)
    {
        this.callback = callback;
        this.payload = payload;
        // TileMap.reset runs on the caller's thread before the id is published, so it finishes
        // before the worker's load.
        TileMap.reset();
        this.pendingCallId = callId;
    }

    public void run()
    {
        while (true)
        {
            try
            {
                Thread.sleep(500L);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }

            if (this.bufferedX != -1 && this.bufferedY != -1)
            {
                GameAssets.flushBuffer(this.bufferedX, this.bufferedY);
                this.bufferedX = -1;
                this.bufferedY = -1;
            }

            if (this.pendingKind != -1)
            {
                // A tile set request waits until pendingX is also set; pendingY is read but never
                // reset.
                if (this.pendingX != -1)
                {
                    GameAssets.loadTileSet(this.pendingKind, this.pendingX, this.pendingY);
                    this.pendingKind = -1;
                    this.pendingX = -1;
                }
            }

            if (this.pendingLevel != -1)
            {
                try
                {
                    GameAssets.loadSlotImages(this.pendingLevel);
                }
                catch (IOException ignored)
                {
                }

                // Cleared even when loading throws IOException, so a failed level is not retried.
                this.pendingLevel = -1;
            }

            if (this.pendingCallId != -1)
            {
                int id = this.pendingCallId;
                // The id is cleared before loading, so a schedule call made during the load is
                // seen on the next pass.
                this.pendingCallId = -1;
                TileMap.load(id, this.payload);
                this.callback.run4();
                this.payload = null;
            }

            if (this.pendingMode != -1)
            {
                GameAssets.loadEffectImage(this.pendingMode);
                this.pendingMode = -1;
            }

            if (this.exitRequested)
            {
                GameMidlet.instance.initialize();
                this.exitRequested = false;
            }
        }
    }

}
