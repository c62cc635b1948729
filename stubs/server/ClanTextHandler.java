/*
 * The game-server stand-in (see GameServer): the leader writes the clan's text (-16: the text),
 * which the clan's details (-12) show from then on. Nothing is answered.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanTextHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        String text = in.readUTF();
        Clan clan = session.hero.clan;
        if (clan != null && clan.role(session.hero) == 0) {
            clan.text = text;
        }
    }
}
