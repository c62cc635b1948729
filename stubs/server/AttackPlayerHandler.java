/*
 * The game-server stand-in (see GameServer): the player attacks another player (-67: his unit,
 * skill). He loses the attacker's attack in hit points, down to 0, where the client shows him
 * fallen; the answer is case 6 as the client reads it (attacker, target, skill, damage, hit points
 * left, hit effect, hit count, a flag and the skill's level). The player spends the skill's mana,
 * as the client does (Skills.MANA). The client sends -67 also with a thing's
 * number (159 and up) and 0 or 1, to use things: only a character in play on the attacker's map
 * is answered.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class AttackPlayerHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero target = session.world.heroByUnit(in.readShort());
        int skill = in.readByte();
        World.Hero hero = session.hero;
        if (hero == null || target == null || target == hero || !target.playing || target.map != hero.map
                || hero.hp <= 0 || target.hp <= 0) {
            return;
        }
        hero.mp -= Skills.MANA[skill];
        target.hp = Math.max(0, target.hp - hero.attack);
        Packet p = new Packet(6);
        p.writeShort(hero.unit);
        p.writeShort(target.unit);
        p.writeByte(skill);
        p.writeInt(hero.attack);
        p.writeInt(target.hp);
        p.writeByte(1); // a plain hit
        p.writeByte(1); // one hit
        p.writeByte(1); // no extra label
        p.writeByte(skill < hero.skills.length ? hero.skills[skill] : 0); // the skill's level
        session.send(p);
    }
}
