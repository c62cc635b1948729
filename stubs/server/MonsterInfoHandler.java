/*
 * The game-server stand-in (see GameServer): the client asks about a monster it sees (7: unit id);
 * the answer is where it stands, its hit points and its respawn (case 7).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class MonsterInfoHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Monster monster = session.world.monster(in.readShort());
        if (monster == null) {
            return;
        }
        Packet p = new Packet(7);
        p.writeShort(monster.unit);
        p.writeByte(monster.type);
        p.writeShort(monster.x);
        p.writeShort(monster.y);
        p.writeInt(monster.hp);
        p.writeByte(0); // faction
        p.writeByte(0);
        p.writeInt(monster.maxHp); // what it comes back with
        p.writeInt(5000); // respawn delay
        session.send(p);
    }
}
