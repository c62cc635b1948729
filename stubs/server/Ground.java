/*
 * The game-server stand-in (see GameServer): the things lying on the maps, and the answers that
 * tell the client about them, each in the order the client's own case reads it: the kinds of
 * goods (case 25), whose names and pictures the things on the ground show, and the things lying
 * on a map (case -55).
 */
package server;

import java.io.IOException;
import java.util.List;

final class Ground {

    /** Case 25: the kinds of goods, whose names and pictures the things on the ground show. */
    static Packet kinds() throws IOException {
        return Goods.kinds();
    }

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
