/*
 * The game-server stand-in (see GameServer): a clan's invitation (-11: kind, then what the kind
 * needs). Kind 0 (a player's unit id) asks a player without a clan into the asker's clan: the
 * question goes to her (case -11, 0: the clan's id, the question). Kind 1 is her answer (the
 * clan's id, yes or no): on yes she joins. The answer goes to the member who asked her and, when
 * she joined, to her too (case -11, 1: a text, whether she joined, then her unit id and the clan's
 * id), and she learns her role in it as at login (case 3, see SelectHandler.player).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ClanInviteHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int kind = in.readByte();
        World.Hero hero = session.hero;
        if (kind == 0) {
            World.Hero other = session.world.heroByUnit(in.readShort());
            Clan clan = hero.clan;
            if (clan == null || other == null || other.clan != null) {
                return;
            }
            synchronized (session.world) {
                clan.asked.put(other, hero);
            }
            Packet p = new Packet(-11);
            p.writeByte(0);
            p.writeShort(clan.id);
            p.writeUTF(hero.name + " asks you into the clan " + clan.name + ".");
            Session.tell(other, p);
        } else if (kind == 1) {
            Clan clan = session.world.clan(in.readShort());
            boolean yes = in.readBoolean();
            World.Hero asker;
            synchronized (session.world) {
                asker = clan == null ? null : clan.asked.remove(hero);
                if (asker == null || hero.clan != null) {
                    return;
                }
                if (yes) {
                    clan.members.add(hero);
                    hero.clan = clan;
                }
            }
            Packet p = new Packet(-11);
            p.writeByte(1);
            p.writeUTF(hero.name + (yes ? " joins the clan " + clan.name + "." : " stays out of the clan."));
            p.writeBoolean(yes);
            if (yes) {
                p.writeShort(hero.unit);
                p.writeShort(clan.id);
                session.send(p);
                session.send(SelectHandler.player(hero));
            }
            Session.tell(asker, p);
        }
    }
}
