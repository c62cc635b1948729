/*
 * The game-server stand-in (see GameServer): the entries a character keeps in storage, which the
 * client lists in its bag (case 16, kind 2), and one of them used (101: its id, its flag). The used
 * entry leaves the storage; the answer is the storage as it is then.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class StorageHandler implements Handler {

    /** The kinds of what is stored, numbered from 1: its name and what the client says of it. */
    static final String[][] KINDS = {{"", ""}, {"Lantern", "Lights the way"}};

    public void handle(Session session, DataInputStream in) throws IOException {
        short id = in.readShort();
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        for (World.Item entry : hero.storage) {
            if (entry.id == id) {
                hero.storage.remove(entry);
                session.send(list(hero));
                return;
            }
        }
    }

    /**
     * Case 16 kind 2: the gold, the stored entries (id, kind, a flag that lets the client use them
     * in a clan or party too, text, name, picture), none timed.
     */
    static Packet list(World.Hero hero) throws IOException {
        Packet p = new Packet(16);
        p.writeByte(2);
        p.writeInt(hero.gold);
        p.writeByte(hero.storage.size());
        for (World.Item entry : hero.storage) {
            p.writeShort(entry.id);
            p.writeByte(0);
            p.writeByte(entry.kind);
            p.writeByte(1);
            p.writeUTF(KINDS[entry.kind][1]);
            p.writeUTF(KINDS[entry.kind][0]);
            p.writeByte(0);
        }
        p.writeByte(0); // timed entries
        p.writeInt(0);
        return p;
    }
}
