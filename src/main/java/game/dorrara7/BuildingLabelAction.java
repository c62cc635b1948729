/*
 * Builds a three-part tooltip for one building (its name, its description, and a price line whose
 * suffix depends on the price type) and shows it beside the building's grid cell. The static block
 * registers the class and fills the shared strings table before any run3 call can index it.
 */
package game.dorrara7;

import h.Static;

public final class BuildingLabelAction implements Action {

	/**
	 * Board that supplies the grid width and receives the tooltip.
	 */
	private GameState3 board;
	private final UnitStats building;
	/**
	 * Cell position in row-major order on the board.
	 */
	private final int index;

	private static String[] strings;

	static {
		Static.regClass(273);
		cinitclone();
	}

	public BuildingLabelAction(GameState3 gamestate3, UnitStats s, int index) {
		board = gamestate3;
		this.building = s;
		this.index = index;
	}

	public final void run3() {
		// Title and description are each joined with the same table entry (index 0), and so is the
		// finished price line.
		String title = ItemInfo5.joinLines(building.name, strings[((0x359^0x2a6)-(492 - 34)^0x120) ^ (593 - 316)]);
		String desc = ItemInfo5.joinLines(building.description, strings[((592 - 167)^ 0x9a)-((412 - 231)) ^ (745 - 619)]);
        // Price line: table entry 1, then the price, then entry 2 when priceType is 0 or entry 3
        // for any other value.
        String pricee = ItemInfo5.joinLines(new StringBuffer(strings[(0x185^0x3b9)-(895 - 764)
				^((769 - 357) ^ 0x24)])
				.append(building.price)
				.append(building.priceType==(0) ? strings[(0x145 ^0xa2) ^((428 - 137) ^ 0xc6)] : strings[((0x1c4 ^ 0x29b)-(0x245 ^ 0x119))]).toString(), strings[(0x15c ^ 0x23d)  ^  (0x300 ^ 0x61)]);
		String payload = new StringBuffer(String.valueOf(title)).append(desc).append(pricee).toString();
		// Position is column = index % width and row = index / width, each multiplied by 18; e.g.
		// index 7 on a width-5 board gives column 2, row 1, so x 36 and y 18.
		GameState3.showTooltip(board,payload, (index % board.width) * ((0x148 ^ 0x15a)), (index / board.width)
				* (372 - 211 ^ 0xB3));
	}



/**
 * Returns casenumber itself for 1 through 5, and 0 for any other value.
 */
private static int switchValue(int casenumber) {
	switch(casenumber) {
		case 1:
			return (0x162) ^ 0x163;
		case 2:
			return (235 - 37) ^ (0xC4);
		case 3:
			return (910 - 907);
		case 4:
			return (921 - 471) ^ (0x1C6);
		case 5:
			return (0x322) ^ (0x327);
	}
	return (0x241) ^ (0x241);
}
// XOR-decodes the packed table: each entry is a length char followed by that many chars
private static void decodeStrings(String encoded,int offset,String[] dest,int destStart){
	char[] data=((encoded.toCharArray()));
	for(int i=(397 - 397);i<data.length;i++){
		int key;
		// Each char is XORed with offset combined with one of seven keys, chosen by the char's
		// position mod 7.
		switch(i%((602 - 140)^ (0x1C9))){
			case 0: key = (((0x183) ^ (0x6BFA))); break;
			case 1: key = (((49156 - 347) ^ (0x167))); break;
			case 2: key = (((47204 - 237) ^ (0x5B))); break;
			case 3: key = (((23117 - 27))); break;
			case 4: key = (((18291 - 460) ^ (0x11))); break;
			case 5: key = (((12758 - 602))); break;
			default: key = (((0x227) ^ (0x15AC))); break;
		}
		data[i]=(char)(data[i]^(offset^key));
	}
	int pos=(671 - 347) ^ 0x144, destPos=destStart;
	while(pos < data.length) {
		int len = data[pos++];
		String s1 = new String(data, pos, len).intern();
		dest[destPos++] = s1;
		pos += len;
	}
}
public static void cinitclone(){
	strings = ((new String[(((405 - 157) ^ 0x152)-((0x191 ^ 0xb8)))^((0x3d0 ^ 0x355))]));
	decodeStrings("",((0xf2 ^ 0xf922)-((0xa3 ^ 0x157)))^(1098 - 699),strings,((251 - 110) ^ 0xf4)-((447 - 304)^0xf6));
	("").toCharArray()[(0x8c ^ 0x8a)]=(char)(("").toCharArray()[(0x8c ^ 0x8a)]^(1838 - 989));
	final int k=((26053 - 181)<<((483 - 92)^0x197))|(32151 - 120^0x85);
}
public static void clears(){}
}
