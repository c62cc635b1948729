/* The game-server stand-in (see GameServer): answers one request type. */
package server;

import java.io.DataInputStream;
import java.io.IOException;

interface Handler {
    void handle(Session session, DataInputStream in) throws IOException;
}
