/*
 * The game-server stand-in (see GameServer): a friend taken off the list (-6: his name). The list
 * that is left comes back (case 102).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class FriendRemoveHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero friend = session.world.heroByName(in.readUTF());
        session.hero.friends.remove(friend);
        session.send(InviteHandler.friendList(session.hero));
    }
}
