/*
 * The game-server stand-in (see GameServer): the clan's panel (-37: kind). Kind 0 opens it: the
 * answer (case -37, 0) is the clan's name, a sub-kind of -1, which carries no task, and no text
 * to keep. Kind 2 (the panel's left key) asks for the clan's text (case -37, 2: the text, no text
 * to keep).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanPanelHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        Clan clan = session.hero.clan;
        if (clan == null || kind != 0 && kind != 2) {
            return;
        }
        Packet p = new Packet(-37);
        p.writeByte(kind);
        if (kind == 0) {
            p.writeUTF(clan.name);
            p.writeByte(-1);
        } else {
            p.writeUTF(clan.text);
        }
        p.writeUTF("");
        session.send(p);
    }
}
