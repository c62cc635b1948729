/*
 * The game-server stand-in (see GameServer): a clan's members asked for (-7: a page, the clan's
 * id). The answer is the clan's name and its members (case -7), each as the client's player lists
 * read them.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanMembersHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        in.readByte();
        short id = in.readShort();
        for (Clan clan : session.world.clans) {
            if (clan.id == id) {
                Packet p = new Packet(-7);
                p.writeUTF(clan.name);
                p.writeShort(clan.members.size());
                for (World.Hero member : clan.members) {
                    member(p, member);
                }
                session.send(p);
            }
        }
    }

    /** One player of a list: name, direction, level, worn items (none), clan id, clan role. */
    static void member(Packet p, World.Hero hero) throws IOException {
        p.writeUTF(hero.name);
        p.writeByte(0);
        p.writeByte(hero.level);
        p.writeByte(0);
        p.writeShort(hero.clan == null ? -1 : hero.clan.id);
        p.writeByte(hero.clan == null ? 2 : hero.clan.role(hero));
    }
}
