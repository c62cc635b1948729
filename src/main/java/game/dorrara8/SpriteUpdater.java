/*
 * Steps an attacking sprite's animation. After the parent's reset, actors in state 0 stop there.
 * Others advance their attack frame, launch one bolt when elapsed equals 10, and count elapsed up.
 */
package game.dorrara8;

public final class SpriteUpdater
extends AnimationBase {
    public final void resetFrame(SpriteActor spriteActor) {
        super.resetFrame(spriteActor);
        if (spriteActor.state == 0) {
            return;
        }
        AnimationBase.updateAttackFrame(spriteActor);
        // The bolt starts at idY minus 15, and elapsed passes 10 only once while counting up.
        if (spriteActor.elapsed == 10) {
            GameScreen2.addBolt(0, spriteActor, spriteActor.owner, spriteActor.idX, spriteActor.idY - 15, spriteActor.goldAmount, spriteActor.category, 2);
        }
        ++spriteActor.elapsed;
    }

    private static int indexToValue(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    @Override
    public final void attachAnimated(Event event) {
    }
}
