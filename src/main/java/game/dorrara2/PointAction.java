/*
 * Command that, when executed, sets the board tile at the x and y captured at construction to the
 * item's code.
 */
package game.dorrara2;

public final class PointAction implements Command2 {
	public PointAction(Board target, ItemRecord position, int x, int y) {
		this.target = target;
		this.position = position;
		this.x = x;
		this.y = y;
	}

	public final void execute() {
		this.target.setTile(this.position.code, this.x, this.y);
	}
	private Board target;
	private final ItemRecord position;
	private final int x, y;

    private static int mapCode(int code) {
		// Maps 1 to 5 onto themselves and every other code to 0.
		switch (code) {
			case 1: return 0x3c3^0x3c2 ;
			case 2: return 704-302^0x190 ;
			case 3: return 0x39d^0x39e ;
			case 4: return 392-240^0x9c ;
			case 5: return 228-107^0x7c ;
			default: return 256-154^0x66 ;
		}
    }
}
