/*
 * The game-server stand-in (see GameServer): the player's own unit id (48). Within a trade he locks
 * his offer: the stand-in's second player locks his at once, and the client is told both are locked
 * (case 66, 3). Outside a trade he starts a party, which he leads: the client is told its id, his
 * unit id (case 48), and then sends the invitation it held back.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

final class TradeLockHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero me = session.hero;
        if (me == null || me.partner == null && me.party != null) {
            return;
        }
        if (me.partner == null) {
            me.party = new ArrayList<World.Hero>();
            me.party.add(me);
            Packet party = new Packet(48);
            party.writeShort(me.unit);
            session.send(party);
            return;
        }
        me.locked = true;
        me.partner.locked = true;
        Packet both = new Packet(66);
        both.writeByte(3);
        session.send(both);
    }
}
