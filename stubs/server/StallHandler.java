/*
 * The game-server stand-in (see GameServer): a stall asked for (94, kind 1: the market's place the
 * stall NPC gave, the row chosen, the owner's unit). The answer is the owner's stall (case 89, 1):
 * the things in it at their prices, then the units of stacks; the client shows its own stall on
 * the board (code 23) when the owner is its player. The NPC of type NPC offers the rows of its
 * place for one's own stall (case 23, 4), which the client lists.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StallHandler implements Handler {
    static final int NPC = 8;
    /** The market's place the NPC gives. */
    static final int PLACE = 1;

    public void handle(Session session, DataInputStream in) throws IOException {
        if (in.readByte() != 1) {
            return;
        }
        int place = in.readByte();
        int row = in.readByte();
        World.Hero owner = session.world.heroByUnit(in.readShort());
        if (session.hero == null || owner == null) {
            return;
        }
        List<Map.Entry<World.Item, Integer>> things = new ArrayList<Map.Entry<World.Item, Integer>>();
        List<Map.Entry<World.Item, Integer>> units = new ArrayList<Map.Entry<World.Item, Integer>>();
        for (Map.Entry<World.Item, Integer> offered : owner.stall.entrySet()) {
            (owner.bag.contains(offered.getKey()) ? things : units).add(offered);
        }
        Packet p = new Packet(89);
        p.writeByte(1);
        p.writeByte(place);
        p.writeByte(row);
        p.writeByte(things.size());
        p.writeShort(owner.unit);
        for (Map.Entry<World.Item, Integer> thing : things) {
            World.Item item = thing.getKey();
            Goods.Kind kind = Goods.worn(item.kind);
            p.writeByte(kind.place);
            p.writeShort(item.id);
            p.writeShort(item.kind);
            p.writeByte(0); // enhanced
            p.writeInt(thing.getValue());
            p.writeByte(1); // level
            p.writeShort(100); // durability
            p.writeByte(0); // sockets
            p.writeByte(0);
            p.writeByte(0); // effects
            p.writeByte(0); // owner
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0); // colour
            p.writeByte(0); // not bound
            p.writeUTF(kind.name);
        }
        p.writeByte(units.size());
        for (Map.Entry<World.Item, Integer> unit : units) {
            p.writeShort(unit.getKey().id);
            p.writeShort(unit.getKey().kind);
            p.writeInt(unit.getValue());
        }
        session.send(p);
    }

    /** Talking to the stall NPC (23: its type): no other bytes, its place, and 0 for one's own stall (case 23, 4). */
    static boolean talk(Session session, int type) throws IOException {
        if (type != NPC) {
            return false;
        }
        Packet p = new Packet(23);
        p.writeByte(4);
        p.writeByte(0);
        p.writeByte(PLACE);
        p.writeByte(0);
        session.send(p);
        return true;
    }
}
