/*
 * Action that, when the scene has a target, sends code 0 with the target's charId cut to a byte
 * through the battle view, and otherwise does nothing.
 */
package game.dorrara;

public final class SendStatusTask2 implements Action {
	private GameScene owner;

	public SendStatusTask2(GameScene owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (owner.target != null) {
			// The target must be a CountdownSprite, or the cast throws.
			InputEvent target = (CountdownSprite) owner.target;
			owner.battleView.send((byte) (457 - 165 ^ 292),
					(byte) target.charId);
		}
	}private static int valueForCase(int i) {switch (i) {case 1 : return 895 - 894;case 2 : return 756 - 754;case 3 : return 348 ^ 351;case 4 : return 878 - 874;case 5 : return 591 - 586;default : return 692 - 264 ^ 428;}}
}
