/*
 * The game-server stand-in (see GameServer): a level chosen from the client's MapScreen's menu of
 * levels (-69: a short, the level, the number of stacks chosen, the kind and the list of each as
 * for -68, then -1). A unit of each is taken as ItemStacksHandler takes them, with both lists of
 * stacks as the answer (case 76), then the word (case -69: a mode other than 0, a text, and 1,
 * which clears the screen's choice).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class LevelsHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        in.readShort();
        int level = in.readByte();
        if (session.hero == null || !ItemStacksHandler.take(session, in, in.readByte())) {
            return;
        }
        Packet p = new Packet(-69);
        p.writeByte(1);
        p.writeUTF("Level " + level + ".");
        p.writeByte(1);
        session.send(p);
    }
}
