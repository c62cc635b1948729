/*
 * The game-server stand-in (see GameServer): a player asks the NPC of type 10 (the meadow's) its
 * first entry (81, sent by RefreshAction3 with nothing). Where such an NPC stands on his map, the
 * answer is case 81, which reads nothing: the client shows its own text.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class MeadowNpcHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (hero != null && session.world.hasNpc(hero.map, 10)) {
            session.send(new Packet(81));
        }
    }
}
