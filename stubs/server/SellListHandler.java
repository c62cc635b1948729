/*
 * The game-server stand-in (see GameServer): the sell list the client asks for (-34: 0). The
 * answer is its case -34: the list's price and the list (0: the stacks held), which the client
 * shows on the board (code 25). The list stays open, for NpcListHandler, until the client
 * closes it.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class SellListHandler implements Handler {
    static final int PRICE = 50;

    public void handle(Session session, DataInputStream in) throws IOException {
        if (session.hero == null || in.readByte() != 0) {
            return;
        }
        session.list = 25;
        session.chosen.clear();
        Packet p = new Packet(-34);
        p.writeShort(PRICE);
        p.writeByte(0);
        session.send(p);
    }
}
