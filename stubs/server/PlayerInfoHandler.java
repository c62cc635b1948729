/*
 * The game-server stand-in (see GameServer): the client asks about a player it sees (5: unit id);
 * the answer is that player's details (case 5).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class PlayerInfoHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero other = session.world.heroByUnit(in.readShort());
        if (other == null) {
            return;
        }
        Packet p = new Packet(5);
        p.writeShort(other.unit);
        p.writeUTF(other.name);
        p.writeShort(other.x);
        p.writeShort(other.y);
        p.writeInt(other.hp);
        p.writeInt(other.maxHp);
        p.writeInt(other.mp);
        p.writeInt(other.maxMp);
        p.writeByte(0); // direction
        p.writeByte(other.job);
        for (int i = 0; i < 7; i++) {
            p.writeByte(-1); // nothing worn in each of the seven places
        }
        for (int i = 0; i < 7; i++) {
            p.writeShort(0);
        }
        p.writeShort(0); // pk points
        p.writeByte(0); // party role
        p.writeShort(10); // attack
        p.writeShort(5); // defense
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(-1); // pet slot
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0); // vip
        p.writeShort(other.clan == null ? -1 : other.clan.id);
        p.writeByte(0); // relation
        if (other.clan != null) {
            p.writeByte(other.clan.role(other));
        }
        p.writeByte(0);
        for (int i = 0; i < 5; i++) {
            p.writeShort(-1);
        }
        p.writeBoolean(false); // hidden
        p.writeBoolean(false); // nothing more to ask
        p.writeByte(0);
        p.writeByte(0);
        p.writeBoolean(true); // online
        session.send(p);
    }
}
