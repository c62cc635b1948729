/*
 * The game-server stand-in (see GameServer): the small state it keeps in memory, shared by all
 * sessions: the accounts and their characters, the maps, and the monsters on them. It starts with
 * a second player of its own, standing on the first map.
 */
package server;

import java.util.ArrayList;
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
        public byte[] skills = {1, 1, 0};
        public boolean playing;
        /** What the character won on the wheel, the last spin's prizes last. */
        public final List<String> won = new ArrayList<String>();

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
    /**
     * The paid services it hands out at login (case 94), each a name, an id and a payload: an SMS
     * entry (the text to send, and the number, four characters or more) and a link entry (the
     * address, and a payload of under four characters).
     */
    public final List<String[]> services = new ArrayList<String[]>();
    /** The link it hands out at login (case 37), a text and an address; none when null. */
    public String[] link;
    /** The stand-in's own second player. */
    public final Hero second;
    private int nextId = 1000;
    private short nextUnit = 1;

    public World() {
        GameMap meadow = new GameMap(1, "Meadow", 40, 30, 10, 10);
        meadow.exits.add(new int[] {10, 13, 2, 3, 3});
        meadow.npcs.add(new int[] {12, 8, 0});
        meadow.objects.add(new int[] {6, 6, 0});
        maps.put(meadow.id, meadow);
        // The forest is smaller than the screen: the world shows it with room around it.
        GameMap forest = new GameMap(2, "Forest", 8, 6, 3, 3);
        forest.exits.add(new int[] {1, 3, 1, 10, 10});
        maps.put(forest.id, forest);
        second = register("mira", "mira").heroes.get(0);
        place(second, 1, 13 * 16 + 8, 10 * 16 + 8);
        second.playing = true;
        monsters.add(new Monster(nextUnit++, 1, 1, 8 * 16 + 8, 12 * 16 + 8, 60));
        services.add(new String[] {"Gold", "GOLD 100", "7781"});
        services.add(new String[] {"Forum", "http://localhost/forum", ""});
        prizes.add("50 gold");
        prizes.add("Potion");
        prizes.add("Iron sword");
        prizes.add("Wooden shield");
        activities.add(new Activity("Meadow hunt", "Defeat the monsters of the meadow.", 0, null));
        activities.add(new Activity("Lucky wheel", "Spin the wheel for a prize.", 1, prizes));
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
        GameMap map = maps.get(hero.map);
        place(hero, map.id, map.entryX * 16 + 8, map.entryY * 16 + 8);
        account.heroes.add(hero);
        return hero;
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

    /** The characters in play on the map, but the given one. */
    public synchronized List<Hero> heroesOn(int map, Hero but) {
        List<Hero> found = new ArrayList<Hero>();
        for (Account account : accounts.values()) {
            for (Hero hero : account.heroes) {
                if (hero.playing && hero.map == map && hero != but) {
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

    synchronized void left(Session session) {
        if (session.hero != null) {
            session.hero.playing = false;
        }
    }
}
