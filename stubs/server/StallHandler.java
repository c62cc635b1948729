/*
 * The game-server stand-in (see GameServer): the stalls at a row (94, kind 0: the market's place the
 * stall NPC gave, the row chosen), answered with the other characters' stalls there (case 89, 0:
 * each owner's name and unit); a stall asked for (94, kind 1: the place, the row, the owner's unit).
 * The answer is the owner's stall (case 89, 1): the things in it at their prices, then the units of
 * stacks; the client shows its own stall on the board (code 23) when the owner is its player, and
 * another's (code 24) to buy from. The NPC of type NPC offers the rows of its place for one's own
 * stall (case 23, 4), which the client lists; the one of type VISIT offers them to visit the others'.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StallHandler implements Handler {
    static final int NPC = 8;
    /** A type the client gives no other meaning (one of type 4 would count as a phase of the travel tool's lists). */
    static final int VISIT = 30;
    /** The market's place the NPC gives. */
    static final int PLACE = 1;

    public void handle(Session session, DataInputStream in) throws IOException {
        int asked = in.readByte();
        int place = in.readByte();
        int row = in.readByte();
        if (session.hero == null) {
            return;
        }
        if (asked == 0) {
            session.send(owners(session, place, row));
            return;
        }
        World.Hero owner = session.world.heroByUnit(in.readShort());
        if (owner == null) {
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

    /** Case 89, 0: the characters other than the session's with things in their stall at the place and row. */
    private static Packet owners(Session session, int place, int row) throws IOException {
        List<World.Hero> owners = new ArrayList<World.Hero>();
        for (World.Account account : session.world.accounts.values()) {
            for (World.Hero hero : account.heroes) {
                if (hero != session.hero && !hero.stall.isEmpty() && hero.stallPlace == place && hero.stallRow == row) {
                    owners.add(hero);
                }
            }
        }
        Packet p = new Packet(89);
        p.writeByte(0);
        p.writeByte(place);
        p.writeByte(row);
        p.writeByte(owners.size());
        for (World.Hero owner : owners) {
            p.writeUTF(owner.name);
            p.writeShort(owner.unit);
        }
        return p;
    }

    /**
     * Talking to a stall NPC (23: its type): no other bytes, its place, and 0 for one's own stall
     * or 1 to visit the others' (case 23, 4).
     */
    static boolean talk(Session session, int type) throws IOException {
        if (type != NPC && type != VISIT) {
            return false;
        }
        Packet p = new Packet(23);
        p.writeByte(4);
        p.writeByte(0);
        p.writeByte(PLACE);
        p.writeByte(type == NPC ? 0 : 1);
        session.send(p);
        return true;
    }
}
