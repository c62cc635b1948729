/*
 * After the base reset, advances a character sprite's animation by one step per call while
 * stepsLeft is non-zero. The counter frameIndex2 picks animState and currentFrame by range, and at
 * 18 the sequence ends by zeroing stepsLeft, the counter and the frame. On step 3 it also adds a
 * sprite to the scene, offset by the facing direction.
 */
package game.dorrara;

public final class UnitStateUpdater extends SpriteAnimation2 {
    public final void attach(Monster monster) {}

    public final void resetSprite(CharacterSprite target) {
        super.resetSprite(target);
        // A stepsLeft of 0 means no animation is running, and the counter is left untouched.
        if (target.stepsLeft == 0)
            return;
        
        // The counter is reset to 0 here, but the increment at the end leaves it at 1.
        if (target.frameIndex2 == 18) {
            target.stepsLeft = 0;
            target.frameIndex2 = 0;
            target.currentFrame = 0;
        } else if (target.frameIndex2 >= 6 && target.frameIndex2 < 18) {
            target.animState = (byte) 5;
            target.currentFrame = (short) 7;
        } else if (target.frameIndex2 != 5 && target.frameIndex2 != 4) {
            if (target.frameIndex2 != 3 && target.frameIndex2 != 2) {
                target.animState = (byte) 4;
                target.currentFrame = (short) 4;
            } else {
                target.animState = (byte) 4;
                target.currentFrame = (short) 5;
            }
        } else {
            target.animState = (byte) 5;
            target.currentFrame = (short) 6;
        }
        // 74 - 71 is 3, so the spawn happens while frame 5 shows. Its position is the sprite's id
        // coordinates plus modeFlagsB and modeFlagsC indexed by facing.
        if (target.frameIndex2 == 74 - 71)
            GameScene.addSprite(462 - 462, target, target.owner, target.idX + modeFlagsB[target.facing], target.idY + modeFlagsC[target.facing], target.actionTick, target.boundsType);

        target.frameIndex2 = (short) (target.frameIndex2 + 1);
    }

	// Maps 1..5 to themselves and any other value to 0
	private static int normalizeIndex(int i) {
		switch (i) {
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
