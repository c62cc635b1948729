/*
 * The game-server stand-in (see GameServer): an invitation to another player (49: kind, then the
 * player's unit id). Kind 0 asks him into the inviter's party: the stand-in's own second player
 * accepts, the party is formed and the inviter hears that he joined (case 49, 1: his id, name,
 * level, job); any other player is asked (case 49, 0: the party's id, its leader's id, name,
 * level, a short, his job, then each other member's id, name, level and job). Kind 1 is a yes to
 * that question (the leader's unit id): he joins, and the members hear it (case 49, 1). Kind 3
 * puts him on the inviter's friend list, which comes back whole (case 102).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
            session.send(joined(other));
        } else if (kind == 0 && other.party == null) {
            List<World.Hero> party = hero.party != null ? hero.party : Collections.singletonList(hero);
            World.Hero leader = party.get(0);
            Packet p = new Packet(49);
            p.writeByte(0);
            p.writeShort(leader.unit); // the party's id
            p.writeShort(leader.unit);
            p.writeUTF(leader.name);
            p.writeByte(leader.level);
            p.writeShort(0);
            p.writeByte(leader.job);
            for (World.Hero member : party) {
                if (member != leader) {
                    p.writeShort(member.unit);
                    p.writeUTF(member.name);
                    p.writeByte(member.level);
                    p.writeByte(member.job);
                }
            }
            Session.tell(other, p);
        } else if (kind == 1 && hero.party == null) {
            synchronized (session.world) {
                if (other.party == null) {
                    other.party = new ArrayList<World.Hero>();
                    other.party.add(other);
                }
                for (World.Hero member : other.party) {
                    Session.tell(member, joined(hero));
                }
                other.party.add(hero);
                hero.party = other.party;
            }
        }
    }

    /** Case 49, 1: the player who joined the party: his id, name, level, job. */
    private static Packet joined(World.Hero hero) throws IOException {
        Packet p = new Packet(49);
        p.writeByte(1);
        p.writeShort(hero.unit);
        p.writeUTF(hero.name);
        p.writeByte(hero.level);
        p.writeByte(hero.job);
        return p;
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
