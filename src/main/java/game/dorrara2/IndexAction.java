/*
 * Command that forwards a stored mode index to the menu canvas's selectMode when executed.
 */
package game.dorrara2;

public final class IndexAction implements Command2 {
	public IndexAction(GameMenuCanvas player, int index) {
		this.player = player;
		this.index = index;
	}

	public final void execute() {
		this.player.selectMode(this.index);
	}
    private final int index;
    
    private GameMenuCanvas player;

    private static int mapCode(int code) {
		// Returns the code unchanged for 1 to 5 and 0 for any other value.
		switch (code) {
			case 1: return 0x267^0x266 ;
			case 2: return 493-370^0x79 ;
			case 3: return 7^4 ;
			case 4: return 0xdf^0xdb ;
			case 5: return 919-914 ;
			default: return 748-267^0x1e1 ;
		}
	}
}
