/*
 * The game-server stand-in (see GameServer): the player attacks the monsters around his target
 * (106: skill, count, monster units). Each loses the player's attack in hit points, all in one
 * answer as case 101 reads it (attacker, skill, damage, then each monster's hit points left). A
 * monster brought to 0 dies: the kill (case 17: the monster, the player, skill, damage, no
 * effect, nothing dropped), which counts for the player's quests (see QuestHandler.killed), then
 * it leaves the map (case 20). The first monster, if still standing, strikes back (case 10) and
 * the player loses the monster's attack in hit points. The player spends the skill's mana, as the
 * client does (Skills.MANA).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class AttackMonstersHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int skill = in.readByte();
        int count = in.readByte();
        List<World.Monster> hit = new ArrayList<World.Monster>();
        for (int i = 0; i < count; i++) {
            World.Monster monster = session.world.monster(in.readShort());
            if (monster != null && monster.hp > 0) {
                hit.add(monster);
            }
        }
        World.Hero hero = session.hero;
        if (hero == null || hero.hp <= 0 || hit.isEmpty()) {
            return;
        }
        hero.mp -= Skills.MANA[skill];
        Packet p = new Packet(101);
        p.writeShort(hero.unit);
        p.writeByte(skill);
        p.writeInt(hero.attack);
        p.writeByte(0); // no extra text
        p.writeByte(0);
        p.writeByte(1); // a plain hit
        p.writeByte(hit.size());
        for (World.Monster monster : hit) {
            monster.hp = Math.max(0, monster.hp - hero.attack);
            p.writeShort(monster.unit);
            p.writeInt(monster.hp);
        }
        session.send(p);
        for (World.Monster monster : hit) {
            if (monster.hp == 0) {
                Packet kill = new Packet(17);
                kill.writeShort(monster.unit);
                kill.writeShort(hero.unit);
                kill.writeByte(skill);
                kill.writeInt(hero.attack);
                kill.writeByte(0);
                kill.writeByte(0);
                session.send(kill);
                QuestHandler.killed(session, hero, monster);
                Packet gone = new Packet(20);
                gone.writeByte(1); // a monster
                gone.writeShort(monster.unit);
                session.send(gone);
            }
        }
        if (hit.get(0).hp > 0) {
            session.send(strike(hit.get(0), hero));
        }
    }

    /** Case 10: the monster strikes the player, who keeps what is left of his hit points. */
    static Packet strike(World.Monster monster, World.Hero hero) throws IOException {
        int damage = Math.min(monster.attack, hero.hp);
        hero.hp -= damage;
        Packet p = new Packet(10);
        p.writeShort(monster.unit);
        p.writeShort(hero.unit);
        p.writeInt(damage);
        p.writeInt(hero.hp);
        return p;
    }
}
