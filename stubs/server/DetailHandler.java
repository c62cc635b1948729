/*
 * The game-server stand-in (see GameServer): the details of a thing (21: its id, its owner's unit
 * id). The answer (case 21) gives them as the stand-in holds the thing: its durability, grade, time
 * left, effects, level of enhancing and whether it is bound.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class DetailHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        short id = in.readShort();
        World.Hero owner = session.world.heroByUnit(in.readShort());
        if (owner == null) {
            return;
        }
        java.util.List<World.Item> held = new java.util.ArrayList<World.Item>(owner.bag);
        held.addAll(owner.worn);
        for (World.Item item : held) {
            if (item.id == id) {
                Packet p = new Packet(21);
                p.writeShort(item.id);
                p.writeShort(item.durability);
                p.writeByte(item.grade);
                p.writeShort(0); // no time limit
                p.writeByte(0); // effects
                p.writeByte(item.enhance);
                p.writeByte(item.bound);
                session.send(p);
                return;
            }
        }
    }
}
