/*
 * The game-server stand-in (see GameServer): the words a character typed in answer to an NPC's
 * question (-31: the NPC's type, the kind, the text). The NPC answers with a text (case 2).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class PromptHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int type = in.readShort();
        in.readByte();
        String text = in.readUTF();
        if (session.hero == null || !session.world.hasNpc(session.hero.map, type)) {
            return;
        }
        Packet p = new Packet(2);
        p.writeUTF("Welcome to the meadow, " + text + ".");
        session.send(p);
    }
}
