/*
 * The game-server stand-in (see GameServer): the player locks his offer (48: his unit id). The
 * stand-in's second player locks his at once, and the client is told both are locked (case 66, 3).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class TradeLockHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero me = session.hero;
        if (me == null || me.partner == null) {
            return;
        }
        me.locked = true;
        me.partner.locked = true;
        Packet both = new Packet(66);
        both.writeByte(3);
        session.send(both);
    }
}
