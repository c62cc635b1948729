/*
 * The game-server stand-in (see GameServer): registering (39: name, password, vendor, version,
 * home address). Stores the account and answers with a server text (case 2), or refuses a name
 * that is taken.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class RegisterHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        String name = in.readUTF();
        String password = in.readUTF();
        Packet text = new Packet(2);
        if (session.world.account(name) != null) {
            text.writeUTF("The name " + name + " is taken.");
        } else {
            session.world.register(name, password);
            text.writeUTF("Account " + name + " registered.");
        }
        session.send(text);
    }
}
