/*
 * A SpriteAnimation2 step that, after the base reset, draws an effect for a busy character sprite
 * and advances its frameIndex2 counter by one per call.
 */
package game.dorrara;

public final class TrailUpdater extends SpriteAnimation2
{

    public TrailUpdater()
    {
    }

    public final void resetSprite(CharacterSprite characterSprite)
    {
        super.resetSprite(characterSprite);
        if(characterSprite.busy == 0)
        {
            return;
        } else
        {
            // Passes false, 1 and 0 to the inherited drawEffect; idle sprites skip both the draw
            // and the increment.
            drawEffect(characterSprite, false, 1, 0);
            characterSprite.frameIndex2 += 1;
            return;
        }
    }

    private static int lookupPhase(int phase)
    {
        switch(phase)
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
