package dorrara.game;

// PlayEffectAction: plays an effect on the owner's target.
public final class PlayEffectAction implements MenuAction {

	private GameScreen2 owner;
	private final int effectId;

	public PlayEffectAction(GameScreen2 caller, int effectId) {
		this.owner = caller;
		this.effectId= effectId;
	}

	// Calls playEffectOn() with the owner's target, the string looked up for effectId and 500.
	public final void execute() {
		GameScreen2.playEffectOn(owner.target, GameResources.randomString(effectId), 500);
	}

	// Returns 1 to 5 unchanged and 0 for any other value.
	private static int mapIndex(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
