/*
 * Resolves a GameItem picked in a GameState and asks the player to confirm adding it. After
 * refreshing and returning early if the state is locked, it takes the item at selectedIndex. When
 * slot is not -1, it instead takes the selectedIndex-th item whose template width equals slot. A
 * fixed prompt is then shown, and its callback is an AddItemAction carrying this task, the item's
 * template and the item.
 */
package game.dorrara;

import b.Static;

public final class BuildRequestTask implements Action
{
	public final GameState owner;
	
	private final int slot;

	public BuildRequestTask(final GameState preparation, final int slot)
	{
	    this.owner = preparation;
		this.slot = slot;
	}

	public final void execute()
	{
        owner.refresh();
		if (GameState.isLocked(owner))
		{
			return;
		}
        
		{
			
		
        // When slot is 3 and selectedIndex is 1, the loop skips the first width-3 item and takes
        // the second one.
        int count = 0;
    	GameItem gi = null;
		if(this.slot == -1)
		{
            gi = (GameItem)Game.display.items.elementAt(owner.selectedIndex);
		}
		else
		{
			int c = Game.display.items.size();
			for (int i = 0; i < c; i++)
			{
				GameItem p = (GameItem) Game.display.items.elementAt(i);
				ItemTemplate2 it = AssetCache.findFrameByMark(p.itemId);
				if (it.width == this.slot)
				{
					if (count == owner.selectedIndex)
					{
						gi = p;
						break;
					}
					count++;
				}
			}
		}
		
		// Unlike the board pick, there is no capacity or money check before the prompt.
		final ItemTemplate2 it = AssetCache.findFrameByMark(gi.itemId);
		Game.showConfirm(lookupStrings[0], new AddItemAction(this, it, gi));
		
		}
		
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int codeOf(final int a) {
		switch (a) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
		}
	}

	// Decodes a table of length-prefixed strings into the array
	private static void decodeStrings(final String a, final int b, final String[] p, final int p3) {
		final char[] a2 = a.toCharArray();
		for (int i = 0; i < a2.length; ++i) {
			int temp = 0;
			switch (i % 7) {
            case 0:
            	temp = 56900;
                break;
            case 1: 
            	temp = 54024;
            	break;
            case 2: 
            	temp = 1695;
            	break;
            case 3: 
            	temp = 43957;
            	break;
            case 4: 
            	temp = 21787;
            	break;
            case 5: 
            	temp = 37247;
            	break;
            default: 
            	temp = 31682;
            break;
			}
			final char[] array = a2; 
			// The mask rotates through seven values by position mod 7 and is combined with key b.
			array[i] ^= (char)(b ^ temp);
		}
		// Each pass reads a length char, builds an interned string of that many chars, then moves
		// to the next slot from p3 onward.
		int index = 0, phase = p3;
		while (true) {
			if (index >= a2.length) {
				return;
			}
			final char c = a2[index++];
			p[phase] = new String(a2, index, c).intern();
			index += c;
			++phase;
		}
	}

	static {
		// Registers class number 118 and then fills the one-entry prompt table.
		Static.regClass(118);
		cinitclone();
	}

	private static String[] lookupStrings;

	public static void cinitclone() {
		lookupStrings = new String[1];
		decodeStrings("", 42586, lookupStrings, 0);
		final char[] a2 = "".toCharArray(); 
		a2[9] ^= 14109;
		int value = 15832 << 16 | 29657;
	}

	public static void clears() {
	}

}
