/*
 * The game-server stand-in (see GameServer): the map request (12: map, x, y). -500 is the
 * client's word that it has loaded the map: the units around the player follow (case 4).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class MapHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int map = in.readShort();
        if (map == -500 && session.hero != null) {
            session.send(unitsAround(session.world, session.hero));
        }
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

    /** Case 4: the other players and the monsters on the player's map. */
    static Packet unitsAround(World world, World.Hero hero) throws IOException {
        Packet p = new Packet(4);
        for (World.Hero other : world.heroesOn(hero.map, hero)) {
            p.writeByte(0);
            p.writeByte(other.job);
            p.writeShort(other.unit);
            p.writeShort(other.x);
            p.writeShort(other.y);
            p.writeByte(other.level);
            p.writeInt(other.hp);
            p.writeByte(-1); // a player, not a disguise
            p.writeBoolean(true);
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
}
