/*
 * Animates an actor frame by frame and, when a visible actor reaches frame 13, adds floating item
 * sprites to the front sprite list: one per attached entity, or one for the actor's owner if none
 * are attached.
 */
package dorrara;

import java.util.Vector;

public final class DropItemHandler extends EffectAnimator {
	private Vector items = new Vector();

	public DropItemHandler(int kind) {
	}

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 785 - 784;
		case 2:
			return 0x65 ^ 0x67;
		case 3:
			return 347 - 344;
		case 4:
			return 755 - 751;
		case 5:
			return 0x53 ^ 0x56;
		default:
			return 0x2cd ^ 0x2cd;
		}
	}

	public final void attachItems(Vector elements) {
		this.items = elements;
	}

	public final void resetActor(AnimatedActor actor) {
		super.resetActor(actor);
		// Invisible actors return before the counter increment at the end, so their frame does not
		// advance.
		if(actor.visible == 0) {
			return;
		}

		stepMotion(actor, 0x25b ^ 0x25b);
		if(actor.frame == 591 - 578) {
			if(this.items.size() > 0) {
				for(int i = 179 - 179; i < this.items.size(); ++i) {
					Entity item = (Entity)this.items.elementAt(i);
					SpriteList.front.addElement(new FloatingItem((SpriteObject)item, actor.idX, actor.idY, 144 - 144 != 0));
				}
			} else {
				SpriteList.front.addElement(new FloatingItem(actor.owner, actor.idX, actor.idY, 462 - 462 != 0));
			}
		}

		++actor.frame;
	}
}
