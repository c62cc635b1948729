/*
 * The game-server stand-in (see GameServer): the clan's notice board (-17: kind, then what the
 * kind needs). Kind 0 posts a line (its text): it goes on the board under a number of its own and
 * comes back as the players get it in world chat (case -60: author and text). Kind 1 asks for the
 * board (case -17: the count, then each notice's number, author and text). Kind 2 takes the
 * notice with the number off.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

final class ClanNoticeHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        Clan clan = session.hero.clan;
        if (clan == null) {
            return;
        }
        if (kind == 0) {
            String text = in.readUTF();
            clan.notices.put(++clan.lastNotice, new String[] {session.hero.name, text});
            Packet p = new Packet(-60);
            p.writeUTF(session.hero.name + ": " + text);
            session.send(p);
        } else if (kind == 1) {
            Packet p = new Packet(-17);
            p.writeShort(clan.notices.size());
            for (Map.Entry<Integer, String[]> notice : clan.notices.entrySet()) {
                p.writeInt(notice.getKey());
                p.writeUTF(notice.getValue()[0]);
                p.writeUTF(notice.getValue()[1]);
            }
            session.send(p);
        } else if (kind == 2) {
            clan.notices.remove(in.readInt());
        }
    }
}
