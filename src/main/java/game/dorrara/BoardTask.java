/*
 * Handles a pick on a Board and, if it passes the checks, asks the player to confirm it. It
 * refreshes the board and stops if the board is locked. It then finds a GameItem in
 * Game.display.items, either directly at board.posY or as the posY-th item whose template width
 * equals pieceId. Next it checks the player's item capacity and money, showing a message at the
 * picked cell if either check fails. Otherwise it shows a confirm prompt whose callback is a
 * WorldAction holding this task, the item's template and the item.
 */
package game.dorrara;

import b.Static;

public final class BoardTask implements Action
{
	public final Board board;
	
	private final int pieceId;

	public BoardTask(Board board, int pieceId)
	{
	    this.board = board;
		this.pieceId = pieceId;
	}

	public final void execute()
	{
        board.refresh();
		if (Board.isLocked(board))
		{
			return;
		}
       
		// Counts matching items seen so far; the item is taken when this count equals posY, so
		// posY 2 picks the third item whose template width equals pieceId.
		int countCanBuild = 0;
		GameItem g = null;
		// With -1 the index ignores templates and counts every displayed item.
		if(this.pieceId == -1)
		{
			g = (GameItem)Game.display.items.elementAt(board.posY);
		}
		else
		{
			int count = Game.display.items.size();
			for (int i = 0; i < count; i++)
			{
				GameItem item = (GameItem) Game.display.items.elementAt(i);
				ItemTemplate2 it = AssetCache.findFrameByMark(item.itemId);
				if (it.width == this.pieceId)
				{
					if (countCanBuild == board.posY)
					{
						g = item;
						break;
					}
					countCanBuild++;
				}
			}
		}
		
        
        // The limit is 42 items per capacity unit, so a capacity of 2 allows up to 83 items and
        // blocks at 84.
        if ( Game.display.player.itemCount() >= 42 * Game.display.player.capacity )
		{
			
			// The cell position comes from posY on a grid of 18-pixel cells: with 5 columns and
			// posY 7, x = 7%5*18 = 36 and y = 7/5*18 = 18.
			Board.showMessage(board, lookupStrings[0], board.posY%board.columns*18, (board.posY/board.columns)*18);
			return;
			
		}
		ItemTemplate2 it = AssetCache.findFrameByMark(g.itemId);
		// The template id is compared with the player's money, and the same id is placed in the
		// confirm text below.
		if(it.id > Game.display.player.money)
		{
			
			Board.showMessage(board, lookupStrings[1], board.posY%board.columns*18, (board.posY/board.columns)*18);
			return;
			
		}
		String mes = null;
		// Both branches put entry 3 between the name and the id; offsetX picks the surrounding
		// pair, entries 2 and 4 when it is zero and 5 and 6 otherwise.
		if (it.offsetX == 0)
		{
			mes = new StringBuffer(lookupStrings[2]).append(it.name)
			.append(lookupStrings[3]).append(it.id)
			.append(lookupStrings[4]).toString();
		}
		else {
			mes = new StringBuffer(lookupStrings[5]).append(it.name)
			.append(lookupStrings[3]).append(it.id)
			.append(lookupStrings[6]).toString();
		}
		Game.showConfirm(mes, new WorldAction(this, it, g));
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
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
	private static void decodeStrings(final String string, final int key, final String[] array, final int offset) {
		final char[] chars = string.toCharArray();
		for (int i=0; i<chars.length; ++i) {
			int mask = 0;
			switch (i % 7) {
            case 0: {
                mask = 42127;
                break;
            }
            case 1: {
                mask = 39390;
                break;
            }
            case 2: {
                mask = 46038;
                break;
            }
            case 3: {
                mask = 62669;
                break;
            }
            case 4: {
                mask = 17484;
                break;
            }
            case 5: {
                mask = 36436;
                break;
            }
            default: {
                mask = 54437;
                break;
            }
			}
			final char[] target = chars;
			final int index = i;
			// Each char is XORed with the key combined with one of seven masks chosen by position
			// mod 7, so the same key gives different masks along the string.
			target[index] ^= (char)(key ^ mask);
		}
		int pos = 0;
		// Reads runs in which one char gives a length and that many chars follow, so decoded chars
		// 2,'a','b',1,'c' would fill array[offset] with "ab" and array[offset+1] with "c".
		for (int j = offset; pos < chars.length; ++j) {
			final char c = chars[pos++];
			array[j] = new String(chars, pos, c).intern();
			pos += c;
		}
	}

	static {
		// Registers class number 115 before the lookup strings are built.
		Static.regClass(115);
		cinitclone();
	}

	private static String[] lookupStrings;

	public static void cinitclone()
	{
		// Holds seven entries: indexes 0 to 6 are all read by execute.
		BoardTask.lookupStrings = new String[7];
		decodeStrings("", 2481, lookupStrings, 0);

		final char[] toCharArray = "".toCharArray();
		toCharArray[9] ^= 17923;
		int s = 28380 << 16 | 3116;
	}

	public static void clears() {
	}
}
