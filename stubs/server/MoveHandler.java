/*
 * The game-server stand-in (see GameServer): the player's move (4: x, y in pixels). A step to a
 * place on the player's map within two tiles of where the stand-in has the player is kept; another
 * is not, and has no answer. The client also sends its last key target while it stands ((0, 0)
 * before its first key step): the player is not put back by it, which undid a step the client's
 * pacing had not sent.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class MoveHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int x = in.readShort();
        int y = in.readShort();
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        GameMap map = session.world.maps.get(hero.map);
        if (x >= 0 && y >= 0 && x < map.width * 16 && y < map.height * 16
                && Math.abs(x - hero.x) <= 32 && Math.abs(y - hero.y) <= 32) {
            session.world.place(hero, hero.map, x, y);
        }
    }
}
