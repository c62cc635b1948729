/*
 * The game-server stand-in (see GameServer): the party's commands (50: kind, a unit id). Kind 0
 * (the leader) puts the member with the unit id out, kind 1 (the leader) breaks the party up, and
 * kind 2 (the player's own unit id) leaves it. Every member who plays, the one going too, hears it
 * (case 50: the kind, then for 0 and 2 the unit id); a party left with one member is over.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PartyHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        World.Hero hero = session.hero;
        World.Hero member = kind == 2 ? hero : session.world.heroByUnit(in.readShort());
        List<World.Hero> told;
        synchronized (session.world) {
            List<World.Hero> party = hero.party;
            boolean leads = party != null && party.get(0) == hero;
            if (party == null || kind == 1 && !leads || kind == 0 && (!leads || member == hero || !party.contains(member))) {
                return;
            }
            told = new ArrayList<World.Hero>(party);
            if (kind == 1) {
                party.clear();
            } else {
                party.remove(member);
            }
            for (World.Hero each : told) {
                if (!party.contains(each) || party.size() < 2) {
                    each.party = null;
                }
            }
        }
        Packet p = new Packet(50);
        p.writeByte(kind);
        if (kind != 1) {
            p.writeShort(member.unit);
        }
        for (World.Hero each : told) {
            Session.tell(each, p);
        }
    }
}
