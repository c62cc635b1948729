/*
 * The game-server stand-in (see GameServer): talking to an NPC (23: its type). The stand-in's NPC
 * keeps a shop: the answer is its goods (case 23, 1).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ShopHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        if (session.hero != null) {
            session.send(Goods.stock());
        }
    }
}
