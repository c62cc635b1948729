/*
 * Applies the current choice of the menu reached through holder.owner to MapScreen's shared
 * selection fields. Phase 1 sets a cursor item from listItems. Phase 0 stores an entry from items
 * into selectedEntry, secondEntry or thirdEntry, depending on key and the entry's type, or shows a
 * prompt when MapScreen is disabled. Other phases change nothing beyond the debug flag. The static
 * initializer fills the prompt table first.
 */
package game.dorrara4;

import e.Static;

public final class StateUpdater2 implements Action {

    public final MenuOpenAction holder;

    public final void run() {
        if (Game.debugMode)
            this.holder.owner.dirty = (byte)5;
        if (this.holder.owner.phase == 1)
        {
            // The index must not be -1 and must be at most size - 1 before elementAt is called.
            // Otherwise phase 1 returns with no change.
            if (this.holder.owner.index != -1)
            if (this.holder.owner.index <= MapScreen.listItems.size() - 1)
            {
                // Key 1 needs MapScreen.enabled. When it is off, a prompt with FlushAction8 as its
                // follow-up is shown instead, and cursorItem stays as it was.
                if (this.holder.owner.key == 1 && MapScreen.enabled == false)
                {
                    Game.showPrompt(lookupStrings[0], new FlushAction8(this));
                    return;
                }
                MapScreen.cursorItem = (ShopItem)MapScreen.listItems.elementAt(this.holder.owner.index);
            }
            return;
        }
        // Phase 0 acts only when items is non-empty. The else chain below hangs off the key test,
        // so keys other than 0, 2, 3 and 4 reach the enabled check.
        if (this.holder.owner.phase == 0)
        if (MapScreen.items.size() > 0)
        if (this.holder.owner.key == 0 || this.holder.owner.key == 2 || this.holder.owner.key == 3)
        {
            MapScreen.selectedEntry = (ItemRecord)MapScreen.items.elementAt(this.holder.owner.entryIndex);
        }
        else
        if (this.holder.owner.key == 4)
        {
            ItemRecord itemrecord = (ItemRecord)MapScreen.items.elementAt(this.holder.owner.entryIndex);
            CharacterData playersprite = GameResources.findEntryById(itemrecord.typeId);
            // Key 4 routes by the race of the CharacterData found for the entry's typeId. Races
            // passing isLeftSoftKey go to selectedEntry and those passing isRightSoftKey go to
            // secondEntry; any other race leaves both fields unchanged.
            if (MapScreen.isLeftSoftKey(playersprite.race))
            {
                MapScreen.selectedEntry = itemrecord;
                return;
            }
            if (MapScreen.isRightSoftKey(playersprite.race))
            {
                MapScreen.secondEntry = itemrecord;
                return;
            }
        } else
        if (MapScreen.enabled == false)
        {
            Game.showPrompt(lookupStrings[0], new StopCommand(this));
            return;
        } else
        {
            ItemRecord imageinfo = (ItemRecord)MapScreen.items.elementAt(this.holder.owner.entryIndex);
            // The tests run in order and the first match wins. An entry whose typeId passes
            // isActionKey never reaches the isDirectionKey or isSpecialKey checks.
            if (MapScreen.isActionKey(imageinfo.typeId))
            {
                MapScreen.thirdEntry = imageinfo;
                return;
            }
            if (MapScreen.isDirectionKey(imageinfo.typeId))
            {
                MapScreen.secondEntry = imageinfo;
                return;
            }
            if (MapScreen.isSpecialKey(imageinfo.typeId))
                MapScreen.selectedEntry = imageinfo;
        }
    }

    static {
        Static.regClass(174);
        cinitclone();
    }

    public StateUpdater2(MenuOpenAction actionsupportmenuopen)
    {
        this.holder = actionsupportmenuopen;
    }

    private static String lookupStrings[];

    private static int pickConstant(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
        }
    }

    private static void decodeStrings(String s, int i, String as[], int j)
    {
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int l;
            switch(k % 7)
            {
            case 0: // '\0'
                l = 24168;
                break;

            case 1: // '\001'
                l = 40169;
                break;

            case 2: // '\002'
                l = 21433;
                break;

            case 3: // '\003'
                l = 39363;
                break;

            case 4: // '\004'
                l = 63968;
                break;

            case 5: // '\005'
                l = 23827;
                break;

            default:
                l = 10970;
                break;
            }
            int j1 = i ^ l;
            ac[k] ^= j1;
        }

        int i1 = 0;
        int k1 = j;
        while(i1 < ac.length) 
        {
            int l1 = ac[i1];
            i1++;
            as[k1] = (new String(ac, i1, l1)).intern();
            i1 += l1;
            k1++;
        }
    }

    public static void cinitclone()
    {
        lookupStrings = new String[1];
        decodeStrings("", 26309, lookupStrings, 0);
        "".toCharArray()[3] ^= 31340;
        int i = 6598 << 16 | 5036;
    }

    public static void clears()
    {
    }

}
