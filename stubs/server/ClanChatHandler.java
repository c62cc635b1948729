/*
 * The game-server stand-in (see GameServer): a line said on the Clan tab (-18: text). It goes to
 * every member of the speaker's clan who plays, the speaker too (case -18: the line with its
 * speaker).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ClanChatHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        String text = in.readUTF();
        Clan clan = session.hero.clan;
        if (clan == null) {
            return;
        }
        Packet p = new Packet(-18);
        p.writeUTF(session.hero.name + ": " + text);
        List<World.Hero> members;
        synchronized (session.world) {
            members = new ArrayList<World.Hero>(clan.members);
        }
        for (World.Hero member : members) {
            Session.tell(member, p);
        }
    }
}
