/*
 * The game-server stand-in (see GameServer): the things lying on the maps, and the answers that
 * tell the client about them, in the order the client's own case reads it: the things lying on a
 * map (case -55), whose names and pictures are the kinds of goods (Goods, case 25).
 */
package server;

import java.io.IOException;
import java.util.List;

final class Ground {

    /** Case -55: the things lying on the map, each a thing on the ground (3) of its kind. */
    static Packet lying(World world, int map) throws IOException {
        List<World.Lying> things = world.lyingOn(map);
        Packet p = new Packet(-55);
        p.writeByte(things.size());
        for (World.Lying lying : things) {
            p.writeByte(3);
            p.writeShort(lying.item.kind);
            p.writeShort(lying.item.id);
            p.writeShort(lying.x);
            p.writeShort(lying.y);
        }
        return p;
    }

    private Ground() {
    }
}
