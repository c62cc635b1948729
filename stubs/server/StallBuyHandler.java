/*
 * The game-server stand-in (see GameServer): a thing or a unit bought from another character's
 * stall (95: the stall's place and row, the owner's unit, then the thing's id and 0, or the unit's
 * stack id and 1). When the buyer's gold pays the price, the gold goes to the owner and the thing
 * from the owner's stall and bag to the buyer's bag, a unit to the buyer's stacks. The answers are
 * the entry gone from the stall shown (case 95: the id, the owner, 0 or 1), the bag and the gold
 * (case 16, kind 1) and, for a unit, the stacks (case 76). Too little gold is refused with a text
 * (case 77).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class StallBuyHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int place = in.readByte();
        int row = in.readByte();
        World.Hero owner = session.world.heroByUnit(in.readShort());
        short id = in.readShort();
        boolean stack = in.readByte() == 1;
        World.Hero hero = session.hero;
        if (hero == null || owner == null || owner.stallPlace != place || owner.stallRow != row) {
            return;
        }
        World.Item thing = null;
        for (World.Item offered : owner.stall.keySet()) {
            if (offered.id == id && owner.bag.contains(offered) != stack) {
                thing = offered;
            }
        }
        if (thing == null) {
            return;
        }
        int price = owner.stall.get(thing);
        if (hero.gold < price) {
            Packet refusal = new Packet(77);
            refusal.writeUTF("Not enough gold.");
            session.send(refusal);
            return;
        }
        hero.gold -= price;
        owner.gold += price;
        owner.stall.remove(thing);
        if (stack) {
            hero.stacks.add(thing);
        } else {
            owner.bag.remove(thing);
            hero.bag.add(thing);
        }
        Packet p = new Packet(95);
        p.writeShort(id);
        p.writeShort(owner.unit);
        p.writeByte(stack ? 1 : 0);
        session.send(p);
        session.send(Goods.bag(hero));
        if (stack) {
            session.send(Goods.stacks(hero));
        }
    }
}
