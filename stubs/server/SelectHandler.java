/*
 * The game-server stand-in (see GameServer): a character chosen in the list (13: sub, character
 * id). Sub 1 plays it: the travel tables (cases 80 and 105), the player (case 3), the quests it
 * took (case -64) and those offered to it (case -64 in mode 0), the map to enter (case 12 with the
 * map's bytes) and the activities (case -66).
 * Sub 2 deletes it: the list without it (case 13).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class SelectHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int sub = in.readByte();
        int id = in.readInt();
        World.Hero hero = null;
        for (World.Hero each : session.account.heroes) {
            if (each.id == id) {
                hero = each;
            }
        }
        if (hero == null) {
            return;
        }
        if (sub == 2) {
            session.account.heroes.remove(hero);
            session.send(LoginHandler.characterList(session.account));
        } else if (sub == 1) {
            session.hero = hero;
            hero.session = session;
            hero.playing = true;
            session.send(TravelHandler.tools(session.world));
            session.send(TravelHandler.destinations(session.world));
            session.send(player(hero));
            Goods.sendAll(session, hero);
            session.send(Skills.tables(hero));
            for (int quest : hero.quests) {
                session.send(ConfirmHandler.taken(session.world.quest(quest), hero));
            }
            session.send(QuestHandler.offers(session.world, hero));
            session.send(MapHandler.enter(session.world.maps.get(hero.map), hero, true));
            session.send(ActivityHandler.list(session.world));
        }
    }

    /** Case 3: the player's own character, its fields in the order the client reads them. */
    static Packet player(World.Hero hero) throws IOException {
        Packet p = new Packet(3);
        p.writeShort(hero.unit);
        p.writeUTF(hero.name);
        p.writeInt(hero.hp);
        p.writeInt(hero.maxHp);
        p.writeInt(hero.mp);
        p.writeInt(hero.maxMp);
        p.writeByte(0); // direction
        p.writeByte(hero.job);
        p.writeInt(0); // experience
        p.writeInt(hero.attack);
        p.writeInt(5); // defense
        p.writeShort(0); // strength
        p.writeShort(0); // agility
        p.writeShort(0); // vitality
        p.writeByte(0); // pk mode
        p.writeByte(hero.pages); // bag pages
        for (int i = 0; i < 8; i++) {
            p.writeShort(0); // stat points, critical, dodge, hit rate, resists, damage range
        }
        p.writeInt(hero.gold);
        p.writeShort(0); // potential
        p.writeByte(hero.skills.length);
        p.write(hero.skills);
        p.writeShort(0); // pk points
        p.writeByte(0); // mount
        p.writeByte(-1); // pet slot
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0); // vip
        p.writeShort(hero.clan == null ? -1 : hero.clan.id);
        if (hero.clan != null) {
            p.writeByte(hero.clan.role(hero));
        }
        if (hero.clan == null || hero.clan.role(hero) == 0) {
            p.writeBoolean(false); // read while the clan role is 0
        }
        p.writeBoolean(false); // hidden
        p.writeByte(0); // sex
        p.writeByte(0);
        p.writeByte(0);
        p.writeShort(0);
        p.writeInt(0);
        p.writeShort(0);
        p.writeInt(0);
        p.writeUTF("");
        p.writeBoolean(true); // online
        return p;
    }
}
