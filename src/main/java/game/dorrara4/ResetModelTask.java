/*
 * Sends the byte pair (2, 100) through the service and refreshes the game, then returns the target
 * board to its starting state: it clears the cursor, modes and pending switch, restores the
 * default commands, zeroes the offsets, blanks the text arrays and empties the item list.
 */
package game.dorrara4;

public final class ResetModelTask implements Task {

	// Returns 1..5 unchanged, 0 for anything else
	private static int lookup(final int info) {
		switch(info) {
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

	public ResetModelTask(MenuOpener m) {
		this.model = m;
	}

	private MenuOpener model;

	@Override
	public final void run() {
		// The message goes out before any local state is reset.
		Game.display.service.send((byte)2,(byte)100);

		Game.refresh();

		TileBoard.clearCursor(this.model.target,0);
		TileBoard.clearSelectMode(this.model.target,false);
		TileBoard.disableClick(this.model.target,false);
		TileBoard.setPendingSwitch(this.model.target,false);
		this.model.target.leftCommand = this.model.target.firstButton;
		this.model.target.rightCommand = this.model.target.actionButton;
		this.model.target.originX = 0;
		// baseY and offsetY are both set to 0 in one chained assignment.
		this.model.target.baseY = this.model.target.offsetY = (byte)0x0;
		// Null arrays are skipped; each entry becomes an empty string rather than null.
		if(this.model.target.lines != null) for(int i=0; i<this.model.target.lines.length; i=(int)((byte)(i+(byte)((byte)0x1)))) this.model.target.lines[i] = "";
		this.model.target.items.removeAllElements();
		if(this.model.target.texts != null) for(int i=0; i<this.model.target.texts.length; i=(int)((byte)(i+(byte)((byte)0x1)))) this.model.target.texts[i] = "";
	}
}
