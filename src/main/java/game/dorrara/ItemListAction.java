/*
 * Runs one sprite animation step. When the frame counter reaches 13, it spawns floating items at
 * the sprite's position: one per bound entity, or one for the sprite's owner when none are bound.
 */
package game.dorrara;

import java.util.Vector;

public final class ItemListAction extends AnimationBase
{


    private Vector items;

    public ItemListAction(int i)
    {
        items = new Vector();
    }

    public final void bindEntities(Vector vec)
    {
        // Keeps the caller's vector itself, not a copy. Its elements must be Sprite2 objects that
        // are also Actor, or the casts below throw.
        items = vec;
    }

    public final void resetSprite(CharacterSprite sprite)
    {
        super.resetSprite(sprite);
        if(sprite.state == 0)
        {
            // A zero state returns before the counter advances.
            return;
        }
        AnimationBase.updateSprite(sprite, 0);
        if(sprite.frameIndex2 == 13)
        {
            if(items.size() > 0)
            {
                // 866 ^ 866 is 0. The last argument is always false, since (813 | 518) - 412 is
                // 403.
                for(int i = 866 ^ 866; i < items.size(); i++)
                {
                    Sprite2 entry = (Sprite2)items.elementAt(i);
                    EffectList.settledEffects.addElement(new FloatingItem((Actor)entry, sprite.idX, sprite.idY, (813 | 518) - 412 == -339));
                }

            } else
            {
                EffectList.settledEffects.addElement(new FloatingItem(sprite.owner, sprite.idX, sprite.idY, false));
            }
        }
        // Advanced on every non-zero-state call, so consecutive calls meet 13 only once.
        sprite.frameIndex2++;
    }

    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 785 - 784;

            case 2: return 0x65 ^ 0x67;

            case 3: return 347 - 344;

            case 4: return 755 - 751;

            case 5: return 0x53 ^ 0x56;
        }

        return 0 ^ 0;
    }
}
