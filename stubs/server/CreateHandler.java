/*
 * The game-server stand-in (see GameServer): a new character (14: name, look and class choices,
 * server). The list comes back with it (case 13), or a text (case 2) when the name is taken.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class CreateHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        String name = in.readUTF();
        int job = in.readByte();
        if (session.world.heroByName(name) != null) {
            Packet text = new Packet(2);
            text.writeUTF("The name " + name + " is taken.");
            session.send(text);
            return;
        }
        session.world.addHero(session.account, name).job = job;
        session.send(LoginHandler.characterList(session.account));
    }
}
