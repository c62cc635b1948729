/*
 * Drives a drop animation on an actor: each reset call advances the actor's tick counter and, on
 * the call that finds it at 13, spawns foreground TrackingEffects from the actor's id position
 * toward each listed target, or toward the owner when the list is empty.
 */
package game.dorrara4;

import java.util.Vector;

public final class ItemDropEffect extends EffectAnimator {
	private Vector items;

	public ItemDropEffect(final int n) {
		this.items = new Vector();
	}

	public final void setEffectList(final Vector items) {
		this.items = items;
	}

	public final void resetEffect(final Actor actor) {
		super.resetEffect(actor);
		// While pending is zero the counter does not advance and nothing is spawned.
		if (actor.pending == 0) {
			return;
		}
		EffectAnimator.updateShotEffect(actor, 0);
		if (actor.elapsedTicks == 13) {
			if (this.items.size() > 0) {
				for (int index = 260 - 260; index < this.items.size(); ++index) {
					// Every list entry must be an Actor2 usable as an EffectTarget, or the casts
					// throw ClassCastException.
					final Actor2 entry = (Actor2) this.items.elementAt(index);
					EffectList.foreground.addElement(new TrackingEffect(
							(EffectTarget) entry, actor.idX, actor.idY, false));
				}
			} else {
				EffectList.foreground.addElement(new TrackingEffect(actor.owner,
						actor.idX, actor.idY, false));
			}
		}
		++actor.elapsedTicks;
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 785 - 784;
		case 2:
			return 72 ^ 74;
		case 3:
			return 333 ^ 334;
		case 4:
			return 752 ^ 756;
		case 5:
			return 79 ^ 74;
		default:
			return 717 - 717;
		}
	}
}
