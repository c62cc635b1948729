/*
 * The game-server stand-in (see GameServer): an invitation to another player (49: kind, then the
 * player's unit id). Kind 0 asks him into the inviter's party: the stand-in's own second player
 * accepts, the party is formed and the inviter hears that he joined (case 49, 1: his id, name,
 * level, job). Kind 3 puts him on the inviter's friend list, which comes back whole (case 102).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

final class InviteHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        World.Hero other = session.world.heroByUnit(in.readShort());
        World.Hero hero = session.hero;
        if (other == null || other == hero) {
            return;
        }
        if (kind == 3) {
            if (!hero.friends.contains(other)) {
                hero.friends.add(other);
            }
            session.send(friendList(hero));
        } else if (kind == 0 && other == session.world.second && other.party == null) {
            if (hero.party == null) {
                hero.party = new ArrayList<World.Hero>();
                hero.party.add(hero);
            }
            hero.party.add(other);
            other.party = hero.party;
            Packet p = new Packet(49);
            p.writeByte(1);
            p.writeShort(other.unit);
            p.writeUTF(other.name);
            p.writeByte(other.level);
            p.writeByte(other.job);
            session.send(p);
        }
    }

    /** Case 102: the hero's friends, each as the client's player lists read them. */
    static Packet friendList(World.Hero hero) throws IOException {
        Packet p = new Packet(102);
        p.writeShort(hero.friends.size());
        for (World.Hero friend : hero.friends) {
            ClanMembersHandler.member(p, friend);
        }
        return p;
    }
}
