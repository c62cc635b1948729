/*
 * The game-server stand-in (see GameServer): the leader's last clan entry (-14). The clan is
 * dissolved and its members are out of it (case -13, which reads nothing).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanDisbandHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        Clan clan = session.hero.clan;
        if (clan == null || clan.members.get(0) != session.hero) {
            return;
        }
        synchronized (session.world) {
            session.world.clans.remove(clan);
            for (World.Hero member : clan.members) {
                member.clan = null;
            }
        }
        session.send(new Packet(-13));
    }
}
