/*
 * The game-server stand-in (see GameServer): the help text asked for (-24: a byte). The answer
 * (case -24, part 0) is the help text the stand-in keeps, then the title the client reads after
 * it (and shows in a dialog).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class HelpHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        in.readByte();
        Packet p = new Packet(-24);
        p.writeByte(0);
        p.writeUTF(session.world.help);
        p.writeUTF("Help");
        session.send(p);
    }
}
