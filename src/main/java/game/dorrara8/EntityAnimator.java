/*
 * Steps a timed animation on a SpriteActor after the inherited reset. While animFlag is nonzero,
 * each call raises elapsed by one and sets group and defValue from two-step bands. The step-3 call
 * also adds a bolt, and step 8 clears the animation.
 */
package game.dorrara8;

public final class EntityAnimator extends SpriteAnimations {


    @Override // game.dorrara8.SpriteAnimations, game.dorrara8.SpriteUpdater
    public void resetFrame(SpriteActor object) {
        super.resetFrame(object);
        // An animFlag of 0 means no sequence is running, so only the inherited reset applies.
        if (object.animFlag == 0) {
            return;
        }
        // Step 8 zeroes the flag, counter and defValue. The increment below still leaves elapsed
        // at 1, but the zero flag stops any further steps.
        if (object.elapsed == 8) {
            object.animFlag = (byte) 0;
            object.elapsed = (short) 0;
            object.defValue = (short) 0;
        } else if (object.elapsed == 7 || object.elapsed == 6) {
            object.group = (byte) 5;
            object.defValue = (short) 7;
        } else if (object.elapsed == 5 || object.elapsed == 4) {
            object.group = (byte) 5;
            object.defValue = (short) 6;
        } else if (object.elapsed == 3 || object.elapsed == 2) {
            object.group = (byte) 4;
            object.defValue = (short) 5;
        } else {
            object.group = (byte) 4;
            object.defValue = (short) 4;
        }
        // The bolt is added once per sequence, 15 below idY, with the actor as source and its
        // owner, goldAmount and category.
        if (object.elapsed == 3) {
            GameScreen2.addBolt(0, object, object.owner, object.idX, object.idY - 15, object.goldAmount, object.category, 0);
        }
        object.elapsed = (short) (object.elapsed + 1);
    }

    @Override // game.dorrara8.SpriteUpdater
    public void attachAnimated(Enemy enemy) {
    }
    /**
     * Returns ctrl for 1 through 5 and 0 for any other value.
     */
    private static int codeFor(int ctrl) {
        switch (ctrl) {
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
            default:
                return 0;
        }
    }
}
