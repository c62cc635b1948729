/*
 * The game-server stand-in (see GameServer): a player without a clan starts one (-9). The answer
 * is the emblems no clan has taken yet and no question to confirm (case -9: the count, the
 * emblems, an empty text).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ClanEmblemsHandler implements Handler {
    static final int EMBLEMS = 5;

    public void handle(Session session, DataInputStream in) throws IOException {
        List<Short> free = new ArrayList<Short>();
        synchronized (session.world) {
            for (short emblem = 0; emblem < EMBLEMS; emblem++) {
                boolean taken = false;
                for (Clan clan : session.world.clans) {
                    taken |= clan.emblem == emblem;
                }
                if (!taken) {
                    free.add(emblem);
                }
            }
        }
        Packet p = new Packet(-9);
        p.writeShort(free.size());
        for (short emblem : free) {
            p.writeShort(emblem);
        }
        p.writeUTF("");
        session.send(p);
    }
}
