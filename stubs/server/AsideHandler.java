/*
 * The game-server stand-in (see GameServer): a kind of stack moved between the stacks held and the
 * stacks put aside (-23: 0, the kind, then the list it is in: 0 the stacks held, -1 those put
 * aside, as the client's options send it). The stack goes to the other list; the answer is both
 * lists (case 76, then case 76 with 1, the client's second list of stacks).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

final class AsideHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int mode = in.readByte();
        short kind = in.readShort();
        World.Hero hero = session.hero;
        if (hero == null || mode != 0) {
            return;
        }
        boolean held = in.readByte() == 0;
        List<World.Item> from = held ? hero.stacks : hero.aside;
        for (World.Item stack : from) {
            if (stack.kind == kind) {
                from.remove(stack);
                (held ? hero.aside : hero.stacks).add(stack);
                session.send(Goods.stacks(hero));
                Packet p = new Packet(76);
                p.writeShort(hero.aside.size());
                for (World.Item aside : hero.aside) {
                    p.writeShort(aside.id);
                    p.writeShort(aside.kind);
                    p.writeShort(aside.count);
                }
                p.writeByte(1);
                session.send(p);
                return;
            }
        }
    }
}
