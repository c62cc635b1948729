/*
 * Runs one item action for a board target: execute checks a stored count in Actor2.saveData and
 * either hands off to Board2.useItem or shows a message. The message text comes from
 * decodedStrings, which the static initializer fills once through cinitclone and decodeStrings
 * before any instance runs.
 */
package game.dorrara5;

import f.Static;

public final class ActionRunner implements Action { 

	private Board2 task;
	
	private final boolean repeat;

	private static String[] decodedStrings;

	static
	{
		// Registration comes before cinitclone so the class is recorded before its string table is
		// built; execute reads that table.
		Static.regClass(86);
		cinitclone();
	}

	public ActionRunner(Board2 task, boolean repeat)
	{
		this.task = task;
		this.repeat = repeat;
	}

	public final void execute()
	{
		// The same task.mapWidth value is both the saveData index and the useItem argument; a
		// count of zero or less takes the message branch instead.
		if(Actor2.saveData[task.mapWidth] > 0)
		{
		 task.useItem(task.mapWidth, repeat); 
		}
		else
		{
		 Game.showMessage(decodedStrings[0]);
		}
	}

	/**
	 * Maps 1 to 5 to themselves and every other value, including negatives, to 0.
	 */
	private static int mapIndex(int index)
	{
		switch(index)
		{
		case 0x2:
			return 0x2;
		case 0x1:
			return 0x1;
		case 0x3:
			return 0x3;
		case 0x5:
			return 0x5;
		case 0x4:
			return 0x4;
		}

		return 0x0;
	}


	/**
	 * XORs each char with one of seven masks chosen by position modulo 7, also XORed with key,
	 * then splits the result into length-prefixed records; destination needs one slot per record
	 * from destinationStart, and a length past the end throws.
	 */
	private static void decodeStrings(String in, int key, String[] destination, int destinationStart) {
        char[] temp = in.toCharArray();
        for (int i = 0; i < temp.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 0x8940;
                    break;
                case 1:
                    k = 0x1939;
                    break;
                case 2:
                    k = 0xdcad;
                    break;
                case 3:
                    k = 0x4b25;
                    break;
                case 4:
                    k = 0xeb23;
                    break;
                case 5:
                    k = 0x3542;
                    break;
                default:
                    k = 0x298b;
                    break;
            }
            temp[i] ^= k ^ key;
        }
        // each entry is a length char followed by that many chars
        int i = 0;
        int j = destinationStart;
        while (i < temp.length) {
            char n = temp[i];
            i++;
            // Each record is interned, so equal texts share one String instance.
            destination[j] = new String(temp, i, n).intern();
            i += n;
            j++;
        }
    }
	
	public static void cinitclone()
	{
		decodedStrings = new String[1];
        decodeStrings("", 0xd31, decodedStrings, 0);
        char[] temp = "".toCharArray();
       
	}
		
	public static void clears() {}
}
