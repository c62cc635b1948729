/*
 * The game-server stand-in (see GameServer): the character's things, for the other board (-76).
 * The answer (case -76) lists the bag, as case 16 does, with the board's two texts.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ItemsHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        Packet p = new Packet(-76);
        p.writeShort(hero.bag.size());
        p.writeShort(hero.bag.size());
        for (World.Item item : hero.bag) {
            Goods.writeItem(p, item);
            p.writeByte(0);
        }
        p.writeUTF("");
        p.writeUTF(hero.name);
        session.send(p);
    }
}
