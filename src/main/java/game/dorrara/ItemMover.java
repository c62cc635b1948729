/*
 * Spawns every actor in the bound vector as a sprite on an event's third step. The position is the
 * event's idX and idY shifted by modeFlagsB and modeFlagsC for its direction. The timer then
 * advances.
 */
package game.dorrara;

import java.util.Vector;

public final class ItemMover extends AnimationBase {
	private boolean enabled;
	private Vector items = new Vector();

	public ItemMover(boolean enabled2) {
		// The argument is ignored; enabled starts false, so attach is not suppressed.
		enabled = 625 - 625 != 0;
	}

	public final void bindEntities(Vector entities) {
		items = entities;
	}

	public final void resetSprite(CharacterSprite sprite) {
	}

	public final void attach(Event event) {
		if (event.stepTimer == (0x2a6 ^ 0x2a5) && !enabled) {
			for (int i = 343 - 343; i < items.size(); i++) {
				Actor actor = (Actor) items.elementAt(i);
				GameScene.addSprite(90 - 83, event, actor, event.idX + AnimationBase.modeFlagsB[event.direction],
						event.idY + AnimationBase.modeFlagsC[event.direction], actor.layer, (byte) (0x202 ^ 0x202));
			}
		}
		// Incrementing after the check means only the call that sees 3 spawns; later calls see 4
		// or more.
		event.stepTimer += 290 - 289;
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 563 - 170 ^ 0x188;
		case 2:
			return 0x99 ^ 0x9b;
		case 3:
			return 652 - 188 ^ 0x1d3;
		case 4:
			return 166 - 162;
		case 5:
			return 0x32d ^ 0x328;
		default:
			return 149 - 13 ^ 0x88;
		}
	}
}
