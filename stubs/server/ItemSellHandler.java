/*
 * The game-server stand-in (see GameServer): a thing of the bag given up after the client's confirm
 * (61: its id). It leaves the bag for a fifth of its price, as a stack sold back does (see
 * SellHandler); the answer is the bag and the gold (case 16, kind 1).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ItemSellHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Item item = ItemCommands.inBag(session.hero, in.readShort());
        if (item != null) {
            session.hero.bag.remove(item);
            session.hero.gold += Goods.worn(item.kind).price / 5;
            session.send(Goods.bag(session.hero));
        }
    }
}
