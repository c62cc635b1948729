/*
 * The game-server stand-in (see GameServer): one of a stack sold back (78: the stack's id, a flag).
 * The answer (case 78, the stack's id) takes one from the client's stack; when the stack is gone
 * the client adds a fifth of its price to the gold, and so does the stand-in.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class SellHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        short id = in.readShort();
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        for (World.Item stack : hero.stacks) {
            if (stack.id == id) {
                stack.count--;
                if (stack.count <= 0) {
                    hero.stacks.remove(stack);
                    hero.gold += Goods.stack(stack.kind).price / 5;
                }
                Packet p = new Packet(78);
                p.writeShort(id);
                session.send(p);
                return;
            }
        }
    }
}
