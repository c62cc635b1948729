/*
 * The game-server stand-in (see GameServer): a mode chosen in the client's quick menu (104: the
 * mode). The answer (case 104) confirms the mode.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ViewModeHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int mode = in.readByte();
        Packet p = new Packet(104);
        p.writeByte(mode);
        p.writeByte(0);
        session.send(p);
    }
}
