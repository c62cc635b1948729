/*
 * The game-server stand-in (see GameServer): the goods it knows and what a character holds, and
 * the answers that tell the client about them, each in the order the client's own case reads it:
 * the kinds of goods (case 25), the potions held (case 16, kind 0), the bag and the gold (case 16,
 * kind 1), the stacks (case 76) and what the player wears (case 15).
 */
package server;

import java.io.IOException;
import java.util.List;

final class Goods {

    /** A kind of goods: worn in a place (0 to 19), or a stack (place -1); its price in gold. */
    static final class Kind {
        final short id;
        final String name;
        final int place;
        final int price;
        /**
         * A stack's category (case 25), which the client's lists of stacks go by, and whether the
         * stack seller sells it: the kinds of a category are not sold.
         */
        final int category;
        final boolean sold;

        Kind(int id, String name, int place, int price) {
            this.id = (short) id;
            this.name = name;
            this.place = place;
            this.price = price;
            this.category = 0;
            this.sold = true;
        }

        Kind(int id, String name, int category) {
            this.id = (short) id;
            this.name = name;
            this.place = -1;
            this.price = 50;
            this.category = category;
            this.sold = false;
        }
    }

    /** The types of the NPCs that keep the shop and the market (on the hall, an event map). */
    static final int SHOP = 6;
    static final int MARKET = 7;
    /** The types of the NPCs whose menu asks for a shop of a kind (23: the type, the kind). */
    static final int[] KIND_SHOPS = {3, 27};

    /** The kinds of what is worn, numbered from 1. */
    static final Kind[] WORN = {new Kind(1, "Sword", 0, 300), new Kind(2, "Helm", 2, 150),
            new Kind(3, "Axe", 0, 2000), new Kind(4, "Shield", 1, 200), new Kind(5, "Gem", 14, 100),
            new Kind(6, "Wings", 5, 2000)};
    /**
     * The kinds of stacks, by their ids: kinds 8 and 155 and categories 6 to 10 are those the
     * client's MapScreen asks for (and kind 8 is what its buy list, 71, waits for).
     */
    static final Kind[] STACKS = {new Kind(1, "Herb", -1, 50), new Kind(2, "Ore1", -1, 20), new Kind(8, "Seal", 0),
            new Kind(155, "Dust", 0), new Kind(12, "Jewel", 6), new Kind(13, "Rune", 7), new Kind(14, "Oil", 8),
            new Kind(15, "Shard", 9), new Kind(16, "Flux", 10)};
    /**
     * The kinds of potion: one a place in the client's table, the first (0) unused, up to the last
     * kinds the client names (93 to 96, which its quick slots fall back to). Kind 20 is the pass the
     * NPC of type 10 asks for (CheckLifeAction reads its count, see PassHandler).
     */
    static final String[] POTIONS = new String[97];
    static final int RED_POTION = 1;
    static final int PASS = 20;
    /**
     * The hit points, or the mana, each kind of potion gives back: the kinds the client uses for
     * hit points (GameWorld.useAbility) as much as the red potion, its kinds for mana as much mana.
     */
    static final int[] HEALS = new int[POTIONS.length];
    static final int[] MANA = new int[POTIONS.length];

    static {
        java.util.Arrays.fill(POTIONS, "");
        POTIONS[RED_POTION] = "Red potion";
        POTIONS[2] = "Blue potion";
        POTIONS[PASS] = "Pass";
        for (int kind : new int[] {RED_POTION, 2, 3, 21, 22, 93, 94}) {
            HEALS[kind] = 50;
        }
        for (int kind : new int[] {4, 5, 6, 23, 24, 95, 96}) {
            MANA[kind] = 50;
        }
    }

    static Kind worn(int id) {
        for (Kind kind : WORN) {
            if (kind.id == id) {
                return kind;
            }
        }
        return null;
    }

    static Kind stack(int id) {
        for (Kind kind : STACKS) {
            if (kind.id == id) {
                return kind;
            }
        }
        return null;
    }

    /** A new character's goods: a sword and a helm in the bag, three red potions, a herb, a stored entry. */
    static void outfit(World world, World.Hero hero) {
        hero.bag.add(world.newItem(1, 1));
        hero.bag.add(world.newItem(2, 1));
        hero.potions[RED_POTION] = 3;
        hero.stacks.add(world.newItem(1, 1));
        hero.storage.add(world.newItem(1, 1));
    }

    /** In case 1: the kinds of potion, each with its look, name, text, most held and use. */
    static void writePotionKinds(Packet p) throws IOException {
        p.writeByte(POTIONS.length);
        for (int i = 0; i < POTIONS.length; i++) {
            p.writeByte(i);
            p.writeUTF(POTIONS[i]);
            p.writeUTF("");
            p.writeShort(99);
            p.writeBoolean(true);
        }
    }

    /** Case 25: the places, the kinds of what is worn, the kinds of stacks, the exchange's entries; the things on the ground show them. */
    static Packet kinds() throws IOException {
        Packet p = new Packet(25);
        p.writeByte(0); // cities
        p.writeByte(0); // protected places
        p.write(new byte[] {20, 50, 10, 70, 20});
        p.writeShort(WORN.length);
        for (Kind kind : WORN) {
            p.writeShort(kind.id);
            p.writeUTF(kind.name);
            p.writeByte(kind.place);
            // look: none for places 3 to 7, whose look the client draws from art the suite lacks
            p.writeByte(kind.place >= 3 && kind.place <= 7 ? -1 : 0);
            p.writeByte(0);
            p.writeByte(-1); // any job
            p.writeByte(1); // grade
            p.writeShort(0); // picture
            for (int i = 0; i < 10; i++) {
                p.writeShort(0); // bonuses
            }
            p.writeInt(kind.price);
            p.writeByte(1); // one to a stack
            p.writeByte(0);
            p.writeShort(1); // levels
            p.writeShort(99);
        }
        p.writeShort(STACKS.length);
        for (Kind kind : STACKS) {
            p.writeShort(kind.id);
            p.writeByte(0); // picture
            p.writeInt(kind.price);
            p.writeUTF(kind.name);
            p.writeUTF("");
            p.writeByte(kind.category);
            p.writeBoolean(kind.sold);
            p.writeByte(1); // icon: the boxes (board code 26) take it
            p.writeByte(0); // paid in gold
        }
        ExchangeHandler.writeEntries(p);
        return p;
    }

