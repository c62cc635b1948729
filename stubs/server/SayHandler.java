/*
 * The game-server stand-in (see GameServer): a line said in local chat (27: text). It comes back
 * as the other players see it (case 27: the speaker's unit id and the line).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class SayHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        String text = in.readUTF();
        Packet p = new Packet(27);
        p.writeShort(session.hero.unit);
        p.writeUTF(text);
        session.send(p);
    }
}
