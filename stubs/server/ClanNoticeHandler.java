/*
 * The game-server stand-in (see GameServer): the clan's notice board (-17: kind, then what the
 * kind needs). Kind 0 posts a line (its text): it goes on the board and comes back as the players
 * get it in world chat (case -60: author and text). Kind 1 asks for the board (case -17: the count,
 * then each notice's number, author and text). Kind 2 takes the numbered notice off.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanNoticeHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        Clan clan = session.hero.clan;
        if (clan == null) {
            return;
        }
        if (kind == 0) {
            String text = in.readUTF();
            clan.notices.add(new String[] {session.hero.name, text});
            Packet p = new Packet(-60);
            p.writeUTF(session.hero.name + ": " + text);
            session.send(p);
        } else if (kind == 1) {
            Packet p = new Packet(-17);
            p.writeShort(clan.notices.size());
            for (int i = 0; i < clan.notices.size(); i++) {
                p.writeInt(i);
                p.writeUTF(clan.notices.get(i)[0]);
                p.writeUTF(clan.notices.get(i)[1]);
            }
            session.send(p);
        } else if (kind == 2) {
            int index = in.readInt();
            if (index >= 0 && index < clan.notices.size()) {
                clan.notices.remove(index);
            }
        }
    }
}
