/*
 * Resets the game scene: it asks the server for a reset, stops any playing effect and then plays
 * the scene's attackRange with both further arguments zero. Finally it clears both the requested
 * and the active auto-attack flags.
 */
package game.dorrara;

public final class ResetGameCommand
	implements Action {

	private GameScene scene;

	public ResetGameCommand(GameScene scene) {
		this.scene = scene;
	}

	public final void perform() {
		PacketSender.getInstance().requestReset();
		// Stopping first keeps the effect started next from overlapping whatever was playing.
		EffectPlayer.getInstance().stop();
		EffectPlayer.getInstance().play(scene.attackRange, 0, 0);
		boolean enabled = false;
		GameScene.autoAttackRequested = enabled;
		GameScene.autoAttack = enabled;
	}

    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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
        }
        return 0;
    }
}
