/*
 * The game-server stand-in (see GameServer): the skills it knows, and their tables as the client's
 * case 35 reads them: for each of the 15 skills and each of its 11 levels, what it deals, its
 * cooldown and its mana cost, and which skills of each of the 5 classes hit several targets.
 */
package server;

import java.io.IOException;

public final class Skills {

    /** Per skill: the mana it costs and its cooldown in tenths of a second, at every level. */
    public static final int[] MANA = {0, 5, 5, 5, 8, 8, 8, 10, 10, 10, 12, 12, 12, 15, 15};
    static final int[] COOLDOWN = {5, 10, 10, 10, 30, 30, 30, 50, 50, 50, 60, 60, 60, 80, 80};
    /** Per class, the effect the client sends (51) for each of its skills from 4 on. */
    static final int[][] EFFECTS = {{20, 24}, {20, 21}, {25, 30, 27, 23}, {19, 20}, {22, 19}};

    /** Case 35, sent with the player's character. */
    static Packet tables(World.Hero hero) throws IOException {
        Packet p = new Packet(35);
        for (int skill = 0; skill < 15; skill++) {
            for (int level = 0; level < 11; level++) {
                p.writeShort(hero.attack); // what it deals
            }
        }
        for (int skill = 0; skill < 15; skill++) {
            for (int level = 0; level < 11; level++) {
                p.writeShort(COOLDOWN[skill]); // read as hundreds of milliseconds
            }
        }
        for (int skill = 0; skill < 15; skill++) {
            p.writeShort(0);
        }
        for (int skill = 0; skill < 15; skill++) {
            for (int level = 0; level < 11; level++) {
                p.writeByte(MANA[skill] * 3); // the client divides it by 3
            }
        }
        for (int skill = 0; skill < 15; skill++) {
            for (int level = 0; level < 11; level++) {
                p.writeShort(0);
            }
        }
        for (int skill = 0; skill < 15; skill++) {
            for (int level = 0; level < 11; level++) {
                p.writeByte(0);
            }
        }
        for (int job = 0; job < 5; job++) {
            p.writeByte(0); // no skill hits several targets
        }
        return p;
    }
}
