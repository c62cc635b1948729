/*
 * Animated attack actor whose resetState moves a BattleUnit's frame counter on by one per call and
 * repeats one strike segment a number of times taken from the frame table.
 */
package game.dorrara6;

public final class AnimatedActor extends AnimationBase {

    private int frameIndex;

    private int cooldown;

    private int hitCount;

    private byte currentFrame = 1;

    public AnimatedActor(int index) {
        cooldown = 0;
    }

    public final void setStep(int index) {
        frameIndex = index;
    }

    /**
     * Stores the table entry for the current step as the repeat count that resetState reads, so
     * setStep and then getLayer must run before it for that count to take effect.
     */
    public final int getLayer() {
        currentFrame = (byte) AnimationBase.frameTable[frameIndex];
        return AnimationBase.frameTable[frameIndex];
    }

    public final void resetState(BattleUnit battleUnit) {
        super.resetState(battleUnit);

        if (battleUnit.state == 0) {
            return;
        }
        // Frame 20 comes after the strike segment, so clearing hitCount here prepares the next
        // cycle.
        if (battleUnit.frameCounter == 20) {
            hitCount = 0;
        }
        drawAttackEffect(battleUnit, true, currentFrame, cooldown);

        // At frame 13, with a parent and zero cooldown, hitCount grows and frameCounter drops back
        // to 10 until hitCount reaches currentFrame; with 3, frames 10 to 13 play three times.
        if (battleUnit.frameCounter == 13) {
            if (battleUnit.parent != null && cooldown == 0) {
                hitCount++;
                if (hitCount < currentFrame) {
                    battleUnit.frameCounter = 10;
                }
            }
            if (cooldown == 1) {
                FlyingEffect blockFlag = new FlyingEffect(battleUnit.parent.idX, battleUnit.parent.idY - 200, battleUnit.parent);
                EffectList.backList.addElement(blockFlag);
            }
        }
        // Counts on from the rewound value, so a rewind to 10 resumes at 11.
        battleUnit.frameCounter++;
    }

    private static int mapIndex(int index) {
        switch (index) {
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
        return 0;
    }
}
