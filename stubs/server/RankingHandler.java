/*
 * The game-server stand-in (see GameServer): a ranking asked for (-19: its kind, a page). The
 * answer (case -19) lists the characters the stand-in keeps, the highest level first, in the
 * layout the client reads for that kind; kind 5 has a layout of its own and gets no answer.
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
}
