/*
 * Action that shows item info through the static BoardScreen.showItemInfo call.
 */
package game.dorrara3;

public final class GameTaskCommand implements Action
{
	private BoardScreen owner;
	
	public GameTaskCommand(final BoardScreen owner) {
		this.owner = owner;
	}
	
	public final void run() {
		BoardScreen.showItemInfo();
	}
}
