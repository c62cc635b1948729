/*
 * The game-server stand-in (see GameServer): the requests of type 62. Sub 0 is the look being
 * chosen for a new character: the stand-in has no pictures, and the answer (case -27) says there
 * is none to lay over it. The others are the market's, which the client shows once the market NPC
 * opens it (case 62, -1; see ShopHandler): sub 2 (what to look for) and sub 7 (a name) list its
 * offers (case 62, list 1, then the pages); sub 3 (the list, the offer's place in it) buys an offer
 * the gold pays for: the seller gets the gold, the buyer the thing; the answers are the list
 * without it and the bag and the gold (case 16, kind 1); one the gold does not pay for is refused
 * with a text (case 77).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class MarketHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int sub = in.readByte();
        if (sub == 0) {
            Packet p = new Packet(-27);
            p.writeByte(0);
            p.writeByte(-1);
            session.send(p);
            return;
        }
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        if (sub == 2 || sub == 7) {
            session.send(offers(session.world));
        } else if (sub == 3) {
            in.readByte();
            int place = in.readShort();
            if (place < 0 || place >= session.world.offers.size()) {
                return;
            }
            World.Offer offer = session.world.offers.get(place);
            if (hero.gold < offer.price) {
                Packet refusal = new Packet(77);
                refusal.writeUTF("Not enough gold.");
                session.send(refusal);
                return;
            }
            session.world.offers.remove(offer);
            hero.gold -= offer.price;
            offer.seller.gold += offer.price;
            hero.bag.add(offer.item);
            session.send(offers(session.world));
            session.send(Goods.bag(hero));
        }
    }

    /** Case 62, list 1: the offers, each with its seller and price; then one page. */
    static Packet offers(World world) throws IOException {
        Packet p = new Packet(62);
        p.writeByte(1);
        p.writeByte(world.offers.size());
        for (World.Offer offer : world.offers) {
            Goods.Kind kind = Goods.worn(offer.item.kind);
            p.writeByte(kind.place);
            p.writeShort(kind.id);
            p.writeByte(0); // enhanced
            p.writeByte(1); // level
            p.writeShort(0); // weight
            p.writeShort(100); // durability
            p.writeByte(0); // sockets
            p.writeByte(0);
            p.writeByte(0); // owner
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0); // colour
            p.writeByte(0); // not bound
            p.writeUTF(kind.name);
            p.writeUTF(offer.seller.name);
            p.writeUTF(offer.seller.name);
            p.writeInt(offer.price);
            p.writeInt(0); // not a stack
            p.writeLong(0); // no end
            p.writeUTF("");
            p.writeByte(0); // effects
        }
        p.writeShort(1);
        return p;
    }
}
