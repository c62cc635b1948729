/*
 * The game-server stand-in (see GameServer): a thing or a unit of a stack put in one's own stall or
 * taken back (92: put or not, the stall's place and row, the thing's or the stack's id, the price,
 * 0 for a thing or 1 for a stack). A thing stays in the bag while in the stall; a unit leaves its
 * stack. The stall stands at the place and row of the last thing put in. The answer (case 90)
 * says what was put in at what price, or taken back; for a stack it also names the stack's kind.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class StallItemHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        boolean put = in.readBoolean();
        int place = in.readByte();
        int row = in.readByte();
        short id = in.readShort();
        int price = in.readInt();
        boolean stack = in.readByte() == 1;
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        World.Item thing = null;
        if (!stack) {
            thing = ItemCommands.find(hero.bag, id);
            if (thing == null || put == hero.stall.containsKey(thing)) {
                return;
            }
            if (put) {
                hero.stall.put(thing, price);
            } else {
                hero.stall.remove(thing);
            }
        } else if (put) {
            World.Item held = ItemCommands.find(hero.stacks, id);
            if (held == null) {
                return;
            }
            if (--held.count <= 0) {
                hero.stacks.remove(held);
            }
            thing = new World.Item(held.id, held.kind);
            hero.stall.put(thing, price);
        } else {
            for (World.Item offered : hero.stall.keySet()) {
                if (offered.id == id && !hero.bag.contains(offered)) {
                    thing = offered;
                }
            }
            if (thing == null) {
                return;
            }
            hero.stall.remove(thing);
            World.Item held = ItemCommands.find(hero.stacks, id);
            if (held == null) {
                hero.stacks.add(thing);
            } else {
                held.count++;
            }
        }
        if (put) {
            hero.stallPlace = place;
            hero.stallRow = row;
        }
        Packet p = new Packet(90);
        p.writeBoolean(put);
        p.writeShort(id);
        if (put) {
            p.writeInt(price);
        }
        p.writeByte(stack ? 1 : 0);
        if (stack) {
            p.writeShort(thing.kind);
        }
        session.send(p);
    }
}
