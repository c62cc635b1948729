/* The game-server stand-in (see GameServer): one request as the client sent it, unmasked. */
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class Frame {
    public final int type;
    public final byte[] payload;

    Frame(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public DataInputStream input() {
        return new DataInputStream(new ByteArrayInputStream(payload));
    }
}
