/*
 * The game-server stand-in (see GameServer): the smith's recipe grid sent (-52: a byte, the book's
 * number, then six units a recipe, one for each kind of stack it takes from its first on). When the
 * character holds the units, they are taken and the recipe's thing goes into the bag; the answer is
 * the bag (case 16, kind 1) and the stacks (case 76).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class RecipeHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        Workshop shop = session.world.workshop;
        in.readByte();
        if (hero == null || in.readShort() != shop.book || in.available() < 6) {
            return;
        }
        byte[] units = new byte[6];
        in.readFully(units);
        int total = 0;
        for (int i = 0; i < units.length; i++) {
            total += units[i];
        }
        if (total > 0 && total <= shop.most && Workshop.holds(hero, shop.material, units)) {
            Workshop.take(hero, shop.material, units);
            hero.bag.add(session.world.newItem(shop.makes, 1));
        }
        session.send(Goods.bag(hero));
        session.send(Goods.stacks(hero));
    }
}
