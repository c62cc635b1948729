/*
 * The game-server stand-in (see GameServer): trading with another player (66: what, then its
 * fields). What 0 (his unit id) asks him; the stand-in's own second player agrees at once: the
 * trade opens (case 66, 1) and he offers the first thing of his bag (case 66, 2). What 2 (0, a
 * thing's id) puts a thing of the bag in the offer or takes it out (case 66, 2). What 5 agrees to
 * the trade, once both sides locked their offers (see TradeLockHandler): the offers change hands,
 * the trade is done (case 66, 5) and the bag follows (case 16). What 3 gives the trade up (case
 * 66, 4).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class TradeHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero me = session.hero;
        if (me == null) {
            return;
        }
        int what = in.readByte();
        if (what == 0) {
            World.Hero other = session.world.heroByUnit(in.readShort());
            if (other != session.world.second || other == me) {
                return;
            }
            me.partner = other;
            other.partner = me;
            me.offer.clear();
            other.offer.clear();
            me.locked = other.locked = false;
            Packet open = new Packet(66);
            open.writeByte(1);
            open.writeShort(other.unit);
            session.send(open);
            if (!other.bag.isEmpty()) {
                other.offer.add(other.bag.get(0));
                session.send(offer(other, other.bag.get(0)));
            }
        } else if (what == 2 && me.partner != null) {
            if (in.readByte() != 0) {
                return;
            }
            short id = in.readShort();
            for (World.Item item : me.bag) {
                if (item.id == id) {
                    if (!me.offer.remove(item)) {
                        me.offer.add(item);
                    }
                    session.send(offer(me, item));
                    return;
                }
            }
        } else if (what == 5 && me.partner != null && me.locked && me.partner.locked) {
            World.Hero other = me.partner;
            for (World.Item item : me.offer) {
                me.bag.remove(item);
                other.bag.add(item);
            }
            for (World.Item item : other.offer) {
                other.bag.remove(item);
                me.bag.add(item);
            }
            end(me);
            Packet done = new Packet(66);
            done.writeByte(5);
            session.send(done);
            session.send(Goods.bag(me));
        } else if (what == 3 && me.partner != null) {
            end(me);
            Packet off = new Packet(66);
            off.writeByte(4);
            session.send(off);
        }
    }

    private static void end(World.Hero me) {
        me.partner.offer.clear();
        me.partner.partner = null;
        me.offer.clear();
        me.partner = null;
    }

    /** Case 66, 2: a thing put in or taken out of the offer of its owner. */
    static Packet offer(World.Hero owner, World.Item item) throws IOException {
        Goods.Kind kind = Goods.worn(item.kind);
        Packet p = new Packet(66);
        p.writeByte(2);
        p.writeByte(0); // a thing, not potions
        p.writeShort(owner.unit);
        p.writeByte(kind.place);
        p.writeShort(item.id);
        p.writeShort(item.kind);
        p.writeByte(0); // enhanced
        p.writeByte(1); // level
        p.writeShort(100); // durability
        p.writeShort(0); // weight
        p.writeByte(0); // effects
        p.writeByte(0); // owner
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0); // colour
        return p;
    }
}
