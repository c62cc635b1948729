/*
 * The game-server stand-in (see GameServer): the goods bought at the shop (24: how many, then each
 * one's kind, what it is, how many, and for a thing one more byte). Each one the gold pays for is
 * paid and goes into the bag; the answer is the bag and the gold (case 16, kind 1).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class BuyHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            int kind = in.readByte();
            Goods.Kind bought = Goods.worn(in.readShort());
            in.readShort();
            if (kind == 3) {
                in.readByte();
            }
            if (bought != null && hero.gold >= bought.price) {
                hero.gold -= bought.price;
                hero.bag.add(session.world.newItem(bought.id, 1));
            }
        }
        session.send(Goods.bag(hero));
    }
}
