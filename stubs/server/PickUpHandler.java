/*
 * The game-server stand-in (see GameServer): picking up a thing on the ground (18: its id). A
 * thing with that id on the character's map goes into its bag, and the answer (case 18) says who
 * took it and what it is: the place it is worn in, the id it lay under, its own id, its kind,
 * no enhancement, no sockets, its durability and weight.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class PickUpHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int id = in.readShort();
        World.Hero hero = session.hero;
        World.Item item = hero == null ? null : session.world.pickUp(hero, id);
        if (item == null) {
            return;
        }
        Packet p = new Packet(18);
        p.writeShort(hero.unit);
        p.writeByte(0);
        p.writeShort(item.id);
        p.writeShort(item.id);
        p.writeShort(item.kind);
        p.writeByte(0);
        p.writeByte(0);
        p.writeShort(100);
        p.writeShort(0);
        session.send(p);
    }
}
