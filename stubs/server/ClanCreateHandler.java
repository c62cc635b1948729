/*
 * The game-server stand-in (see GameServer): a clan made (-10: the chosen emblem, the name). The
 * player leads it (case -10: the clan's id and a text).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanCreateHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        short emblem = in.readShort();
        String name = in.readUTF();
        if (session.hero.clan != null) {
            return;
        }
        Clan clan = session.world.found(session.hero, name, emblem);
        Packet p = new Packet(-10);
        p.writeShort(clan.id);
        p.writeUTF("The clan " + clan.name + " is founded.");
        session.send(p);
    }
}
