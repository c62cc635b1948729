/*
 * The game-server stand-in (see GameServer): the leader puts a member out of the clan (-13: her
 * name). She is dropped from it and told so (case -13, which reads nothing), where she plays. The
 * leader's client drops her from its list itself.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanExpelHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero member = session.world.heroByName(in.readUTF());
        Clan clan = session.hero.clan;
        if (clan == null || clan.role(session.hero) != 0 || member == null || member == session.hero) {
            return;
        }
        synchronized (session.world) {
            if (!clan.members.remove(member)) {
                return;
            }
            member.clan = null;
        }
        Session.tell(member, new Packet(-13));
    }
}
