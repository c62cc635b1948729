/*
 * Action bound to a MenuScreen2 that copies the shared Game text field into the screen's inputText
 * and closes the dialog. For empty text it shows a message from a string table that is decoded
 * once when the class initializes.
 */
package game.dorrara5;

import f.Static;

public final class SessionValidator implements Action
{// reads the entered text and shows an alert when it is empty
	private MenuScreen2 state;
	public SessionValidator(MenuScreen2 state){
		this.state = state;
	}
	
	@Override
	public final void execute()
	{
		// Any exception ends execute silently. If the read throws, closeDialog is never reached,
		// and a null text makes the equals check throw after the dialog has closed.
		try{
			state.inputText = Game.context.textField.getText();
			Game.closeDialog();
			// Only the exact empty string shows the message, so whitespace-only text counts as
			// entered.
			if ( !state.inputText.equals("")){
				return;
			}
			Game.showMessage(strings[(0x339 ^ 0x2b3) - (628 - 380 ^ 0x1f2) ^ (0x81 ^ 1)]);
		}
		catch(Exception ext){
		}return;
	}

	/**
	 * Filled by cinitclone during static initialization and read by execute.
	 */
	private static String strings[];
	
	private static int constantFor(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 105 - 65 ^ 0x29;

        case 2: // '\002'
            return 363 - 243 ^ 0x7a;

        case 3: // '\003'
            return 195 - 192;

        case 4: // '\004'
            return 465 - 311 ^ 0x9e;

        case 5: // '\005'
            return 645 - 475 ^ 0xaf;
        }
        return 0;
    }

    // each decoded entry is stored as a length character followed by its characters
    private static void decodeStrings(String encoded, int key, String table[], int start)
    {
        // Each character is XORed with the key and with one of seven masks, picked by its position
        // modulo 7. The loop below then splits the result into interned strings in consecutive
        // slots from start.
        char chars[] = encoded.toCharArray();
        for(int k = 0x7e ^ 0x7e; k < chars.length; k++)
        {
            int mask;
            switch(k % (409 - 109 ^ 0x12b))
            {
            case 0: // '\0'
                mask = 56205 - 20 ^ 0xdf;
                break;

            case 1: // '\001'
                mask = 0x1c6 ^ 0x39b6;
                break;

            case 2: // '\002'
                mask = 5088 - 71 ^ 9;
                break;

            case 3: // '\003'
                mask = 55536 - 150 ^ 0x1a1;
                break;

            case 4: // '\004'
                mask = 52226 - 348 ^ 0xc9;
                break;

            case 5: // '\005'
                mask = 20011 - 209;
                break;

            default:
                mask = 56007 - 642;
                break;
            }
            chars[k] ^= key ^ mask;
        }

        int pos = 384 - 229 ^ 0x9b;
        int slot = start;
        while(pos < chars.length) 
        {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[(1049 - 374 ^ 0x97) - (722 - 116 ^ 0x6d)];
        decodeStrings("", 9158 - 11 - (0x246 ^ 0x25d) ^ (521 - 263 ^ 0x1be), strings, (501 - 409 ^ 0x93) - (143 - 52 ^ 0x94));
        int k = (0x199 ^ 0xa1d) << 131 - 115 | 26323 - 85 ^ 0xdc;
    }

    public static void clears(){
    }
    
    /**
     * Runs once, on first use of the class, so the table is filled before any execute call.
     */
    static
	{
		Static.regClass(109);
		cinitclone();
	}


}
