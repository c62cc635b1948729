/*
 * The game-server stand-in (see GameServer): a private message (-5: the addressee's name, the
 * text). The stand-in's own second player takes the messages sent to him and answers the sender
 * (case -5: the count, then each message's sender and text).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class WhisperHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        String to = in.readUTF();
        String text = in.readUTF();
        World.Hero second = session.world.second;
        if (!second.name.equals(to)) {
            return;
        }
        Packet p = new Packet(-5);
        p.writeByte(1);
        p.writeUTF(second.name);
        p.writeUTF("Hello " + session.hero.name + ", you said: " + text);
        session.send(p);
    }
}
