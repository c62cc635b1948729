/*
 * The game-server stand-in (see GameServer): talking to an NPC (23: its type). The stand-in's NPC
 * of type 0 keeps a shop: the answer is its goods (case 23, 1). The one of type MARKET opens the
 * market (case 62, -1; see MarketHandler).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ShopHandler implements Handler {
    static final int MARKET = 1;

    public void handle(Session session, DataInputStream in) throws IOException {
        int type = in.readByte();
        if (session.hero == null) {
            return;
        }
        if (type == MARKET) {
            Packet open = new Packet(62);
            open.writeByte(-1);
            session.send(open);
        } else {
            session.send(Goods.stock());
        }
    }
}
