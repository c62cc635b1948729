/*
 * The game-server stand-in (see GameServer): the player's ready flag sent (67: a byte, 1 for
 * ready). The answer (case 67) gives the player's unit that flag and a state.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class StateHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int ready = in.readByte();
        if (session.hero == null) {
            return;
        }
        Packet p = new Packet(67);
        p.writeShort(session.hero.unit);
        p.writeByte(ready);
        p.writeShort(0);
        session.send(p);
    }
}
