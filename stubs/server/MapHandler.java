/*
 * The game-server stand-in (see GameServer): the map request (12: map, x, y). -500 is the
 * client's word that it has loaded the map: the units around the player follow (case 4) and the
 * map's animated entries (case -50), then the kinds of goods, what the player wears and the
 * things lying on the map (cases 25, 15 and -55, see Ground). Any other map the stand-in keeps is
 * a map change: the player goes to its entry tile and gets the map (case 12 with its bytes).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class MapHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int map = in.readShort();
        if (session.hero == null) {
            return;
        }
        if (map == -500) {
            around(session);
            return;
        }
        GameMap other = session.world.maps.get(map);
        if (other != null) {
            session.send(enterAtEntry(session.world, other, session.hero));
        }
    }

    /** What is around the player on his map: the units, the animated entries, the goods' kinds, what he wears, the things lying. */
    static void around(Session session) throws IOException {
        session.send(unitsAround(session.world, session.hero));
        for (GameMap.Animated entry : session.world.maps.get(session.hero.map).animated) {
            session.send(animated(entry));
        }
        session.send(Goods.kinds());
        session.send(Goods.worn(session.hero));
        session.send(Ground.lying(session.world, session.hero.map));
    }

    /** Places the player at the map's entry tile; case 12 with the map's bytes. */
    static Packet enterAtEntry(World world, GameMap map, World.Hero hero) throws IOException {
        world.placeAtEntry(hero, map);
        return enter(map, hero, true);
    }

    /** Case 12: the map to enter, the player's tile on it, and (when asked) the map's bytes. */
    static Packet enter(GameMap map, World.Hero hero, boolean withBytes) throws IOException {
        Packet p = new Packet(12);
        p.writeShort(map.id);
        p.writeShort(hero.tileX());
        p.writeShort(hero.tileY());
        p.writeByte(0);
        p.writeShort(-1); // loaded under its own id
        p.writeUTF(map.name);
        p.writeBoolean(withBytes);
        if (withBytes) {
            p.write(map.bytes());
        }
        return p;
    }

    /** Case 4: the players (the player too, where the stand-in has it) and the monsters on the map. */
    static Packet unitsAround(World world, World.Hero hero) throws IOException {
        Packet p = new Packet(4);
        for (World.Hero other : world.heroesOn(hero.map)) {
            writePlayer(p, other);
        }
        synchronized (world) {
            for (World.Monster monster : world.monsters) {
                if (monster.map == hero.map && monster.hp > 0) {
                    p.writeByte(1);
                    p.writeByte(monster.type);
                    p.writeShort(monster.unit);
                    p.writeShort(monster.x);
                    p.writeShort(monster.y);
                    p.writeByte(1);
                    p.writeInt(monster.hp);
                    p.writeByte(0);
                    p.writeByte(0);
                    p.writeBoolean(true);
                }
            }
        }
        return p;
    }

    /** Case -50: an animated entry of the map, its fields in the order the case reads them. */
    static Packet animated(GameMap.Animated entry) throws IOException {
        Packet p = new Packet(-50);
        p.writeUTF(entry.name);
        p.writeShort(entry.id);
        p.writeShort(entry.sprite);
        p.writeShort(entry.x);
        p.writeShort(entry.y);
        p.writeShort(entry.width);
        p.writeShort(entry.height);
        p.writeByte(entry.frames);
        p.writeByte(entry.layer);
        return p;
    }

    /** One player in case 4: kind, job, unit, position, level, hit points, state, visible. */
    static void writePlayer(Packet p, World.Hero hero) throws IOException {
        p.writeByte(0);
        p.writeByte(hero.job);
        p.writeShort(hero.unit);
        p.writeShort(hero.x);
        p.writeShort(hero.y);
        p.writeByte(-1); // no look of its own (colorIndex): a plain player
        p.writeInt(hero.hp);
        p.writeByte(-1); // a player, not a disguise
        p.writeBoolean(true);
    }
}
