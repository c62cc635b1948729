/*
 * Drives an area attack animation for an Actor2. After the base idle step and a sweep animation,
 * it fires one beam per stored target on frame 10. From frame 13 on, it scatters extra beams in a
 * ring around each target on every step. When the target list is empty, the actor's owner takes
 * the place of the targets in both phases.
 */
package game.dorrara5;

import java.util.Vector;

public final class AreaAttacker extends AnimationBase {
	/**
	 * Holds the Vector passed to onEntries or clearEntries by reference, not a copy; each element
	 * is cast to Sprite3 when used.
	 */
	private Vector targets=new Vector();
	public AreaAttacker(int i) {
		super();
	}
	public final void onEntries(Vector t) {targets=t;}
	public final void clearEntries(Vector v) 		{targets=v;}
	public final void onEvent(Enemy event) {}
	public final void idleStep(Actor2 actor) {
		super.idleStep(actor);
		// While moveState is zero the step stops before frame32 is incremented, so the attack
		// pauses.
		if (actor.moveState == 0) return;
		AnimationBase.animateSweep(actor);
		// Only one step sees frame 10, so the aimed beams fire once per attack, from 15 above the
		// actor's idX and idY.
		if (actor.frame32 == 10) {
			if (targets.size() > 0)
				for(int i=0;i<targets.size();i++)
					GameWorld.addBeam(0, actor, (Actor) (Sprite3) targets.elementAt(i),
							actor.idX, actor.idY - 15, actor.posX3, actor.cellType,1);
			else
				GameWorld.addBeam(0, actor, actor.owner,
						actor.idX, actor.idY - 15, actor.posX3, actor.cellType,1);
		}
		// Unlike the single volley at frame 10, this runs on every step from frame 13 onward.
		if (actor.frame32 >= 13) {
			if (targets.size() > 0)
				for(int i=0;i<targets.size();i++) {
					Sprite3 targetSprite = (Sprite3) targets.elementAt(i);
					spawnRing(actor, targetSprite);
				}
			else {
				Sprite3 target = actor.owner;
				spawnRing(actor, target);
			}
		}
		actor.frame32++;
	}
	/**
	 * Centres the ring 20 above the sprite; segment i sits at angle i*30 with radius 50 plus
	 * randomBelow(50), and the cos and sin products are shifted right by 10, with the sine term
	 * negated.
	 */
	private static void spawnRing(Actor2 actor, Sprite3 sprite32) {
		short cx = sprite32.idX;
		int cy =  sprite32.idY - 20;
		int segments = Resources.randomBelow(3) + 1;
		for (int i=0;i<segments;i++){
			int r=Resources.randomBelow(50) + 50;
			int ax = i * 30;
			int dx = (r * GeometryMath.cos(ax)) >> 10;
			int dy = -(r * GeometryMath.sin(ax)) >> 10;
			GameWorld.addBeam(0, actor, (Actor) sprite32, cx + dx, cy + dy, actor.posX3,
					actor.cellType,Resources.randomBelow(2));
		}
	}
	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
