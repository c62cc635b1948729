/*
 * A SpriteAnimation2 step that, after the base reset, drives a busy character sprite by a counter
 * in frameIndex2: the counter picks animState and currentFrame, adds flying effects and one
 * GameScene sprite at set steps, and ends the sequence at 16. attach does nothing.
 */
package game.dorrara;

public final class ProjectileUpdater extends SpriteAnimation2
{

    public ProjectileUpdater()
    {
    }

    public final void attach(Monster monsterScheme)
    {
    }

    public final void resetSprite(CharacterSprite characterSprite)
    {
        super.resetSprite(characterSprite);
        // Idle sprites (busy 0) get only the base reset, and their counter does not move.
        if(characterSprite.busy == 0)
            return;
        // At 16 busy and both frame fields go to 0, and the increment below still runs, so the
        // counter ends at 1.
        if(characterSprite.frameIndex2 == 16)
        {
            characterSprite.busy = 0;
            characterSprite.frameIndex2 = 0;
            characterSprite.currentFrame = 0;
        } else
        if(characterSprite.frameIndex2 >= 14 && characterSprite.frameIndex2 < 16)
        {
            characterSprite.animState = 5;
            characterSprite.currentFrame = 7;
        } else
        if(characterSprite.frameIndex2 == 13 || characterSprite.frameIndex2 == 12)
        {
            characterSprite.animState = 5;
            characterSprite.currentFrame = 6;
        } else
        if(characterSprite.frameIndex2 == 11 || characterSprite.frameIndex2 == 10)
        {
            characterSprite.animState = 4;
            characterSprite.currentFrame = 5;
        } else
        {
            // Counts under 10 land here; on even counts a kind 3 flying effect is added at the
            // position shifted by the dir-indexed offset tables.
            if(characterSprite.frameIndex2 % 2 == 0)
                EffectList.addFlying(characterSprite.posX + frameStarts[characterSprite.dir], characterSprite.posY + modeFlagsA[characterSprite.dir], 3);
            characterSprite.animState = 4;
            characterSprite.currentFrame = 4;
        }
        // At count 9 one type 1 sprite is added at the same offset point; for example count 12
        // instead gives animState 5 and frame 6, then becomes 13.
        if(characterSprite.frameIndex2 == 9)
            GameScene.addSprite(1, characterSprite, characterSprite.owner, characterSprite.posX + frameStarts[characterSprite.dir], characterSprite.posY + modeFlagsA[characterSprite.dir], characterSprite.actionTick, characterSprite.boundsType);
        characterSprite.frameIndex2 += 1;
    }

    private static int lookupStep(int step)
    {
        switch(step)
        {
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
