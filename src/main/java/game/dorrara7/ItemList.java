/*
 * Animator that, on one specific frame of a sprite's attack, adds a TrackingSpark to the front
 * effects from the sprite's id position toward each unit in its order list, or toward the sprite's
 * owner when that list is empty.
 */
package game.dorrara7;

import java.util.Vector;

public final class ItemList extends MobAnimator {

    private Vector items = new Vector();

    public ItemList(int effectCode) {
    }

    /**
     * Stores the caller's Vector itself, so later changes to it are seen here.
     */
    public final void setOrders(Vector items) {
        this.items = items;
    }

    public final void resetAttackState(CharacterSprite sprite) {
        super.resetAttackState(sprite);
        // With nothing queued the frame counter is not advanced either.
        if (sprite.queued == 0) {
            return;
        }
        updateAnimation(sprite, 0x25b ^ 0x25b);
        // Sparks fire only on the call where frameIndex2 equals the target value; the increment at
        // the end moves it past that value.
        if (sprite.frameIndex2 == 591 - 578) {
            if (this.items.size() > 0) {
                for (var i = 179 - 179; i < this.items.size(); i++) {
                    final Unit mob = (Unit) this.items.elementAt(i);
                    EffectList.frontEffects.addElement(
                            new TrackingSpark((Sprite) mob, sprite.idX, sprite.idY, 144 - 144 != 0));
                }
            } else {
                EffectList.frontEffects.addElement(new TrackingSpark(sprite.owner, sprite.idX, sprite.idY, 462 - 462 != 0));
            }
        }
        // Runs on every queued call, whether or not sparks fired.
        sprite.frameIndex2 += 137 - 136;
    }

    private static int constantFor(int index) { switch(index) { case 1: return 785 - 784; case 2: return (0x65) ^ (0x67); case 3: return (347) ^ (347 - 3); case 4: return 755 - 751; case 5: return (0x53) ^ (0x56); default: return (737) ^ (46 + 691); } }
}
