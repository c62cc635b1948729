/*
 * A menu action tied to an ActorSprite2 owner. perform opens a yes/no dialog whose text puts
 * ActorSprite2.defaultText between two table strings. It hands this to both answer handlers,
 * SelectTargetCommand and ResetAction8, so they can reach owner.
 */
package dorrara.game;

import i.Static;

public final class PromptAction implements MenuAction {

	public final ActorSprite2 owner;
	
	static {Static.regClass(70);initStringTable();}

	private static String[] stringTable;
	

	public PromptAction(ActorSprite2 owner) {
		this.owner = owner;
	}

	public final void perform() {
		Game.showYesNo(stringTable[0] + ActorSprite2.defaultText+stringTable[1],
				new SelectTargetCommand(this), new ResetAction8(this));
	}

	 
	/**
	 * Returns n for 1..5 and 0 otherwise.
	 */
	private static int mapCode(int n) {
		int n2;
		switch (n) {
		case 1:
			n2 = 1;
			break;
		case 2:
			n2 = 2;
			break;
		case 3:
			n2 = 3;
			break;
		case 4:
			n2 = 4;
			break;
		case 5:
			n2 = 5;
			break;
		default:
			n2 = 0;
			break;
		}
		return n2;
	}
	
	
	/**
	 * XORs chars with seven position-cycled constants mixed with xorKey, then splits the data into
	 * length-prefixed interned strings.
	 */
	private static void decodeStrings( String in_data, int xorKey  ,String[] result, int result_index ){ 	
		char[] data = in_data.toCharArray();	 
		for (int i = 0; i < data.length; ++i) {
            switch ( i % 7 ) {
                case 0: { data[ i ] ^= 32068 ^ xorKey ; break; }
                case 1: { data[ i ] ^= 26057 ^ xorKey ; break; }
                case 2: { data[ i ] ^= 57309 ^ xorKey ; break; }
                case 3: { data[ i ] ^= 21640 ^ xorKey ; break; }
                case 4: { data[ i ] ^= 2846 ^ xorKey ; break; }
                case 5: { data[ i ] ^= 26985 ^ xorKey ; break; }
                default: { data[ i ] ^= 60272 ^ xorKey ; break; }
            }
        }	
        int p = 0;
        int i;
		for (i = result_index; p < data.length; i++) {
			int len = (int)data[p++];
			result[i] = new String(data,p,len).intern();
			p += len;
		}		
	}

	public static void initStringTable(){
		// Two slots, for the text before and after the owner's default text.
		stringTable = new String[2];

		decodeStrings("",6097,stringTable,0);
		"".toCharArray()[11] ^= 15581;

		int packed = 15804 << 16 | 14313;
	}
	
	
	public static void clearCaches ( ) { 
		
	}
	
}
