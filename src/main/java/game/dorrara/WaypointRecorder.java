/*
 * Advances a CharacterSprite's active effect by one step per resetSprite call, with frameIndex2 as
 * the step counter and frameGroup and currentFrame chosen from it. At step 9 it adds an ItemSprite
 * to EffectList.effects at each sprite in the bound vector, or at the owner when that vector is
 * empty.
 */
package game.dorrara;

import java.util.Vector;

public final class WaypointRecorder extends AnimationBase
{
    private Vector frames;
    
    public WaypointRecorder() {
        this.frames = new Vector();
    }
    
    /**
     * Stores the caller's vector reference, so later changes to that vector are seen at step 9.
     */
    public final void bindEntities(final Vector frames) {
        this.frames = frames;
    }
    
    @Override
    public final void resetSprite(final CharacterSprite characterSprite) {
        super.resetSprite(characterSprite);
        if (characterSprite.effectActive == 0) {
            return;
        }
        // Steps 0 to 9 show group 4 frame 4, 10 and 11 group 4 frame 5, 12 and 13 group 5 frame 6,
        // 14 and 15 group 5 frame 7; step 16 ends the effect.
        if (characterSprite.frameIndex2 == 16) {
            characterSprite.effectActive = (byte)0;
            characterSprite.frameIndex2 = (short)0;
            characterSprite.currentFrame = (short)0;
        }
        else if (characterSprite.frameIndex2 >= 14 && characterSprite.frameIndex2 < 16) {
            characterSprite.frameGroup = (byte)5;
            characterSprite.currentFrame = (short)7;
        }
        else if (characterSprite.frameIndex2 == 13 || characterSprite.frameIndex2 == 12) {
            characterSprite.frameGroup = (byte)5;
            characterSprite.currentFrame = (short)6;
        }
        else if (characterSprite.frameIndex2 == 11 || characterSprite.frameIndex2 == 10) {
            characterSprite.frameGroup = (byte)4;
            characterSprite.currentFrame = (short)5;
        }
        else {
            characterSprite.frameGroup = (byte)4;
            characterSprite.currentFrame = (short)4;
        }
        if (characterSprite.frameIndex2 == 9) {
            if (this.frames.size() > 0) {
                int i = 0;
                while (i < this.frames.size()) {
                    final Sprite2 sprite = (Sprite2)this.frames.elementAt(i);
                    EffectList.effects.addElement(new ItemSprite(sprite.idX, sprite.idY));
                    ++i;
                }
            }
            else {
                EffectList.effects.addElement(new ItemSprite(characterSprite.owner.idX, characterSprite.owner.idY));
            }
        }
        // After step 16 this leaves the counter at 1, but the cleared effectActive makes the next
        // call return early.
        characterSprite.frameIndex2 += 1;
    }
    
    @Override
    public final void attach(final Monster monster) {
    }
    /**
     * Returns 1 through 5 unchanged, otherwise 0.
     */
    private static int switchValue(int value) {
        switch (value) {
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
}
