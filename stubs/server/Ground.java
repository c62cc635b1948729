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

    /** The kinds of goods by number, from 1: their names. */
    static final String[] KINDS = {"", "Sword"};
    static final int SWORD = 1;

    /** Case 25: no places, the client's own scales, the kinds of goods, no other kinds. */
    static Packet kinds() throws IOException {
        Packet p = new Packet(25);
        p.writeByte(0); // cities
        p.writeByte(0); // protected places
        p.write(new byte[] {20, 50, 10, 70, 20});
        p.writeShort(KINDS.length - 1);
        for (int kind = 1; kind < KINDS.length; kind++) {
            p.writeShort(kind);
            p.writeUTF(KINDS[kind]);
            p.writeByte(0); // worn in the first place
            p.writeByte(0); // look
            p.writeByte(0);
            p.writeByte(-1); // any job
            p.writeByte(1); // grade
            p.writeShort(0); // picture
            for (int i = 0; i < 10; i++) {
                p.writeShort(0); // bonuses
            }
            p.writeInt(100); // price
            p.writeByte(1); // one to a stack
            p.writeByte(0);
            p.writeShort(1); // levels
            p.writeShort(99);
        }
        p.writeShort(0); // stacks
        p.writeByte(0); // other kinds
        return p;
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
