/*
 * The game-server stand-in (see GameServer): a thing of the bag thrown away (77: its id). It leaves
 * the bag; the answer is the bag and the gold (case 16, kind 1).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class DropHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Item item = ItemCommands.inBag(session.hero, in.readByte());
        if (item != null) {
            session.hero.bag.remove(item);
            session.send(Goods.bag(session.hero));
        }
    }
}
