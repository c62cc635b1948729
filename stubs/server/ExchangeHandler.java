/*
 * The game-server stand-in (see GameServer): an exchange (85: the entry's id). The exchange's
 * entries go out with the kinds of goods (case 25, its last list; see writeEntries), each on the
 * board's tab of its number; an entry gives a thing of a kind for its price in gold. When the gold
 * pays for it, the thing goes into the bag and the answer is the bag and the gold (case 16, kind
 * 1); either way the client is then told the exchange is over (case 85). The exchange also sells
 * potions by the entries that the auto-play (75, 77) and the settings' purchase (126) ask for, not
 * listed: when the gold pays for them, the answer is the potions held and the gold (case 16, kind 0).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ExchangeHandler implements Handler {

    /** An entry of the exchange: its id, its name, its price in gold, its tab, the kind it gives. */
    static final class Entry {
        final int id;
        final String name;
        final int price;
        final int tab;
        final short gives;

        Entry(int id, String name, int price, int tab, int gives) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.tab = tab;
            this.gives = (short) gives;
        }
    }

    static final Entry[] ENTRIES = {new Entry(1, "Helm for gold", 400, 0, 2)};

    /** The potions sold: the entry's id, the kind of potion, how many, the price in gold. */
    static final int[][] POTIONS = {{75, 94, 5, 20}, {77, 96, 5, 20}, {126, 35, 3, 100}};

    /** In case 25: the exchange's entries, each with its picture, price, texts, tab and what it gives. */
    static void writeEntries(Packet p) throws IOException {
        p.writeByte(ENTRIES.length);
        for (Entry entry : ENTRIES) {
            p.writeByte(entry.id);
            p.writeByte(0); // picture
            p.writeInt(entry.price);
            p.writeUTF(entry.name);
            p.writeUTF("");
            p.writeByte(0); // paid in gold
            p.writeByte(entry.tab);
            p.writeBoolean(true); // offered
            p.writeShort(entry.gives);
        }
    }

    public void handle(Session session, DataInputStream in) throws IOException {
        int id = in.readUnsignedByte();
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        for (int[] potion : POTIONS) {
            if (potion[0] == id) {
                if (hero.gold >= potion[3]) {
                    hero.gold -= potion[3];
                    hero.potions[potion[1]] += potion[2];
                    session.send(Goods.potions(hero));
                }
                return;
            }
        }
        for (Entry entry : ENTRIES) {
            if (entry.id == id && hero.gold >= entry.price) {
                hero.gold -= entry.price;
                hero.bag.add(session.world.newItem(entry.gives, 1));
                session.send(Goods.bag(hero));
            }
        }
        session.send(new Packet(85));
    }
}
