package game.dorrara5;

import f.Static;

public final class GameAction
    implements Action
{

    public GameAction(LevelScreen levelScreen)
    {
        target = levelScreen;
    }

    public final void execute()
    {
label0:
        {
            // Only a text of 4 to 15 characters is sent; anything else shows the first message
            // instead.
            if(target.display.getText().length() >= 4 && target.display.getText().length() <= 15)
            {
                MessageSender.getInstance().sendStringAndBytes(target.display.getText(), target.row, LevelScreen.cells[target.row][LevelScreen.col].index, LevelScreen.col, LevelScreen.turn);
                Game.showMessage(stringTable[1], true);
                break label0;
            }
            Game.showMessage(stringTable[0]);
        }
    }

    private static int mapCode(int i)
    {
       // Returns 1 to 5 unchanged and 0 for anything else.
       switch(i) {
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
        case 0:
        default:
            return 0;
    }
}

	private static void decodeStrings(String encoded, int key, String table[], int offset)
    {
        // Each char is XORed with the key's low 16 bits and one of seven masks chosen by its
        // position. The length chars are decoded the same way.
        char chars[] = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char c = chars[i];
            switch(i % 7)
            {
            case 0: // '\0'
                c ^= (char)key ^ 0xbaae;
                break;

            case 1: // '\001'
                c ^= (char)key ^ 0xf452;
                break;

            case 2: // '\002'
                c ^= (char)key ^ 0x6f97;
                break;

            case 3: // '\003'
                c ^= (char)key ^ 0x843a;
                break;

            case 4: // '\004'
                c ^= (char)key ^ 0xb883;
                break;

            case 5: // '\005'
                c ^= (char)key ^ 0xcb64;
                break;

            default:
                c ^= (char)key ^ 0x594c;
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

    private LevelScreen target;
    private static String stringTable[];

    static{
    	Static.regClass(166);
    	GameAction.cinitclone();
    }
    public static void cinitclone(){
    	stringTable = new String[2];
        decodeStrings("", 37298, stringTable, 0);
        int marker = 0x3f817b93;
    }
}
