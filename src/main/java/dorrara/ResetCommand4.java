/*
 * Sends the local player id through the display's command sender, clears the player's cooldown2
 * flag, then clears the pending command.
 */
package dorrara;

public final class ResetCommand4 implements Action {
	public ResetCommand4(LoginStartTask tab) {}
	public final void run5() {
		Game.display.commandSender.sendShortWithType2((int) Game.display.player.localPlayerId);
		Game.display.player.cooldown2 = false;
		Game.pendingCommand = null;
	}

}
