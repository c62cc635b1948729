/*
 * An EffectAnimator that advances an active actor one step of a fixed sequence on each resetActor
 * call, after the parent's reset. The actor's frame counts the steps, and each frame value picks a
 * pose and frameIndex. A ray is spawned at frame 3, and frame 8 returns the actor to state 0,
 * which ends the stepping.
 */
package dorrara;

public final class StatusUpdater extends EffectAnimator {

    final public void onFrame(Monster m) {
    }

    final public void resetActor(AnimatedActor actor) {
        super.resetActor(actor);
        // State 0 means idle: the pose is left alone and frame does not advance.
        if (actor.state == 0) {
            return;
        }

        // Frames 0 to 1 map to pose 4 index 4, 2 to 3 to pose 4 index 5, 4 to 5 to pose 5 index 6,
        // and 6 to 7 to pose 5 index 7. Values above 8 or below 0 fall to the default.
        switch (actor.frame) {
            case 8:
                // The increment below still runs, so the actor ends this call with frame 1 in
                // state 0.
                actor.state = (byte) 0;
                actor.frame = 0;
                actor.frameIndex = 0;
                break;

            case 7:
            case 6:
                actor.pose = 5;
                actor.frameIndex = 7;
                break;

            case 5:
            case 4:
                actor.pose = 5;
                actor.frameIndex = 6;
                break;

            case 3:
            case 2:
                actor.pose = 4;
                actor.frameIndex = 5;
                break;

            default:
                actor.pose = 4;
                actor.frameIndex = 4;
        }

        if (actor.frame == 3) {
            // This fires once per sequence, starting 15 pixels above idY.
            GameScreen.addRay(0, actor, actor.owner, actor.idX, actor.idY - 15, actor.screenX, actor.byteB, 0);
        }

        actor.frame++;

    }

    private static int selectValue(int a) {
        switch (a) {
            default:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
    }


}
