/*
 * The game-server stand-in (see GameServer): the buy list the client asks for (71: 0) when it
 * holds a stack of the kinds it waits for. The answer is its case 71: a byte, the list's price,
 * and the list (0: the stacks held), which the client shows on the board (code 21). The list
 * stays open, for NpcListHandler, until the client closes it.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class BuyListHandler implements Handler {
    static final int PRICE = 50;

    public void handle(Session session, DataInputStream in) throws IOException {
        if (session.hero == null || in.readByte() != 0) {
            return;
        }
        session.list = 21;
        session.chosen.clear();
        Packet p = new Packet(71);
        p.writeByte(0);
        p.writeShort(PRICE);
        p.writeByte(0);
        session.send(p);
    }
}
