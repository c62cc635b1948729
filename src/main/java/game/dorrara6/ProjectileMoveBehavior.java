package game.dorrara6;

public final class ProjectileMoveBehavior extends AnimationBase {

	public final void resetState(BattleUnit a) {
		super.resetState(a);
		if (a.active == 0) {
			return;
		}
		drawAttackEffect(a, false, 1, 0);
		a.frameCounter += 1;
	}
}
