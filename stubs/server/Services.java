/*
 * The game-server stand-in (see GameServer): what it hands out at login besides the tables and the
 * character list: its paid services (case 94) and, when it has one, its link (case 37).
 */
package server;

import java.io.IOException;

final class Services {

    /** Case 94: the count, then each service's name, id and payload. */
    static Packet list(World world) throws IOException {
        Packet p = new Packet(94);
        synchronized (world) {
            p.writeByte(world.services.size());
            for (String[] service : world.services) {
                p.writeUTF(service[0]);
                p.writeUTF(service[1]);
                p.writeUTF(service[2]);
            }
        }
        return p;
    }

    /** Case 37: the text, and the address the client offers to open. */
    static Packet link(String[] link) throws IOException {
        Packet p = new Packet(37);
        p.writeUTF(link[0]);
        p.writeUTF(link[1]);
        return p;
    }

    private Services() {
    }
}
