/*
 * The game-server stand-in (see GameServer): a clan its players made, with its emblem, its members
 * (the first is the leader) and its notice board (author, text).
 */
package server;

import java.util.ArrayList;
import java.util.List;

public final class Clan {
    public final short id;
    public final String name;
    public final short emblem;
    public final List<World.Hero> members = new ArrayList<World.Hero>();
    public final List<String[]> notices = new ArrayList<String[]>();

    Clan(short id, String name, short emblem, World.Hero leader) {
        this.id = id;
        this.name = name;
        this.emblem = emblem;
        members.add(leader);
    }
}
