/*
 * The game-server stand-in (see GameServer): a potion used (22: its kind). One fewer is held; the
 * answer is the potions held and the gold (case 16, kind 0).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class PotionHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        World.Hero hero = session.hero;
        if (hero == null || kind < 0 || kind >= hero.potions.length || hero.potions[kind] <= 0) {
            return;
        }
        hero.potions[kind]--;
        session.send(Goods.potions(hero));
    }
}
