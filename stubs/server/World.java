/*
 * The game-server stand-in (see GameServer): the small state it keeps in memory, shared by all
 * sessions: the accounts and their characters.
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

    /** A character of an account. */
    public static final class Hero {
        public final int id;
        public final String name;
        public int level = 1;
        public int job;

        Hero(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private int nextId = 1000;

    /** Makes an account; a new account comes with one character named after it. */
    public synchronized Account register(String name, String password) {
        Account account = new Account(name, password);
        account.heroes.add(new Hero(nextId++, name));
        accounts.put(name, account);
        return account;
    }

    public synchronized Account account(String name) {
        return accounts.get(name);
    }

    synchronized void left(Session session) {
    }
}
