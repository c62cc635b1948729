/*
 * The game-server stand-in (see GameServer): a player who is down asks to come back (31). He gets
 * his hit points back (case 60, his points as the client reads them) and stands again at the
 * map's entry (case 12), which clears the client's units: what is around him follows, as for a
 * map loaded (see MapHandler.around). A player who stands asks for the way home (31, after the
 * ability 19): he goes to the first map's entry the same way, with the map's bytes when it is
 * another map, whose units follow its loading (-500).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ReviveHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        GameMap map = session.world.maps.get(hero.map);
        if (hero.hp > 0) {
            map = session.world.maps.values().iterator().next();
        }
        boolean other = map.id != hero.map;
        session.world.placeAtEntry(hero, map);
        if (hero.hp <= 0) {
            hero.hp = hero.maxHp;
            session.send(status(hero));
        }
        session.send(MapHandler.enter(map, hero, other));
        if (!other) {
            MapHandler.around(session);
        }
    }

    /** Case 60: the player's mana, its most, his hit points (as a short, then as an int). */
    static Packet status(World.Hero hero) throws IOException {
        Packet p = new Packet(60);
        p.writeShort(hero.unit);
        p.writeInt(hero.mp);
        p.writeInt(hero.maxMp);
        p.writeShort(hero.hp);
        p.writeInt(hero.hp);
        return p;
    }
}
