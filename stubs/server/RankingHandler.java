/*
 * The game-server stand-in (see GameServer): a ranking asked for (-19: its kind, a page). The
 * answer (case -19) lists the characters the stand-in keeps, the highest level first, in the
 * layout the client reads for that kind; kind 5, the clans, has a layout of its own (see clans).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class RankingHandler implements Handler {
    /** The characters on a page of the ranking: a page lists its own, and none past the last. */
    static final int PAGE = 10;

    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        int page = in.readByte();
        if (kind == 5) {
            session.send(clans(session.world));
            return;
        }
        List<World.Hero> heroes = new ArrayList<World.Hero>();
        synchronized (session.world) {
            for (World.Account account : session.world.accounts.values()) {
                heroes.addAll(account.heroes);
            }
        }
        Collections.sort(heroes, new Comparator<World.Hero>() {
            public int compare(World.Hero a, World.Hero b) {
                return b.level - a.level;
            }
        });
        heroes = heroes.subList(Math.min(page * PAGE, heroes.size()), Math.min(page * PAGE + PAGE, heroes.size()));
        Packet p = new Packet(-19);
        p.writeByte(kind);
        p.writeUTF("Ranking");
        p.writeShort(heroes.size());
        for (World.Hero hero : heroes) {
            p.writeUTF(hero.name);
            p.writeByte(0); // direction
            p.writeByte(hero.job);
            p.writeByte(0); // items worn
            p.writeShort(hero.level);
            p.writeByte(0);
            if (kind == 3 || kind == 4 || kind == 7 || kind == 8) {
                p.writeLong(0L); // no time running
                p.writeInt(0);
                p.writeByte(0);
                if (kind == 7) {
                    p.writeInt(0);
                    p.writeInt(0);
                }
            }
        }
        session.send(p);
    }

    /**
     * Case -19, kind 5: the clans, each its place, name, leader, a byte, its id (which the clan's
     * details and members are asked by), a long and no mark.
     */
    private static Packet clans(World world) throws IOException {
        Packet p = new Packet(-19);
        p.writeByte(5);
        p.writeUTF("Clans");
        synchronized (world) {
            p.writeShort(world.clans.size());
            for (int i = 0; i < world.clans.size(); i++) {
                Clan clan = world.clans.get(i);
                p.writeShort(i + 1);
                p.writeUTF(clan.name);
                p.writeUTF(clan.members.get(0).name);
                p.writeByte(0);
                p.writeShort(clan.id);
                p.writeLong(0L);
                p.writeByte(-1);
            }
        }
        return p;
    }
}
