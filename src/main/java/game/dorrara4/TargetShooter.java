/*
 * Fires rays from an effect unit. resetEffect runs the base update and the burst effect each tick,
 * fires one ray per target at tick 10 and random bursts on every tick from 13 on. When the target
 * list is empty, the unit's owner is the target. setEffectList and clearEffectList both replace
 * the list.
 */
package game.dorrara4;

import java.util.Vector;

public final class TargetShooter extends EffectAnimator {
	private Vector targets;
	
	
	public TargetShooter(int effectId) {
		targets = new Vector();
	}

	public final void setEffectList(Vector v) {
		targets = v;
	}

	public final void clearEffectList(Vector v) {
		targets = v;
	}

	public final void resetEffect(Actor unit) {
		super.resetEffect(unit);
		// A unit with zero health gets no burst, no rays and no tick advance.
		if (unit.health == 0) {
			return;
		}
		EffectAnimator.updateBurstEffect(unit);
		if (unit.elapsedTicks == 10) {
			if (targets.size() > 0) {
				for (int i = 0;
						i < targets.size();
						i++) {
					// Rays start 15 above the unit's position and use the unit's exp and
					// moveSpeed.
					GameWorld.addRay(0
							, unit, (Sprite) (Actor2) targets
							.elementAt(i), unit.idX, unit
							.idY - 15
							, unit.exp, unit
							.moveSpeed, 1);
				}
			} else {
				GameWorld.addRay(0
						, unit, unit.owner, unit.idX
						, unit.idY - 15
						, unit.exp
						, unit.moveSpeed
						, 1);
			}
		}
		// From tick 13 on, bursts repeat on every call, since elapsedTicks keeps rising.
		if (unit.elapsedTicks >= 13) {
			if (targets.size() > 0) {
				for (int i = 0;
						i < targets.size();
						i++) {
					TargetShooter.spreadShots(unit
							, (Actor2) targets.elementAt(i));
				}
			} else {
				TargetShooter.spreadShots(unit, unit.owner);
			}
		}
		unit.elapsedTicks++;
	}

	private static void spreadShots(Actor fx, Actor2 target) {
		int shots, idY, idX;
		idX = target.idX;
		idY = target.idY - 20;
		// Shot j aims at a point 20 above the target, offset by a distance of 50 plus
		// nextRandom(50) at angle j*30, with the trig scale removed by the shift of 10.
		shots = GameResources.nextRandom(3)
					+ 1;
		for (int j = 0; j < shots; j++) {
			int off;
			off = GameResources.nextRandom(50)
					+ 50;
			int dx;
			int dy;
			dx = off * TrigMath.cosine(j * 30) >> 10;
			dy = -(off * TrigMath.sine(j * 30))
					>> 10;
			GameWorld.addRay(0
					, fx, target, idX + dx, idY + dy
					, fx.exp, fx.moveSpeed
					, GameResources.nextRandom(2));
		}
	}

	public final void attachEffect(Monster base) {
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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
			default:
				return 0;
		}
	}

}
