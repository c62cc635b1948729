/*
 * Menu action that opens an options prompt for the target under the owner's cursor. execute
 * refreshes the targets, stops early when the cursor is past the item layer list, and shows a
 * message when the current menu is busy. Otherwise it counts the visible entries whose weaponType
 * matches GameState3.targetType until it reaches cursorIndex, then opens an ItemSelectHandler for
 * that entry. cinitclone builds its two message texts once, at class load, through decode.
 */
package dorrara.game;

import i.Static;

public final class SelectTargetAction
    implements MenuAction
{

    private GameState3 owner;
    private static String texts[];

    static 
    {
        Static.regClass(192);
        cinitclone();
    }

    public SelectTargetAction(GameState3 gamestate3)
    {
        owner = gamestate3;
    }

    public final void execute()
    {
        owner.refreshTargets();
        // The check uses the full list size, not the count of matching entries. With 5 entries, 2
        // of them matching, and cursor 3, the loop ends without a prompt.
        if(owner.cursorIndex >= Resources.itemLayers.size())
        {
            return;
        }
        if(Game.display.currentMenu.isBusy())
        {
            // texts[0] is the busy message and texts[1] the prompt title; both come from
            // cinitclone.
            Game.showMessage(texts[0]);
            return;
        }
        int i = 0;
        int j = 0;
        for(int k = Resources.itemLayers.size(); j < k; j++)
        {
            CharacterData characterdata = (CharacterData)Resources.itemLayers.elementAt(j);
            if(characterdata.weaponType != GameState3.targetType || !characterdata.visible)
            {
                continue;
            }
            if(i == owner.cursorIndex)
            {
                CharacterData characterdata1 = (CharacterData)Resources.itemLayers.elementAt(j);
                Game.showOptions(texts[1], new ItemSelectHandler(this, characterdata1));
                return;
            }
            i++;
        }

    }

    // XOR-decodes a packed, length-prefixed string table into as[] starting at index j
    private static void decode(String s, int i, String as[], int j)
    {
        // Every char is decoded before parsing begins, because record lengths are read from the
        // decoded chars. The key cycles through seven constants by position and is also XORed with
        // i.
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int i1;
            switch(k % 7)
            {
            case 0: // '\0'
                i1 = 61924;
                break;

            case 1: // '\001'
                i1 = 64787;
                break;

            case 2: // '\002'
                i1 = 11883;
                break;

            case 3: // '\003'
                i1 = 58537;
                break;

            case 4: // '\004'
                i1 = 59787;
                break;

            case 5: // '\005'
                i1 = 40613;
                break;

            default:
                i1 = 48071;
                break;
            }
            ac[k] ^= i1 ^ i;
        }

        int k = 0;
        for(int l = j; k < ac.length;)
        {
            // The length char is consumed too: a decoded length of 3 followed by three chars
            // stores one 3-char string and moves k on by 4.
            int j1 = ac[k++];
            as[l++] = (new String(ac, k, j1)).intern();
            k += j1;
        }

    }

    public static void cinitclone()
    {
        // Two slots, filled in order from index 0 by decode.
        texts = new String[2];
        decode("", 18399, texts, 0);
        "".toCharArray()[12] ^= 16508;
        int packedKey = 638 << 16 | 14478;
    }

    public static void clears()
    {
    }

}
