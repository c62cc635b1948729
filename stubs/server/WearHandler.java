/*
 * The game-server stand-in (see GameServer): a command on a thing of the bag (-25: what, the
 * thing's id). What 10 wears it: it leaves the bag, and what was worn in its place goes back into
 * the bag; the answers are the bag and the gold (case 16, kind 1) and what is worn (case 15). The
 * other commands go to ItemCommands.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class WearHandler implements Handler {
    static final int WEAR = 10;

    public void handle(Session session, DataInputStream in) throws IOException {
        int what = in.readByte();
        int id = in.readByte();
        World.Hero hero = session.hero;
        if (what != WEAR) {
            ItemCommands.apply(session, what, id);
            return;
        }
        World.Item item = ItemCommands.inBag(hero, id);
        if (item == null) {
            return;
        }
        int place = Goods.worn(item.kind).place;
        for (World.Item each : hero.worn) {
            if (Goods.worn(each.kind).place == place) {
                hero.worn.remove(each);
                hero.bag.add(each);
                break;
            }
        }
        hero.bag.remove(item);
        hero.worn.add(item);
        session.send(Goods.bag(hero));
        session.send(Goods.worn(hero));
    }
}
