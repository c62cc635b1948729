/*
 * The game-server stand-in (see GameServer): a thing of the bag worked with stacks, as the
 * client's MapScreen sends it (-68: its mode's sub 1, 2, 3 or 5, the thing's id, then the kind of
 * each stack chosen and its list, 0 the stacks held and 1 those put aside; sub 5 names two). A
 * unit of each is taken; the answers are both lists of stacks (case 76) and the screen anew
 * (case -68, 0).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

final class ItemStacksHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int sub = in.readByte();
        World.Hero hero = session.hero;
        if (sub < 1 || sub == 4 || sub > 5 || ItemCommands.inBag(hero, in.readShort()) == null
                || !take(session, in, sub == 5 ? 2 : 1)) {
            return;
        }
        Packet p = new Packet(-68);
        p.writeByte(0);
        session.send(p);
    }

    /**
     * Takes a unit of each of the stacks chosen (the kind, then the list), and sends both lists of
     * stacks (case 76); false, with the rest unread, at the first the character does not hold.
     */
    static boolean take(Session session, DataInputStream in, int count) throws IOException {
        World.Hero hero = session.hero;
        for (int i = count; i > 0; i--) {
            short kind = in.readShort();
            List<World.Item> list = in.readByte() == 0 ? hero.stacks : hero.aside;
            World.Item stack = null;
            for (World.Item each : list) {
                if (each.kind == kind) {
                    stack = each;
                }
            }
            if (stack == null) {
                return false;
            }
            if (--stack.count == 0) {
                list.remove(stack);
            }
        }
        session.send(Goods.stacks(hero));
        session.send(Goods.stacks(hero.aside, 1));
        return true;
    }
}
