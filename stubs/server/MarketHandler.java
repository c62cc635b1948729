/*
 * The game-server stand-in (see GameServer): the requests of type 62, the market's, which the
 * client shows once the market NPC opens it (case 62, -1; see Goods.talk). Sub 0 puts a thing of
 * the bag on the market (its id, its price, and a first bid when at auction, else 0): the answers
 * are the seller's own offers (case 62, mode 3) and the bag without it (case 16, kind 1). A sub 0
 * that names no thing of the bag of a character in play is the look being chosen for a new
 * character: the stand-in has no pictures, and the answer (case -27) says there is none to lay
 * over it. Sub 2 (what to look for) and sub 7 (a name) list the offers (case 62, mode 1, then the
 * pages). Sub 3 (the list, the offer's place in it) buys an offer the gold pays for: the seller's
 * takings get the gold, the buyer the thing; the answers are the list without it and the bag and
 * the gold. Sub 6 (the list, the place, the price) bids on an offer at auction or raises one's
 * bid: the gold is held back until the bid is outbid (mode 1, the bids held as mode 4, the bag and
 * the gold). Sub 5 collects the takings, sub 4 (a place in the own offers) takes an offer back into
 * the bag (mode 3, the bag and the gold). What the gold does not pay for is refused with a text
 * (case 77). In sub 3 and 6 the list is 2 for the bids held (mode 4), else the market's (mode 1).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class MarketHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int sub = in.readByte();
        World world = session.world;
        World.Hero hero = session.hero;
        if (sub == 0) {
            int id = in.readShort();
            int price = in.readInt();
            int bid = in.readInt();
            World.Item item = ItemCommands.inBag(hero, id);
            if (item == null) {
                Packet p = new Packet(-27);
                p.writeByte(0);
                p.writeByte(-1);
                session.send(p);
                return;
            }
            hero.bag.remove(item);
            World.Offer offer = new World.Offer(hero, item, price);
            offer.bid = bid;
            world.offers.add(offer);
            session.send(offers(3, world, hero));
            session.send(Goods.bag(hero));
            return;
        }
        if (hero == null) {
            return;
        }
        if (sub == 2 || sub == 7) {
            session.send(offers(1, world, hero));
        } else if (sub == 3 || sub == 6) {
            List<World.Offer> listed = listed(in.readByte() == 2 ? 4 : 1, world, hero);
            int place = in.readShort();
            if (place < 0 || place >= listed.size()) {
                return;
            }
            World.Offer offer = listed.get(place);
            int price = sub == 3 ? offer.price : in.readInt();
            if (hero.gold + (offer.bidder == hero ? offer.bid : 0) < price) {
                Packet refusal = new Packet(77);
                refusal.writeUTF("Not enough gold.");
                session.send(refusal);
                return;
            }
            if (offer.bidder != null) {
                offer.bidder.gold += offer.bid; // the bid held back goes back
            }
            hero.gold -= price;
            if (sub == 3) {
                world.offers.remove(offer);
                offer.seller.takings += price;
                hero.bag.add(offer.item);
            } else {
                offer.bid = price;
                offer.bidder = hero;
            }
            session.send(offers(1, world, hero));
            session.send(offers(4, world, hero));
            session.send(Goods.bag(hero));
        } else if (sub == 4) {
            int place = in.readByte();
            List<World.Offer> own = listed(3, world, hero);
            if (place < 0 || place >= own.size()) {
                return;
            }
            World.Offer offer = own.get(place);
            world.offers.remove(offer);
            if (offer.bidder != null) {
                offer.bidder.gold += offer.bid;
            }
            hero.bag.add(offer.item);
            session.send(offers(3, world, hero));
            session.send(Goods.bag(hero));
        } else if (sub == 5) {
            hero.gold += hero.takings;
            hero.takings = 0;
            session.send(offers(3, world, hero));
            session.send(Goods.bag(hero));
        }
    }

    /** The offers of a list: mode 1 the market's, 3 the character's own, 4 those it holds the bid on. */
    static List<World.Offer> listed(int mode, World world, World.Hero hero) {
        List<World.Offer> found = new ArrayList<World.Offer>();
        for (World.Offer offer : world.offers) {
            if (mode == 1 || mode == 3 && offer.seller == hero || mode == 4 && offer.bidder == hero) {
                found.add(offer);
            }
        }
        return found;
    }

    /** Case 62: the offers of a list (see listed), each with its seller, price and bid; mode 3 then the takings; then one page. */
    static Packet offers(int mode, World world, World.Hero hero) throws IOException {
        List<World.Offer> offers = listed(mode, world, hero);
        Packet p = new Packet(62);
        p.writeByte(mode);
        p.writeByte(offers.size());
        for (World.Offer offer : offers) {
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
            p.writeInt(offer.bid); // at auction, the bid it stands at; else 0
            p.writeLong(0); // no end
            p.writeUTF("");
            p.writeByte(0); // effects
        }
        if (mode == 3) {
            p.writeLong(hero.takings);
        }
        p.writeShort(1);
        return p;
    }
}
