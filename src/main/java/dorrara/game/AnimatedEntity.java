/*
 * Steps a character's action animation each tick. updateIdle runs the base update, draws a frame
 * using lastValue and counter, and at action step 13 either rewinds the step for another repeat
 * or, when counter is 1, queues a FlyingEffect 200 units above the target. getLayer sets lastValue
 * from spriteIndexes[frame], where frame is chosen by setLayer.
 */
package dorrara.game;

public final class AnimatedEntity extends AnimationBase
{

    private int frame;
    private int counter;
    private byte lastValue;
    private int idleTicks;

    public AnimatedEntity(int i)
    {
        lastValue = 1;
        counter = 0;
    }

    public final void setLayer(int i)
    {
        frame = i;
    }

    public final int getLayer()
    {
        lastValue = (byte)spriteIndexes[frame];
        return spriteIndexes[frame];
    }

    public final void updateIdle(CharacterSprite characterentry)
    {
        super.updateIdle(characterentry);
        if(characterentry.stepCount == 0)
        {
            return;
        }
        if(characterentry.actionStep == 20)
        {
            idleTicks = 0;
        }
        drawFrame(characterentry, true, lastValue, counter);
        if(characterentry.actionStep == 13)
        {
            if(characterentry.actionTarget != null && counter == 0)
            {
                idleTicks++;
                // lastValue caps the repeats. With 3, the first two passes set step 10, which the
                // increment below turns into 11, and the third pass lets the step run on to 14.
                // Step 20 clears the tally.
                if(idleTicks < lastValue)
                {
                    characterentry.actionStep = 10;
                }
            }
            if(counter == 1)
            {
                FlyingEffect flyingeffect = new FlyingEffect(characterentry.actionTarget.idX, characterentry.actionTarget.idY - 200, characterentry.actionTarget);
                EffectList.backEffects.addElement(flyingeffect);
            }
        }
        characterentry.actionStep += 1;
    }
}
