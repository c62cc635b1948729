/*
 * Handles choosing an item on a Board2. The item at owner.mapWidth in Game.display.enemies is
 * matched by slot against owner.effects2 and appended when no entry matches, then checked against
 * a 999 cap and the player's maximum level. A failed check places strings[0] or strings[1] at the
 * item's grid cell. Passing both checks opens Game.context with an AmountCommand and makes it
 * Game.loaded.
 */
package game.dorrara5;

import f.Static;

public final class SelectMenuAction implements Action {
	public final Board2 owner;

	public SelectMenuAction(Board2 t){
		owner=t;
	}

	public final void execute() {
		// refresh runs before the lock test, so a locked board is still refreshed.
		owner.refresh();
		if (Board2.isLocked(owner)) {
			return;
		}
		ItemInfo2 item=(ItemInfo2) Game.display.enemies.elementAt(owner.mapWidth);
		int spentSoFar = 0;
		int existingIndex = -1;
		if (owner.effects2.size() > 0) {
			int count=owner.effects2.size();
			for (int i = 0; i < count; i++) {
				ItemInfo2 existingItem=(ItemInfo2) owner.effects2.elementAt(i);
				if (existingItem.slot == item.slot) {
					// spentSoFar takes the selected item's price, not the matched entry's, and
					// stays 0 when no entry has the same slot.
					spentSoFar = item.price;
					existingIndex = i;
					break;
				}
			}
		}
		// The item is appended before the checks below, so it stays in effects2 even when a check
		// returns.
		if (existingIndex == -1) {
			existingIndex = owner.effects2.size();
			owner.effects2.addElement(item);
		}
		// Example: with a matching slot, price 50 and hitCounts 950 sum to 1000, which reaches the
		// cap.
		if (spentSoFar + Game.display.player.hitCounts[item.slot] >= 999) {			
			// The cell is 18 pixels square, at column mapWidth % columns and row mapWidth /
			// columns; mapWidth 7 with 5 columns gives x 36, y 18.
			Board2.placeItem(owner, strings[0],
					owner.mapWidth %owner.columns*18,
					owner.mapWidth/owner.columns*18);
			return;
		}
		short requiredLevel = Resources.sprites[item.slot].level;
		if (requiredLevel > Game.display.player.maxLevel) {
			Board2.placeItem(owner, strings[1],
					owner.mapWidth %owner.columns*18,
					owner.mapWidth/owner.columns*18);
			return;
		}
		// The AmountCommand receives this action, the item's index in effects2 and the required
		// level.
		Game.context.open(strings[2],
				new AmountCommand(this,existingIndex,requiredLevel),
				1, 10, true);
		Game.loaded = Game.context;		
	}
	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
	/**
	 * Filled by cinitclone; execute uses entries 0 and 1 for the two rejections and entry 2 for
	 * the dialog.
	 */
	private static String[] strings;	
	// Unmasks the packed text, then splits it into length-prefixed strings stored from dest[out] on.
	private static void decodeInto(String r, int seed, String[] dest, int out){
		char[] buf=r.toCharArray();
		for(int i=0;i<buf.length;i++){
			int mask;
			// The mask repeats every 7 characters and is XORed with the seed, so applying the same
			// seed and masks again restores the text.
			switch(i%7){
			case 0:	mask=38968; break;
			case 1:	mask=36602; break;
			case 2:	mask=25841;  break;
			case 3:	mask=57774; break;
			case 4:	mask=27453; break;
			case 5:	mask=839;  break;
			default:
				mask=52457; break;
			}
			buf[i]^=seed^mask;
		}
		// Each record is one length character followed by that many characters; dest needs a slot
		// for every record from out on.
		for(int p=0,idx=out;p<buf.length;idx++){
			int n=buf[p++]; dest[idx]=new String(buf,p,n).intern(); p+=n;
		}
	}

	static {
		Static.regClass(201);
		cinitclone();
	}

	public static void cinitclone() {
		strings=new String[3];
		decodeInto("",
				44899,strings,0);
		int s2=0x382<<16|31455;
	}

	public static void clears() {}
}
