/*
 * The game-server stand-in (see GameServer): a clan's details asked for (-12: its id), from the
 * clan menu, the ranking of clans or a member met. The answer (case -12) is the clan's id, name,
 * leader and count of members, and the text its leader wrote.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanInfoHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        Clan clan = session.world.clan(in.readShort());
        if (clan == null) {
            return;
        }
        Packet p = new Packet(-12);
        synchronized (session.world) {
            p.writeShort(clan.id);
            p.writeUTF(clan.name);
            p.writeUTF(clan.members.get(0).name);
            p.writeByte(0);
            p.writeShort(clan.members.size());
            p.writeLong(0L);
            p.writeLong(0L);
            p.writeLong(0L);
            p.writeUTF(clan.text);
            p.writeUTF(""); // note
            p.writeBoolean(false); // no more text
            p.writeByte(-1); // no mark
        }
        session.send(p);
    }
}
