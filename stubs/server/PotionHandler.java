/*
 * The game-server stand-in (see GameServer): a potion used (22: its kind). One fewer is held; the
 * answer is the potions held and the gold (case 16, kind 0); a potion gives back hit points, or
 * mana, by its kind (Goods.HEALS, Goods.MANA) up to the most the player has, told as case 22 reads
 * it (unit, kind 1 for hit points or 4 for mana, amount, hit points or mana).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class PotionHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        if (kind >= 10 && kind <= 20) {
            return; // kept in stock by the client (GameWorld.useAbility), as the way home's 19: no potion
        }
        World.Hero hero = session.hero;
        if (hero == null || kind < 0 || kind >= hero.potions.length || hero.potions[kind] <= 0) {
            return;
        }
        hero.potions[kind]--;
        session.send(Goods.potions(hero));
        boolean mana = Goods.MANA[kind] > 0;
        int healed = mana ? Math.min(Goods.MANA[kind], hero.maxMp - hero.mp) : Math.min(Goods.HEALS[kind], hero.maxHp - hero.hp);
        if (healed > 0) {
            if (mana) {
                hero.mp += healed;
            } else {
                hero.hp += healed;
            }
            Packet p = new Packet(22);
            p.writeShort(hero.unit);
            p.writeByte(mana ? 4 : 1);
            p.writeShort(healed);
            p.writeInt(mana ? hero.mp : hero.hp);
            p.writeByte(0);
            session.send(p);
        }
    }
}
