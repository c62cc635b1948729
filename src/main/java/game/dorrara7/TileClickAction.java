/*
 * Handles a click on a board tile. After refreshing the board, it takes the candidate at the
 * board's index and then either shows a refusing tooltip or opens the message box with an
 * UpgradeAction2 for that candidate. The static block registers the class and fills the two-entry
 * strings table used for both texts.
 */
package game.dorrara7;

import h.Static;

public final class TileClickAction implements Action {

	public final GameState3 board;
	private static String[] strings;

	static {
		Static.regClass(271);
		cinitclone();
	}

	public TileClickAction(GameState3 gamestate3) {
		this.board = gamestate3;
	}

	public final void run3() {
		// i becomes 1 when a slot exists for the candidate's maxLevel type; cooldown then takes
		// that slot's count and otherwise stays 0.
		int i = 867 - 867;
		int cooldown = 457 - 337 ^ 0x78;
		board.refresh();
		if(GameState3.isBusy(this.board)) {
			return;
		}
		UnitStats base = (UnitStats) GameState.display.candidates.elementAt(board.index);
		ItemSlot itemstateslot;
		if((itemstateslot = ItemSlot.findByTypeId(base.maxLevel)) != null) {
			i = (0xef ^ 0xee);
			cooldown = itemstateslot.count;
		}
		// Without a matching slot, a blocked player gets the tooltip at the tile on the same
		// 18-unit grid as the building tooltip: column index % width, row index / width.
		if(i == 0 && GameState.display.player.isBlocked()) {
			GameState3.showTooltip(board, strings[974 - 191 ^ 0x142 ^ (772 - 87 ^ 0xe0)], this.board.index % this.board.width * (0x1d6 ^ 0x1c4),
					this.board.index / this.board.width * (0x35f ^ 0x34d));
			return;
		}
		// The upgrade target is the sprite entry looked up by the same maxLevel; it goes to
		// UpgradeAction2 together with the base stats and the cooldown.
		UnitStats up = GameAssets.findSpriteEntry(base.maxLevel);
		GameState.messageBox.show(strings[1083 - 348 ^ (1347 - 499 ^ 0x18e)], new UpgradeAction2(this, up, base, cooldown), 476 - 475,
				0x1ee ^ 0x1ea, (0x131 ^ 0x130) != 0);
		// Set after show so that the message box is recorded as the active dialog.
		GameState.currentDialog = GameState.messageBox;
	}



private static int switchValue(int casenumber) {
	switch(casenumber) {
		case 1:
			return (441 - 27) ^ (0x19F);
		case 2:
			return 864 - 862;
		case 3:
			return ((612 - 448) ^ (0xA7));
		case 4:
			return 678 - 674;
		case 5:
			return (0x11E) ^ (0x11B);
	}
	return ((548 - 449) ^ (0x63));
}
// XOR-decodes the packed table: each entry is a length char followed by that many chars
private static void decodeStrings(String encoded,int offset,String[] dest,int destStart){
	char[] data=((encoded.toCharArray()));
	for(int i=(758 - 758);i<data.length;i++){
		int key;
		// Seven keys, chosen by position mod 7.
		switch(i%(961 - 954)){
			case 0: key = (((0xEC)) ^ ((0xBDF))); break;
			case 1: key = ((22026 - 462) ^ (0x11A)); break;
			case 2: key = (((13529 - 398))); break;
			case 3: key = (((20603 - 106))); break;
			case 4: key = (((0x38E)) ^ ((0xEADD))); break;
			case 5: key = ((54799 - 399) ^ (0x1E0)); break;
			default: key = ((0x150) ^ (0xECDA)); break;
		}
		data[i]=(char)(data[i]^(offset^key));
	}
	int pos=(0x143 ^ 0x143), destPos=destStart;
	while(pos < data.length) {
		int len = data[pos++];
		String s1 = new String(data, pos, len).intern();
		dest[destPos++] = s1;
		pos += len;
	}
}
public static void cinitclone(){
	strings = ((new String[(0x336 ^ 0x3e2) ^ ((0x3ba) ^ 0x36c)]));
	decodeStrings("",((0xd1 ^ 0xc6da)-((954 - 366) ^ 0x18d)),strings,(1548 - 920 - (858 - 379)) ^ (458 - 351 ^ 0xfe));
	("").toCharArray()[(0x227 ^ 0x231)]=(char)(("").toCharArray()[(0x227 ^ 0x231)]^(31179 - 834));
	final int k=((0x14c ^ 0x5272)<<((0x70 ^ 0x60)))|(27285 - 746);
}
public static void clears(){}
}
