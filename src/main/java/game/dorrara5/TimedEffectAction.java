/*
 * Action applied to an ItemRecord on a Board. Built as repeatable, it passes the record to
 * Board.returnItem; otherwise it moves one unit into board.listA, merging it into an entry with
 * the same index or adding a copy with count 1, then decrements the record and drops it from
 * activeTasks once its count is used up. Completed runs end with Board.refreshLists. A static
 * initializer registers the class and fills a one-entry message table.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class TimedEffectAction implements Action
{
    private Board board;
    /**
     * Fixed at construction; it chooses the branch taken in execute.
     */
    private final boolean repeatable;
    /**
     * The same object is removed from board.activeTasks when its count runs out, so it must be the
     * instance held there.
     */
    private final ItemRecord item;
    private static String[] strings;

    static
    {
        Static.regClass(217);
        cinitclone();
    }

    public TimedEffectAction(Board level, boolean isRepeatable, ItemRecord itemRecord)
    {
        this.board = level;
        this.repeatable = isRepeatable;
        this.item = itemRecord;
    }

    public void execute()
    {
        boolean useActiveSlot = this.repeatable;
        if (!useActiveSlot)
        {
        	int slotCount = 0, newIndex = 0xFF ^ 0xFF;
        	Vector recipeList = null;
            int recipeCount = recipeList.size(), i = 0xB2 ^ 0xB2;

            while (i < recipeCount)
            {
                ConfigEntry recipe = (ConfigEntry) recipeList.elementAt(i);
                if (item.index - recipe.delay >= 0
                        && item.index - recipe.delay <= 5)
                {
                    int bagCount = this.board.listA.size(), j = 0x14 ^ 0x14;
                    for (; j < bagCount; j++)
                    {
                        ItemRecord bagItem = (ItemRecord) board.listA.elementAt(j);
                        if ((bagItem.index - recipe.delay >= 0
                                && bagItem.index - recipe.delay <= 5))
                            slotCount += bagItem.count;
                    }
                    if (slotCount >= recipe.level)
                    {
                        Game.showMessage(strings[0]);
                        return;
                    }
                }
                i++;
            }

            // Linear scan for the first listA entry with the same index; newIndex becomes 1 (0xD6
            // ^ 0xD7) to mark a merge, and break leaves any later entries with that index
            // untouched.
            int invCount = this.board.listA.size();
            for (int k = 0xB6 ^ 0xB6; k < invCount; k++)
            {
                ItemRecord invItem = (ItemRecord) board.listA.elementAt(k);
                if (invItem.index == item.index)
                {
                    invItem.count += 1;
                    newIndex = 0xD6 ^ 0xD7;
                    break;
                }
            }
            // With no match, a fresh record copied from item gets count 1 (75 ^ 74) and is
            // appended, so listA gains at most one entry per distinct index added this way.
            if (newIndex == 0) {
                ItemRecord slot = new ItemRecord(item.index);
                ItemRecord.copyFrom(item, slot);
                slot.count = 75 ^ 74;
                this.board.listA.addElement(slot);
            }
            // Removes one unit from the source; for example a count of 1 drops to 0 and the record
            // leaves activeTasks, while a count of 3 drops to 2 and it stays.
            item.count -= 0x1 ^ 0x0;
            if (item.count <= 0)
                this.board.activeTasks.removeElement(item);
        } else
        {
            // Repeatable records skip the listA bookkeeping entirely.
            Board.returnItem(this.board, item);
        }
        // Runs after either branch, so the lists reflect the change.
        Board.refreshLists(board);
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 0xAA ^ 0xA9;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    // XOR-decodes length-prefixed strings into out, starting at index
    private static void decodeStrings(String encoded, int key, String[] out, int index)
    {
        // XOR every char with key ^ a mask chosen by position mod 7, then read the result as
        // records of one length char followed by that many text chars, interned into out from
        // index onward.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 30764; break;
                case 1: mask = 22996; break;
                case 2: mask = 4386; break;
                case 3: mask = 57399; break;
                case 4: mask = 27441; break;
                case 5: mask = 14028; break;
                default: mask = 62323; break;
            }
            chars[pos] ^= key ^ (char) mask;
        }
        int srcPos = 0;
        int outPos = index;
        while (srcPos < chars.length) {
            int len = chars[srcPos];
            srcPos++;
            out[outPos] = new String(chars, srcPos, len).intern();
            srcPos += len;
            outPos++;
        }
    }

    public static void cinitclone()
    {
        // A single slot, holding the one message this action can show.
        strings = new String[1];
        decodeStrings("", 17166, strings, 0);
        int marker = 0x2DD6 << 16 | 24656;
    }

    public static void clears() {}
}
