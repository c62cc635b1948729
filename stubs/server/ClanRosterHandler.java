/*
 * The game-server stand-in (see GameServer): the members of a clan of the clans' ranking (-53: the
 * clan's id). The answer (case -53) is the clan's name and its members, as the client's player
 * lists read them.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanRosterHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        Clan clan = session.world.clan(in.readShort());
        if (clan == null) {
            return;
        }
        Packet p = new Packet(-53);
        synchronized (session.world) {
            p.writeUTF(clan.name);
            p.writeShort(clan.members.size());
            for (World.Hero member : clan.members) {
                ClanMembersHandler.member(p, member);
            }
        }
        session.send(p);
    }
}
