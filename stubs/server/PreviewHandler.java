/*
 * The game-server stand-in (see GameServer): the look being chosen for a new character (62, sub
 * 0). The stand-in has no pictures: the answer (case -27) says there is none to lay over it.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class PreviewHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        if (in.readByte() == 0) {
            Packet p = new Packet(-27);
            p.writeByte(0);
            p.writeByte(-1);
            session.send(p);
        }
    }
}
