/* The game-server stand-in (see GameServer): an answer being written, its type and its fields. */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

final class Packet extends DataOutputStream {
    final int type;

    Packet(int type) {
        super(new ByteArrayOutputStream());
        this.type = type;
    }

    byte[] bytes() {
        return ((ByteArrayOutputStream) out).toByteArray();
    }
}
