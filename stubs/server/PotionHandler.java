/*
 * The game-server stand-in (see GameServer): a potion used (22: its kind). One fewer is held; the
 * answer is the potions held and the gold (case 16, kind 0); a potion that heals gives back hit
 * points up to the most the player has, told as case 22 reads it (unit, kind 1, amount, hit points).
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
        int healed = Math.min(Goods.HEALS[kind], hero.maxHp - hero.hp);
        if (healed > 0) {
            hero.hp += healed;
            Packet p = new Packet(22);
            p.writeShort(hero.unit);
            p.writeByte(1);
            p.writeShort(healed);
            p.writeInt(hero.hp);
            p.writeByte(0);
            session.send(p);
        }
    }
}
