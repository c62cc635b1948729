/*
 * The game-server stand-in (see GameServer): a stack used (-67: the stack's kind, 0 or 1), which the
 * client sends with the same type as an attack on a player (-67: his unit, the skill). On the arena,
 * the map where players fight, -67 is the attack (AttackPlayerHandler); elsewhere it is a stack the
 * character holds, one of which is used (with either flag), and the answer is the stacks held
 * (case 76).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class StackUseHandler implements Handler {
    private final Handler attack;

    StackUseHandler(Handler attack) {
        this.attack = attack;
    }

    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (hero == null || hero.map == session.world.arena.id) {
            attack.handle(session, in);
            return;
        }
        short kind = in.readShort();
        for (World.Item stack : hero.stacks) {
            if (stack.kind == kind) {
                stack.count--;
                if (stack.count <= 0) {
                    hero.stacks.remove(stack);
                }
                session.send(Goods.stacks(hero));
                return;
            }
        }
    }
}