    /** Case 16 kind 0: the potions held, then the gold. */
    static Packet potions(World.Hero hero) throws IOException {
        Packet p = new Packet(16);
        p.writeByte(0);
        p.writeLong(System.currentTimeMillis());
        int held = 0;
        for (int i = 0; i < hero.potions.length; i++) {
            if (hero.potions[i] > 0) {
                held++;
            }
        }
        p.writeByte(held);
        for (int i = 0; i < hero.potions.length; i++) {
            if (hero.potions[i] > 0) {
                p.writeByte(i);
                p.writeInt(hero.potions[i]);
            }
        }
        p.writeInt(hero.gold);
        p.writeInt(0);
        return p;
    }

    /** Case 16 kind 1: the bag, then the gold. */
    static Packet bag(World.Hero hero) throws IOException {
        Packet p = new Packet(16);
        p.writeByte(1);
        p.writeShort(hero.bag.size());
        for (World.Item item : hero.bag) {
            writeItem(p, item);
            p.writeByte(0); // no timed parts
        }
        p.writeInt(hero.gold);
        p.writeInt(0);
        return p;
    }

    static void writeItem(Packet p, World.Item item) throws IOException {
        Kind kind = worn(item.kind);
        p.writeByte(kind.place);
        p.writeShort(item.id);
        p.writeShort(item.kind);
        p.writeByte(item.enhance);
        p.writeByte(item.level);
        p.writeShort(0); // weight
        p.writeShort(item.durability);
        p.writeByte(item.grade);
        p.writeByte(item.sockets);
        p.writeByte(0);
        p.writeByte(item.owner);
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0); // colour
        p.writeByte(item.bound);
        p.writeUTF(kind.name);
        p.writeShort(0); // no expiry
        p.writeByte(0); // effects
    }

    /** Case 76: the stacks held. */
    static Packet stacks(World.Hero hero) throws IOException {
        return stacks(hero.stacks, 0);
    }

    /** Case 76: a list of stacks, the stacks held (0) or those put aside (1). */
    static Packet stacks(List<World.Item> stacks, int list) throws IOException {
        Packet p = new Packet(76);
        p.writeShort(stacks.size());
        for (World.Item stack : stacks) {
            p.writeShort(stack.id);
            p.writeShort(stack.kind);
            p.writeShort(stack.count);
        }
        p.writeByte(list);
        return p;
    }

    /** Case 15, the other kind: what the character wears, and no picture. */
    static Packet worn(World.Hero hero) throws IOException {
        Packet p = new Packet(15);
        p.writeByte(1);
        p.writeShort(hero.unit);
        writeWorn(p, hero.worn);
        p.writeByte(1); // one frame
        return p;
    }

    static void writeWorn(Packet p, List<World.Item> worn) throws IOException {
        p.writeByte(worn.size());
        for (World.Item item : worn) {
            Kind kind = worn(item.kind);
            p.writeByte(kind.place);
            p.writeShort(item.id);
            p.writeShort(item.kind);
            p.writeByte(0);
            p.writeByte(1);
            p.writeShort(item.weight);
            p.writeShort(100);
            p.writeByte(0); // owner
            p.writeByte(0); // locked
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeUTF(kind.name);
            p.writeByte(0); // effects
        }
    }

    /** Case 23, 1: the goods of the shop, the weapons first, as a shop of the kind. */
    static Packet stock(int shop) throws IOException {
        Packet p = new Packet(23);
        p.writeByte(1);
        p.writeByte(shop);
        p.writeShort(WORN.length);
        for (Kind kind : WORN) {
            p.writeShort(kind.id);
        }
        p.writeByte(2);
        return p;
    }

    /**
     * Talking to the NPC of the shop or of the market (23: its type, see TalkHandler): the shop's
     * goods (case 23, 1), or the market opened (case 62, -1; see MarketHandler), the character's
     * own offers with its takings (mode 3) and the bids it holds (mode 4) before it. An NPC of
     * KIND_SHOPS sends the kind its menu's entry asks for (23: the type, the kind), and gets the
     * shop's goods as a shop of that kind. False for another.
     */
    static boolean talk(Session session, int type, int shop) throws IOException {
        if (type == SHOP || type == KIND_SHOPS[0] || type == KIND_SHOPS[1]) {
            session.send(stock(shop));
        } else if (type == MARKET) {
            session.send(MarketHandler.offers(3, session.world, session.hero));
            session.send(MarketHandler.offers(4, session.world, session.hero));
            Packet open = new Packet(62);
            open.writeByte(-1);
            session.send(open);
        } else {
            return false;
        }
        return true;
    }

    /**
     * What a player's panels show, sent when the character comes into play; the kinds come with
     * the map, and what the player wears after them (MapHandler.around), as the client reads it by
     * its kind.
     */
    static void sendAll(Session session, World.Hero hero) throws IOException {
        session.send(potions(hero));
        session.send(bag(hero));
        session.send(stacks(hero));
        session.send(StorageHandler.list(hero));
    }

    private Goods() {
    }
}
