/*
 * The game-server stand-in (see GameServer): the commands on a thing of the bag other than wearing
 * it (-25: what, the thing's id; WearHandler hands them on). The game's texts for them are hidden,
 * so the stand-in gives each a plain change to the thing it names, which the client sees in the
 * bag: 11 enhances it, 12 adds a socket and 14 takes one off, 13 binds it and 15 frees it. The
 * answer is the bag and the gold (case 16, kind 1).
 */
package server;

import java.io.IOException;
import java.util.List;

final class ItemCommands {

    static void apply(Session session, int what, int id) throws IOException {
        World.Item item = inBag(session.hero, id);
        if (item == null) {
            return;
        }
        if (what == 11) {
            item.enhance++;
        } else if (what == 12) {
            item.sockets++;
        } else if (what == 14 && item.sockets > 0) {
            item.sockets--;
        } else if (what == 13 || what == 15) {
            item.bound = what == 13 ? 1 : 0;
        } else {
            return;
        }
        session.send(Goods.bag(session.hero));
    }

    /** The thing with the id in the character's bag; null when none (or no character). */
    static World.Item inBag(World.Hero hero, int id) {
        return hero == null ? null : find(hero.bag, id);
    }

    /** The thing or stack with the id in the list; null when none. */
    static World.Item find(List<World.Item> items, int id) {
        for (World.Item item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    private ItemCommands() {
    }
}
