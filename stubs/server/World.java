/*
 * The game-server stand-in (see GameServer): the small state it keeps in memory, shared by all
 * sessions: the accounts and their characters (with their friends, clan and party), the maps,
 * the monsters and the things lying on them, the quests the NPCs give, and the clans. It starts
 * with a second player of its own, standing on the first map; on the arena players may fight.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class World {

    public static final class Account {
        public final String name;
        public final String password;
        public final List<Hero> heroes = new ArrayList<Hero>();

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    /** A character of an account: its id in the list, and its unit id, map and place once played. */
    public static final class Hero {
        public final int id;
        public final short unit;
        public final String name;
        public int level = 1;
        public int job;
        public int map = 1;
        /** Position in pixels. */
        public int x;
        public int y;
        public int hp = 100;
        public int maxHp = 100;
        public int mp = 50;
        public int maxMp = 50;
        public int gold = 1000;
        public int attack = 10;
        /** Skill levels by skill number; 0 is the plain attack. */
        public byte[] skills = {1, 1, 0, 0, 1, 0};
        public boolean playing;
        /** The goods held: the bag, what is worn, the stacks, the potions of each kind. */
        public final List<Item> bag = new ArrayList<Item>();
        public final List<Item> worn = new ArrayList<Item>();
        public final List<Item> stacks = new ArrayList<Item>();
        public final int[] potions = new int[Goods.POTIONS.length];
        /** The stacks put aside (the client's second list of stacks), and the entries in storage. */
        public final List<Item> aside = new ArrayList<Item>();
        public final List<Item> storage = new ArrayList<Item>();
        /** The bag's pages, 42 places each. */
        public int pages = 1;
        /** A trade under way: with whom, what this side offers, and whether it has locked it. */
        public Hero partner;
        public final List<Item> offer = new ArrayList<Item>();
        public boolean locked;
        /** What it offers in its own stall (a thing of the bag, or a unit of a stack), at its price; the stall's place and row. */
        public final Map<Item, Integer> stall = new LinkedHashMap<Item, Integer>();
        public int stallPlace;
        public int stallRow;
        /** The gold its offers on the market were bought for, which it collects there. */
        public int takings;
        /** The players on its friend list, its clan, and its party (the leader first). */
        public final List<Hero> friends = new ArrayList<Hero>();
        public Clan clan;
        public List<Hero> party;
        /** The connection it plays in, while it plays in one (see Session.tell). */
        public Session session;
        /** What the character won on the wheel, the last spin's prizes last. */
        public final List<String> won = new ArrayList<String>();
        /** The ids of the quests it took. */
        public final List<Integer> quests = new ArrayList<Integer>();
        /** By the id of a quest it took: the monsters its goal asks for that it has killed since. */
        public final Map<Integer, Integer> killed = new HashMap<Integer, Integer>();
        /** By the id of a quest it took: its place in the client's quests, its own (see ConfirmHandler.slot). */
        public final Map<Integer, Integer> slots = new HashMap<Integer, Integer>();

        Hero(int id, short unit, String name) {
            this.id = id;
            this.unit = unit;
            this.name = name;
        }

        public int tileX() {
            return x >> 4;
        }

        public int tileY() {
            return y >> 4;
        }
    }

    /** A thing: its own id, its kind (a number in the kinds of goods, case 25), how many (a stack). */
    public static final class Item {
        public final short id;
        public final short kind;
        public int count = 1;
        /** The level of a thing the bag holds. */
        public int level = 1;
        /** What the item commands (-25, see ItemCommands) change, and its durability. */
        public int enhance;
        public int sockets;
        public int bound;
        public int durability = 100;
        /** A worn thing's amount, a percent: at 50 or less the client's auto-play goes to town (its weight). */
        public int weight;
        /** Its quality (the client's colour of its name) and its grade. */
        public int owner;
        public int grade;

        Item(int id, int kind) {
            this.id = (short) id;
            this.kind = (short) kind;
        }

        Item(int id, int kind, int count) {
            this(id, kind);
            this.count = count;
        }
    }

    /** A thing a character offers on the market, and its price; at auction, its bid and bidder. */
    public static final class Offer {
        public final Hero seller;
        public final Item item;
        public final int price;
        public int bid;
        public Hero bidder;

        public Offer(Hero seller, Item item, int price) {
            this.seller = seller;
            this.item = item;
            this.price = price;
        }
    }

    /** A thing lying on a map, at a place in pixels. */
    public static final class Lying {
        public final Item item;
        public final int map;
        public final int x;
        public final int y;

        Lying(Item item, int map, int x, int y) {
            this.item = item;
            this.map = map;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * A quest: its id, the type of the NPC that gives it and of the one it goes back to, its name
     * and what it asks, its goal (how many monsters of a type to kill; none when the count is 0)
     * and the gold it brings when handed in.
     */
    public static final class Quest {
        public final short id;
        public final int npc;
        public final int back;
        public final String name;
        public final String task;
        public final int monster;
        public final int count;
        public final int gold;

        Quest(int id, int npc, int back, String name, String task, int monster, int count, int gold) {
            this.id = (short) id;
            this.npc = npc;
            this.back = back;
            this.name = name;
            this.task = task;
            this.monster = monster;
            this.count = count;
            this.gold = gold;
        }
    }

    /** A monster on a map. */
    public static final class Monster {
        public final short unit;
        public final int type;
        public final int map;
        public int x;
        public int y;
        public int hp;
        public int maxHp;
        public int attack = 8;

        Monster(short unit, int type, int map, int x, int y, int hp) {
            this.unit = unit;
            this.type = type;
            this.map = map;
            this.x = x;
            this.y = y;
            this.hp = this.maxHp = hp;
        }
    }

    /** An activity of the game: its name, its text, its icon, and the prizes of its wheel if any. */
    public static final class Activity {
        public final String title;
        public final String text;
        public final int icon;
        public final List<String> prizes;

        Activity(String title, String text, int icon, List<String> prizes) {
            this.title = title;
            this.text = text;
            this.icon = icon;
            this.prizes = prizes;
        }
    }

    /** The help text, the activities and the wheel's prize table the stand-in hands out. */
    public String help = "The arrow keys walk; the left soft key opens the menu.";
    public final List<Activity> activities = new ArrayList<Activity>();
    public final List<String> prizes = new ArrayList<String>();

    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    public final Map<Integer, GameMap> maps = new LinkedHashMap<Integer, GameMap>();
    public final List<Monster> monsters = new ArrayList<Monster>();
    /** The market's offers. */
    public final List<Offer> offers = new ArrayList<Offer>();
    public final List<Clan> clans = new ArrayList<Clan>();
    /**
     * The paid services it hands out at login (case 94), each a name, an id and a payload: an SMS
     * entry (the text to send, and the number, four characters or more) and a link entry (the
     * address, and a payload of under four characters).
     */
    public final List<String[]> services = new ArrayList<String[]>();
    /** The seconds of the countdown the NPC of type 10 starts for a pass (case 82). */
    public int passWait = 10;
    /** The link it hands out at login (case 37), a text and an address; none when null. */
    public String[] link;
    public final List<Lying> ground = new ArrayList<Lying>();
    public final List<Quest> quests = new ArrayList<Quest>();
    /** The smith, the forge and the stack seller on the hall. */
    public final Workshop workshop = new Workshop();
    /** The arena, which the travel tool does not list. */
    public final GameMap arena;
    /** The stand-in's own second player. */
    public final Hero second;
    private int nextId = 1000;
    private short nextUnit = 1;
    private int nextItem = 1;

    public World() {
        GameMap meadow = new GameMap(1, "Meadow", 40, 30, 10, 10);
        meadow.exits.add(new int[] {10, 13, 2, 3, 3});
        meadow.npcs.add(new int[] {12, 8, 0});
        meadow.objects.add(new int[] {6, 6, 0});
        // An NPC of type 10: on an ordinary map the client opens its menu of its own (its pass, 82).
        meadow.npcs.add(new int[] {22, 8, 10});
        // NPCs of the types to which the client gives a menu of its own on an ordinary map.
        meadow.npcs.add(new int[] {26, 3, 7});
        meadow.npcs.add(new int[] {28, 3, 21});
        meadow.npcs.add(new int[] {30, 3, 22});
        meadow.npcs.add(new int[] {32, 3, 31});
        meadow.animated.add(new GameMap.Animated("Fountain", 40, 3, 14 * 16 + 8, 13 * 16 + 8, 24, 32, 4, 1));
        maps.put(meadow.id, meadow);
        // The forest is smaller than the screen: the world shows it with room around it.
        GameMap forest = new GameMap(2, "Forest", 8, 6, 3, 3);
        forest.exits.add(new int[] {1, 3, 1, 10, 10});
        maps.put(forest.id, forest);
        // The hall is an event map, which no exit leads to; its NPC gives a quest, and two more
        // keep a shop and the market.
        GameMap hall = new GameMap(3, "Hall", 20, 20, 10, 10);
        hall.events = true;
        hall.npcs.add(new int[] {10, 12, 5});
        hall.npcs.add(new int[] {4, 12, Goods.SHOP});
        hall.npcs.add(new int[] {16, 12, Goods.MARKET});
        hall.npcs.add(new int[] {4, 17, Workshop.SMITH});
        hall.npcs.add(new int[] {10, 17, Workshop.FORGE});
        hall.npcs.add(new int[] {16, 17, Workshop.STACKS});
        hall.npcs.add(new int[] {4, 7, StallHandler.NPC});
        hall.npcs.add(new int[] {10, 7, StallHandler.VISIT});
        hall.npcs.add(new int[] {16, 7, BoxesHandler.NPC});
        // NPCs of the types to which the client gives a menu of its own on an event map: the
        // twelve entries of types 2 and 28, the shops by kind of types 3 and 27, the two entries
        // of the types above 10 (11 and 25).
        hall.npcs.add(new int[] {4, 2, 2});
        hall.npcs.add(new int[] {7, 2, 28});
        hall.npcs.add(new int[] {10, 2, Goods.KIND_SHOPS[0]});
        hall.npcs.add(new int[] {13, 2, Goods.KIND_SHOPS[1]});
        hall.npcs.add(new int[] {13, 4, 11});
        hall.npcs.add(new int[] {10, 4, 25});
        maps.put(hall.id, hall);
        // The arena: one of the maps on which the client lets a player attack another (112).
        arena = new GameMap(112, "Arena", 20, 20, 10, 10);
        maps.put(arena.id, arena);
        second = register("mira", "mira").heroes.get(0);
        place(second, 1, 13 * 16 + 8, 10 * 16 + 8);
        second.playing = true;
        offers.add(new Offer(second, newItem(2, 1), 200));
        offers.add(new Offer(second, newItem(3, 1), 1500));
        monsters.add(new Monster(nextUnit++, 1, 1, 8 * 16 + 8, 12 * 16 + 8, 60));
        services.add(new String[] {"Gold", "GOLD 100", "7781"});
        services.add(new String[] {"Forum", "http://localhost/forum", ""});
        prizes.add("50 gold");
        prizes.add("Potion");
        prizes.add("Iron sword");
        prizes.add("Wooden shield");
        activities.add(new Activity("Meadow hunt", "Defeat the monsters of the meadow.", 0, null));
        activities.add(new Activity("Lucky wheel", "Spin the wheel for a prize.", 1, prizes));
        quests.add(new Quest(1, 5, 0, "Clear the meadow", "Drive the beasts off the meadow", 0, 0, 50));
        // A hunt of the meadow's NPC, which goes back to it; on an ordinary map the client offers it
        // from its own list of quests (see QuestHandler.offers).
        quests.add(new Quest(2, 0, 0, "Hunt the beast", "Bring down a beast of the meadow", 1, 1, 100));
    }

    /** Makes an account; a new account comes with one character named after it. */
    public synchronized Account register(String name, String password) {
        Account account = new Account(name, password);
        addHero(account, name);
        accounts.put(name, account);
        return account;
    }

    public synchronized Hero addHero(Account account, String name) {
        Hero hero = new Hero(nextId++, nextUnit++, name);
        placeAtEntry(hero, maps.get(hero.map));
        Goods.outfit(this, hero);
        account.heroes.add(hero);
        return hero;
    }

    /** A new thing of the kind; its id fits the byte the client sends it in. */
    public synchronized Item newItem(int kind, int count) {
        return new Item(nextItem++, kind, count);
    }

    public synchronized Account account(String name) {
        return accounts.get(name);
    }

    public synchronized Hero heroByName(String name) {
        for (Account account : accounts.values()) {
            for (Hero hero : account.heroes) {
                if (hero.name.equals(name)) {
                    return hero;
                }
            }
        }
        return null;
    }

    public synchronized void place(Hero hero, int map, int x, int y) {
        hero.map = map;
        hero.x = x;
        hero.y = y;
    }

    /** Places the character at the middle of the map's entry tile. */
    public synchronized void placeAtEntry(Hero hero, GameMap map) {
        place(hero, map.id, map.entryX * 16 + 8, map.entryY * 16 + 8);
    }

    /** The characters in play on the map. */
    public synchronized List<Hero> heroesOn(int map) {
        List<Hero> found = new ArrayList<Hero>();
        for (Account account : accounts.values()) {
            for (Hero hero : account.heroes) {
                if (hero.playing && hero.map == map) {
                    found.add(hero);
                }
            }
        }
        return found;
    }

    public synchronized Hero heroByUnit(int unit) {
        for (Account account : accounts.values()) {
            for (Hero hero : account.heroes) {
                if (hero.unit == unit) {
                    return hero;
                }
            }
        }
        return null;
    }

    public synchronized Monster monster(int unit) {
        for (Monster monster : monsters) {
            if (monster.unit == unit) {
                return monster;
            }
        }
        return null;
    }

    /** Makes a clan led by the hero. */
    public synchronized Clan found(Hero leader, String name, short emblem) {
        Clan clan = new Clan((short) (clans.isEmpty() ? 1 : clans.get(clans.size() - 1).id + 1), name, emblem, leader);
        clans.add(clan);
        leader.clan = clan;
        return clan;
    }

    public synchronized Clan clan(int id) {
        for (Clan clan : clans) {
            if (clan.id == id) {
                return clan;
            }
        }
        return null;
    }

    /** Lays a new thing of the kind on the map, at a place in pixels. */
    public synchronized Lying drop(int kind, int map, int x, int y) {
        Lying lying = new Lying(newItem(kind, 1), map, x, y);
        ground.add(lying);
        return lying;
    }

    public synchronized List<Lying> lyingOn(int map) {
        List<Lying> found = new ArrayList<Lying>();
        for (Lying lying : ground) {
            if (lying.map == map) {
                found.add(lying);
            }
        }
        return found;
    }

    /** Takes the thing with the id off the character's map into its bag; null when none lies there. */
    public synchronized Item pickUp(Hero hero, int id) {
        for (Lying lying : ground) {
            if (lying.map == hero.map && lying.item.id == id) {
                ground.remove(lying);
                hero.bag.add(lying.item);
                return lying.item;
            }
        }
        return null;
    }

    /** Whether an NPC of the type stands on the map. */
    public synchronized boolean hasNpc(int map, int type) {
        for (int[] npc : maps.get(map).npcs) {
            if (npc[2] == type) {
                return true;
            }
        }
        return false;
    }

    /** The quests an NPC of the type gives that the character has not taken. */
    public synchronized List<Quest> offered(Hero hero, int npc) {
        List<Quest> found = new ArrayList<Quest>();
        for (Quest quest : quests) {
            if (quest.npc == npc && !hero.quests.contains((int) quest.id)) {
                found.add(quest);
            }
        }
        return found;
    }

    public synchronized Quest quest(int id) {
        for (Quest quest : quests) {
            if (quest.id == id) {
                return quest;
            }
        }
        return null;
    }

    synchronized void left(Session session) {
        if (session.hero != null) {
            session.hero.playing = false;
            if (session.hero.session == session) {
                session.hero.session = null;
            }
        }
    }
}
