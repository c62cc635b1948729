/*
 * The game-server stand-in (see GameServer): a player shows the NPC of type 10 his pass (82, sent
 * by CheckLifeAction when the client counts one, potion kind 20). Where such an NPC stands on his
 * map and he holds a pass, one is taken and the countdown starts: case 82, its seconds.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class PassHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (hero == null || hero.potions[Goods.PASS] <= 0 || !session.world.hasNpc(hero.map, 10)) {
            return;
        }
        hero.potions[Goods.PASS]--;
        Packet p = new Packet(82);
        p.writeByte(session.world.passWait);
        session.send(p);
    }
}
