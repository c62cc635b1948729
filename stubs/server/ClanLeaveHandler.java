/*
 * The game-server stand-in (see GameServer): a member other than the leader leaves his clan
 * (-15). The client drops the clan itself; the stand-in drops him from it. Nothing is answered.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanLeaveHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        Clan clan = session.hero.clan;
        if (clan == null || clan.role(session.hero) == 0) {
            return;
        }
        synchronized (session.world) {
            clan.members.remove(session.hero);
            session.hero.clan = null;
        }
    }
}
