/*
 * The game-server stand-in (see GameServer): a clan its players made, with its emblem, its members
 * (the first is the leader), the text its leader writes, its notice board (each notice under a
 * number of its own: author, text) and the players asked in who have not answered yet.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Clan {
    public final short id;
    public final String name;
    public final short emblem;
    public final List<World.Hero> members = new ArrayList<World.Hero>();
    public String text = "";
    public final Map<Integer, String[]> notices = new LinkedHashMap<Integer, String[]>();
    /** The number the last notice was given. */
    int lastNotice;
    /** By a player asked in: the member who asked him. */
    final Map<World.Hero, World.Hero> asked = new HashMap<World.Hero, World.Hero>();

    Clan(short id, String name, short emblem, World.Hero leader) {
        this.id = id;
        this.name = name;
        this.emblem = emblem;
        members.add(leader);
    }

    /** The member's role as the client reads it: 0 the leader, 2 any other member. */
    public int role(World.Hero member) {
        return members.get(0) == member ? 0 : 2;
    }
}
