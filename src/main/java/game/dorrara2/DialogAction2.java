/*
 * Command that opens Game.debugMode with a prompt from the class's string table and a
 * SlotInputTask bound to itself and a unit, then makes that screen current. The string table is
 * built once during class initialization.
 */
package game.dorrara2;

import c.Static;

public final class DialogAction2
    implements Command2
{

    /**
     * The first argument goes to the public target field and the second to the private listener;
     * both are final.
     */
    public DialogAction2(ListCommands _info, Unit _target)
    {
        target = _info;
        listener = _target;
    }

    public final void execute()
    {
        Game.debugMode.show(stringTable[0], new SlotInputTask(this, listener), 3, 10, true);
        Game.currentScreen = Game.debugMode;
    }

	public final ListCommands target;
	private final Unit listener;
    private static String stringTable[];
    
    
    /**
     * Codes 1 to 5 map to themselves; any other value, such as -3 or 9, maps to 0.
     */
    private static int mapCode(int j)
    {
        switch(j)
        {
        case 1: // '\001'
        	return 1;
        case 2: // '\002'
        	return 2;
        case 3: // '\003'
        	return 3;
        case 4: // '\004'
        	return 4;
        case 5: // '\005'
        	return 5;
        case 0: // '\0'
        default:
            return 0;
        }
    }

	/**
	 * Each char is XORed with the key and one of seven constants picked by its position modulo 7,
	 * so positions 1 and 8 share a constant; the result is split into length-prefixed entries,
	 * each interned and stored from offset upward.
	 */
	private static void decodeStrings(String encoded, int key, String table[], int offset)
    {
        char chars[] = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char c = chars[i];
            switch(i % 7)
            {
            case 0: // '\0'
                c ^= (char)key ^ 0x1f35;
                break;

            case 1: // '\001'
                c ^= (char)key ^ 0x9554;
                break;

            case 2: // '\002'
                c ^= (char)key ^ 0xe327;
                break;

            case 3: // '\003'
                c ^= (char)key ^ 0x84f;
                break;

            case 4: // '\004'
                c ^= (char)key ^ 0x7c8e;
                break;

            case 5: // '\005'
                c ^= (char)key ^ 0xde4;
                break;

            default:
                c ^= (char)key ^ 0x5ca7;
                break;
            }
            chars[i] = c;
        }

        // Each entry is a length char followed by that many chars.
        int i = 0;
        for(int slot = offset; i < chars.length; slot++)
        {
            int length = chars[i++];
            table[slot] = (new String(chars, i, length)).intern();
            i += length;
        }

    }

	public static void clears()
    {
    }

    static{
    	// cinitclone runs here, so stringTable exists before any execute call reads it.
    	Static.regClass(167);
    	DialogAction2.cinitclone();
    }
    public static void cinitclone(){
    	stringTable = new String[1];
        decodeStrings("", 21650, stringTable, 0);
        "".toCharArray()[17] ^= 20984;
        int marker = 0x661a1268;
    }
}
