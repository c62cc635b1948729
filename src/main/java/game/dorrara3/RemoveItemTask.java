/*
 * An action that deletes the selected entry from a command's list. It sends the entry's title,
 * removes the entry and its view at the shared ListOwner.selectedIndex, moves the selection back
 * one, lays the rows out again, recomputes ListOwner.maxScroll and shows a message. execute
 * expects selectedIndex to point at an existing entry.
 */
package game.dorrara3;

import d.Static;

public final class RemoveItemTask implements Action
{
	public RemoveItemTask (EmptyListCommand command)
	{
		this.target = command ;
	}

	public final void execute ()
	{
		// Get item name
		Actor item = (Actor) this.target.list.items.elementAt (
			ListOwner.selectedIndex
		) ;
		String itemName = item.title ;
		// Send item name to delete
		PacketSender2.getInstance ().sendUTF (itemName) ;
		// Remove it from both lists
		this.target.list.items.removeElementAt (ListOwner.selectedIndex) ;
		// Items and their views are kept index-aligned, so both are removed at the same position.
		this.target.list.itemViews.removeElementAt (ListOwner.selectedIndex) ;
		// Select the previous item
		ListOwner.selectedIndex-- ;
		// Clamped so that deleting entry 0 leaves the selection at 0 rather than -1; deleting the
		// only item also leaves 0, on an empty list.
		if (ListOwner.selectedIndex < 0) ListOwner.selectedIndex = 0 ;

		ListOwner.relayoutItems (this.target.list) ;
		// Recalc maxScroll
		ListOwner.maxScroll =
			(
				this.target.list.items.size () *
				ListOwner.getRowHeight (this.target.list) -
				(ListOwner.getViewHeight (this.target.list) - 32)
			) ;
		// Example: 10 items with 20-pixel rows in a 132-pixel view give 200 - (132 - 32) = 100; a
		// list that fits the view gives a negative value, which is clamped to 0.
		if (ListOwner.maxScroll < 0)
			ListOwner.maxScroll = 0 ;
		Game2.showMessage (strings [0]) ;
	}

	private static int normalizeIndex (int i)
	{
		switch (i) {
		case 1:
			return 1 ;
		case 2:
			return 2 ;
		case 3:
			return 3 ;
		case 4:
			return 4 ;
		case 5:
			return 5 ;
		default:
			return 0 ;
		}
	}

	// Decodes XOR-masked, length-prefixed strings into the table starting at the given index
	private static void decodeStrings (String s, int key, String [] table, int start)
	{
		char [] cs = s.toCharArray () ;
		for (int pos = 0 ; pos < cs.length ; pos++) {
			int mask ;
			switch (pos % 7) {
			case 0:
				mask = 12011 ;
				break ;
			case 1:
				mask = 53643 ;
				break ;
			case 2:
				mask = 35734 ;
				break ;
			case 3:
				mask = 42173 ;
				break ;
			case 4:
				mask = 12246 ;
				break ;
			case 5:
				mask = 22643 ;
				break ;
			default:
				mask = 60721 ;
				break ;
			}
			cs [pos] ^= key ^ mask ;
		}
		int pos = 0 ;
		int index = start ;
		while (pos < cs.length) {
			// Each entry is one char holding its length, followed by that many chars; the table
			// index advances once per entry.
			char length = cs [pos] ;
			pos++ ;
			table [index] = new String (cs, pos, length).intern () ;
			pos += length ;
			index++ ;
		}
	}

	public static void cinitclone ()
	{
		strings = new String [1] ;
		decodeStrings ("", 27831, strings, 0) ;
		"".toCharArray () [16] ^= 29144 ;
		int seed = (14765 << 16) | 1154 ;
	}

	public static void clears ()
	{
	}

	private EmptyListCommand target ;
	private static String [] strings ;

	static {
		Static.regClass (15) ;
		cinitclone () ;
	}
}
