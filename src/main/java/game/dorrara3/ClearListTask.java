/*
 * Action whose refresh sends the target's pending items as a conditional list, shows a message
 * from a static text table, and then empties that list. The static initializer registers the class
 * and fills the table before any refresh can read it.
 */
package game.dorrara3;

import d.Static;

public final class ClearListTask implements Action
{
	private ShowMessageAction2 action;
	
	/**
	 * Runs once on class load, so texts is set before refresh reads texts[0].
	 */
	static 
	{
		Static.regClass(254);
		cinitclone();
	}
	
	public ClearListTask(ShowMessageAction2 action)
	{
		this.action = action;
	}
	
	public final void refresh()
	{
		// The list is emptied only after it has been passed to the sender and the message is
		// shown; clearing first would hand the sender an empty list.
		PacketSender2.getInstance().sendConditionalList(1, this.action.target.pendingItems);
		Game2.showMessage(texts[0], false);
		this.action.target.pendingItems.removeAllElements();
	}
	private static int constantForIndex(int index) {
		switch (index) {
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
	
	
	    public static void clears()
	    {
	    }




	
	
    
    private static String[] texts;

	// XOR-decodes the length-prefixed strings in s into strings, starting at index off.
	private static void decodeStrings(String s, int comm, String[] strings, int off)
	{		
		char[] chars = s.toCharArray();
		for(int i = 0; i < chars.length; i++)			
		{
			int xorKey;
			// The key cycles through seven values by character position, and each is XORed with
			// comm, so equal characters at different positions decode differently.
			switch(i % 7)
			{
			case 0: // '\0'
				xorKey = 0xf446;
				break;

			case 1: // '\001'
				xorKey = 0xf1ad;
				break;

			case 2: // '\002'
				xorKey = 0x687c;
				break;

			case 3: // '\003'
				xorKey = 0x922f;
				break;

			case 4: // '\004'
				xorKey = 0x2424;
				break;

			case 5: // '\005'
				xorKey = 0xd64c;
				break;

			default:
				xorKey = 0x344a;
				break;
			}
			chars[i] ^= comm ^ xorKey;
		}

		// The second pass reads one length character, takes that many following characters as a
		// string, and advances off once per string.
		for(int i = 0; i < chars.length; off++)
		{
			int l = chars[i++];
			strings[off] = (new String(chars, i, l)).intern();
			i += l;
		}

	}

    public static void cinitclone()
    {
    	String text = "";
    	 
        // One slot, matching the single texts[0] read in refresh.
        texts = ( new String[1] );
        decodeStrings(text, 40239, texts, 0);
        char ch[] = text.toCharArray();
        ch[12] ^= 0x30c7;
        int mask = 0x31ba2716;
    }
    
}
