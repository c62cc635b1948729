/*
 * The game-server stand-in (see GameServer): travel by the travel tool (79: the tool's place in
 * the list, the map chosen); the player goes to that map's entry tile (case 12 with the map's
 * bytes). The tables the client's travel menus and exit menus are built from (cases 80 and 105)
 * are made here from the maps the stand-in keeps.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class TravelHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        in.readByte();
        GameMap map = session.world.maps.get((int) in.readShort());
        if (session.hero != null && map != null) {
            session.send(MapHandler.enterAtEntry(session.world, map, session.hero));
        }
    }

    /** Case 80: the travel tool's list for the one map phase: each map but the arena, at no charge. */
    static Packet tools(World world) throws IOException {
        List<GameMap> places = new ArrayList<GameMap>(world.maps.values());
        places.remove(world.arena);
        Packet p = new Packet(80);
        p.writeByte(1);
        p.writeByte(places.size());
        for (GameMap map : places) {
            p.writeByte(map.id);
        }
        for (int i = 0; i < places.size() * 3; i++) {
            p.writeShort(0); // two columns the travel menu does not read, then the price
        }
        return p;
    }

    /**
     * Case 105, one column per map: the places an exit offers, by the map the exit leads to (each
     * the map's entry tile; blank names are left out of the menu); the one group of maps; the
     * travel tool's places.
     */
    static Packet destinations(World world) throws IOException {
        int columns = world.maps.size();
        int keys = 0;
        for (GameMap map : world.maps.values()) {
            keys = Math.max(keys, map.id + 1);
        }
        Packet p = new Packet(105);
        p.writeByte(columns);
        p.writeByte(1);
        p.writeByte(keys);
        for (int key = 0; key < keys; key++) {
            writePlace(p, world.maps.get(key));
            for (int i = 1; i < columns; i++) {
                writePlace(p, null);
            }
        }
        p.writeByte(1);
        for (GameMap map : world.maps.values()) {
            p.writeShort(map.id);
        }
        p.writeShort(0);
        p.writeByte(1);
        for (GameMap map : world.maps.values()) {
            writePlace(p, map);
        }
        return p;
    }

    // A place: the map, its name, the entry tile; or a blank one.
    private static void writePlace(Packet p, GameMap map) throws IOException {
        p.writeShort(map == null ? 0 : map.id);
        p.writeUTF(map == null ? "" : map.name);
        p.writeShort(map == null ? 0 : map.entryX);
        p.writeShort(map == null ? 0 : map.entryY);
    }
}
