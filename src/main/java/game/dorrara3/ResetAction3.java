/*
 * Clears the game's current prompt; the constructor ignores its task.
 */
package game.dorrara3;

public final class ResetAction3 implements Action {
	
	public ResetAction3(PromptTask task) {
		
	}
	
	public final void perform() {
		Game2.currentPrompt = null;
	}
}
