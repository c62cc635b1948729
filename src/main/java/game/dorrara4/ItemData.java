/*
 * Holds an item's kind, title, description, two sizes and an extra value; kind starts at 0, the
 * texts start empty, and the menu argument is ignored.
 */
package game.dorrara4;

public final class ItemData
{
	public byte kind = 0;
	public String title = "";
	public String description = "";
	public int sizeX;
	public int sizeY;
	public int extra;

	public ItemData(final ListMenu2 menu) {
	}

	private static int length(final int n) {
		switch(n) {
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
		default:
			return 0;
		}
	}
	
	
}
