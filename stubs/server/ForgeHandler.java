/*
 * The game-server stand-in (see GameServer): the forge's five boxes sent (-61: how many things,
 * each one's id, then the units of the six kinds of stack, by the digit their names end in). When
 * the character holds them, the things and the units are taken and the forge's thing goes into the
 * bag; the answer is the bag (case 16, kind 1) and the stacks (case 76).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ForgeHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        Workshop shop = session.world.workshop;
        List<World.Item> things = new ArrayList<World.Item>();
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            short id = in.readShort();
            for (World.Item item : hero.bag) {
                if (item.id == id) {
                    things.add(item);
                }
            }
        }
        byte[] units = new byte[6];
        in.readFully(units);
        if (things.size() == 5 && Workshop.holds(hero, shop.ore, units)) {
            Workshop.take(hero, shop.ore, units);
            hero.bag.removeAll(things);
            hero.bag.add(session.world.newItem(shop.forges, 1));
        }
        session.send(Goods.bag(hero));
        session.send(Goods.stacks(hero));
    }
}
