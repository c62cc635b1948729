/*
 * The game-server stand-in (see GameServer): looking at a player (-22: his unit id, what). What 0
 * is his look: his name, what he wears and his clan (case -22, 0); any other what is what he
 * wears, with no picture (case -22, 1).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class InspectHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero other = session.world.heroByUnit(in.readShort());
        int what = in.readByte();
        if (other == null) {
            return;
        }
        Packet p = new Packet(-22);
        if (what == 0) {
            p.writeByte(0);
            p.writeUTF(other.name);
            p.writeByte(0); // direction
            p.writeByte(0); // facing
            p.writeByte(other.worn.size());
            for (World.Item item : other.worn) {
                Goods.Kind kind = Goods.worn(item.kind);
                p.writeByte(kind.place);
                p.writeShort(item.kind);
                p.writeByte(1); // level
                p.writeByte(0); // enhanced
                p.writeShort(item.id);
                writeRest(p, kind);
            }
            p.writeShort(other.clan != null ? other.clan.id : -1);
            p.writeByte(0);
            for (int i = 0; i < 5; i++) {
                p.writeShort(-1); // nothing over the look
            }
            p.writeByte(-1); // no guild
        } else {
            p.writeByte(1);
            p.writeByte(other.worn.size());
            for (World.Item item : other.worn) {
                Goods.Kind kind = Goods.worn(item.kind);
                p.writeByte(kind.place);
                p.writeShort(item.id);
                p.writeShort(item.kind);
                p.writeByte(0); // enhanced
                p.writeByte(1); // level
                p.writeShort(0); // weight
                p.writeShort(100); // durability
                writeRest(p, kind);
            }
            p.writeByte(1); // one frame, no picture
        }
        session.send(p);
    }

    // The owner, five bonuses, the grades and colour, the name, and empty gem places.
    private static void writeRest(Packet p, Goods.Kind kind) throws IOException {
        p.writeByte(0);
        for (int i = 0; i < 5; i++) {
            p.writeShort(0);
        }
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0);
        p.writeByte(0);
        p.writeUTF(kind.name);
        p.write(new byte[10 + 15 + 3]);
    }
}
