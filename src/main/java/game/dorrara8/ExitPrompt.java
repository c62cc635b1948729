/*
 * Action that, when run, checks the player and the current game status, then either shows a
 * one-line message or asks for confirmation with text built around the stored state's id. The two
 * further actions given to the confirm dialog both receive this prompt, which gives them access to
 * state. The strings are decoded once, in the static initializer.
 */
package game.dorrara8;

import j.Static;

public final class ExitPrompt implements Action
{

    /**
     * Its id is spliced into the confirmation text.
     */
    public final GameState3 state;

    public ExitPrompt(GameState3 state)
    {
        this.state = state;
    }

    public final void run4()
    {

        // Nothing happens while the player's busy field is null.
        if(GameCanvas.display.player.busy == null)
        {
            return;
        }

        if(!SpriteActor.hasSpecialEffect()) {
        	// Without a special effect, status code 21 at the current index selects strings[5];
        	// any other code selects strings[4].
        	GameCanvas.showMessage((GameState3.statuses[GameState3.index]) != 21 ? strings[4] : strings[5]);
        	return;
        }

        // The text is strings[0], then the id, then strings[1] to strings[3]; for example, id 7
        // gives strings[0]+"7"+strings[1]+strings[2]+strings[3].
        GameCanvas.showConfirm(strings[0] + (state.id) + strings[1] + strings[2] + strings[3], new BuyItemAction(this), new ClearHandlerAction(this));

    }

    private static int codeForIndex(int i)
    {
        switch(i)
        {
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
        }
        return 0;
    }

    private static String[] strings;

    static 
    {
        Static.regClass(71);
        cinitclone();
    }

    public static void cinitclone()
    {
        strings = new String[6];
        decodeStrings("", 45142, strings, 0);
        "".toCharArray()[2] ^= 18188;
        int i = 0x2F633523;
    }

    public static void clears()
    {
    }

    // XOR-decodes a blob of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String data, int key, String out[], int offset)
    {
        // XORs each char with key ^ mask[i % 7] using this class's own seven masks, then splits
        // the result into length-prefixed entries stored from offset upward.
        char ac[] = data.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int j;
            switch(i % 7)
            {
            case 0:
                j = 14561;
                break;

            case 1:
                j = 9045;
                break;

            case 2:
                j = 7055;
                break;

            case 3:
                j = 40348;
                break;

            case 4:
                j = 28604;
                break;

            case 5:
                j = 13161;
                break;

            default:
                j = 52244;
                break;
            }
            ac[i] ^= key ^ j;
        }

        int pos = 0;
        int index = offset;
        while(pos < ac.length)
        {
            char length = ac[pos];
            pos++;
            out[index] = (new String(ac, pos, length)).intern();
            pos += length;
            index++;
        }
    }
}
