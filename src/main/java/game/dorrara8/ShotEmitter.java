/*
 * Attack animation that fires at a list of targets, or at the actor's owner when the list is
 * empty. Each resetFrame on an actor with nonzero status advances its attack frame. It spawns one
 * effect per target when elapsed equals 10, and scattered effects at each target on every call
 * from elapsed 13 on. It then increments elapsed.
 */
package game.dorrara8;

import java.util.Vector;

public final class ShotEmitter extends SpriteAnimations {
    /**
     * loadVector and saveVector both replace this reference with the given Vector; neither copies
     * elements.
     */
    private Vector targets;

    public ShotEmitter(int kind) {
        this.targets = new Vector();
    }

    public final void loadVector(Vector v) {
        this.targets = v;
    }

    public final void saveVector(Vector v) {
        this.targets = v;
    }

    public final void resetFrame(SpriteActor i) {
        super.resetFrame(i);
        // A status of 0 stops after the base reset, so elapsed does not advance.
        if (i.status == 0) {
            return;
        }
        SpriteAnimations.updateAttackFrame(i);
        int j = 0;
        // The single effect starts 15 pixels above the emitting actor's own position, once per
        // target, with each target passed as the effect's actor.
        if (i.elapsed == (305 - 145 ^ 0xaa)) {
            if (this.targets.size() > 0) {
                j = 717 - 223 ^ 0x1ee;
                for (; j < this.targets.size(); j++) {
                    GameScreen2
                            .spawnEffect(767 - 767, i,
                            (Actor) (Actor2) this.targets
                                    .elementAt(j), i.idX, i.idY
                                    - (456 - 246 ^ 0xdd),
                            i.goldAmount, i.category,
                            119 - 118);
                }
            } else {
                GameScreen2
                        .spawnEffect(838 - 838, i, i.owner, i.idX,
                        i.idY - (0x210 ^ 0x21f), i.goldAmount,
                        i.category, 940 - 939);
            }
        }
        // Fires on every call with elapsed 13 or more, for example at 13, 14 and 15 in turn.
        if (i.elapsed >= (378 - 39 ^ 0x15e)) {
            if (this.targets.size() > 0) {
                j = 0x36c ^ 0x36c;
                for (; j < this.targets.size(); j++) {
                    ShotEmitter.fireAt(i,
                            (Actor2) this.targets.elementAt(j));
                }
            } else {
                ShotEmitter.fireAt(i, i.owner);
            }
        }
        i.elapsed += 0x377 ^ 0x376;
    }

    // spawns a random number of effects scattered around the target
    private static void fireAt(SpriteActor i, Actor2 m) {
        // Effects centre 20 pixels above the target; their count is nextRandom(3) + 1, each at
        // distance nextRandom(50) + 50.
        short x = m.idX;
        int y = m.idY - (894 - 874);
        int a = GameAssets.nextRandom(501 - 498)
                + (0x241 ^ 0x240);
        int j = 236 - 82 ^ 0x9a;
        for (; j < a; j++) {
            int d = GameAssets.nextRandom(0x395 ^ 0x3a7)
                    + (0x1c5 ^ 0x1f7);
            // The angle argument is j * 30, so the effects fan out in equal steps. sin is negated
            // for y, and both products are shifted right by 10 bits.
            int ox = d
                    * MathUtils.cos(j
                            * (0x1ad ^ 0x1b3)) >> 127 - 117;
            int oy = -(d * MathUtils
                    .sin(j * (505 - 475))) >> (373 - 254 ^ 0x7d);
            // Each spawn gets a random last argument from nextRandom(2).
            GameScreen2.spawnEffect(585 - 263 ^ 0x142, i, (Actor) m,
                    x + ox, y + oy, i.goldAmount, i.category,
                    GameAssets.nextRandom(805 - 422 ^ 0x17d));
        }
    }

    public final void handleEvent(Event e) {
    }

    private static int pickStep(int x) {
        switch (x) {
            case 1:
                return 7 - 6;
            case 2:
                return 631 - 629;
            case 3:
                return 483 - 480;
            case 4:
                return 0x2e3 ^ 0x2e7;
            case 5:
                return 0x11a ^ 0x11f;
            default:
                return 33 - 5 ^ 0x1c;
        }
    }
}
