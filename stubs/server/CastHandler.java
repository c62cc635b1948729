/*
 * The game-server stand-in (see GameServer): a skill from 4 on cast on the player or another (51:
 * 1, the unit it is cast on, 0, the skill's effect, 0), whose effect the client takes from its
 * table for the player's class (see Skills.EFFECTS). The player spends the skill's mana, as the
 * client does; there is no answer.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class CastHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        in.readByte();
        in.readShort();
        in.readByte();
        int effect = in.readByte();
        World.Hero hero = session.hero;
        if (hero == null) {
            return;
        }
        for (int i = 0; i < Skills.EFFECTS[hero.job].length; i++) {
            if (Skills.EFFECTS[hero.job][i] == effect) {
                hero.mp -= Skills.MANA[4 + i];
                return;
            }
        }
    }
}
