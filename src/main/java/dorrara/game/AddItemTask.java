/*
 * An Action that, when performed, takes the template's index value off the player's bufferSize,
 * appends the given inventory item to the contents of the owner's item, and shows a fixed message.
 * That message sits in the strings table, which the static initializer fills through cinitclone
 * and decodeStrings when the class loads, before any perform call.
 */
package dorrara.game;

import i.Static;

public final class AddItemTask implements Action
{
    
    private SelectItemAction owner;
    private final ItemTemplate entry;
    private final InventoryItem item;
    private static String[] strings;
    
    static
    {
        Static.regClass(162);
        cinitclone();
    }
    
    public AddItemTask(final SelectItemAction owner, final ItemTemplate entry, final InventoryItem item)
    {
        this.owner = owner;
        this.entry = entry;
        this.item = item;
    }
    
    @Override
    public final void perform()
    {
        // Both steps run unconditionally on every call, so performing one task twice adds the item
        // twice and takes the charge twice.
        Game3.display.player.bufferSize -= this.entry.index;
        this.owner.item.contents.addElement(this.item);
        Game3.showMessage(AddItemTask.strings[0], false);
    }
    
    // Unused helper: maps 1..5 to itself and anything else to 0.
    private static int switchValue(int selector)
    {
        switch (selector)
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
            default:
                return 0;
        }
    }
    
    // Unmasks the packed string and splits it into length-prefixed entries.
    private static void decodeStrings(final String string, final int xorInit, final String[] outputArray, final int outputOffset)
    {
        final char[] chars = string.toCharArray();
        // Each char is XORed with xorInit XOR one of seven keys chosen by position modulo 7, so
        // position 8 reuses the key of position 1.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 7)
            {
                case 0:
                    key = 11482;
                    break;
                case 1:
                    key = 24109;
                    break;
                case 2:
                    key = 3088;
                    break;
                case 3:
                    key = 46169;
                    break;
                case 4:
                    key = 27249;
                    break;
                case 5:
                    key = 60896;
                    break;
                default:
                    key = 46425;
                    break;
            }
            final char[] target = chars;
            final int index = i;
            target[index] ^= (char) (xorInit ^ key);
        }
        int offset = 0;
        int slot = outputOffset;
        while (offset < chars.length)
        {
            // Entries are a length char followed by that many chars; a length of 3 consumes four
            // chars and fills one slot, and slots fill upward from outputOffset.
            final int length = chars[offset++];
            outputArray[slot] = new String(chars, offset, length).intern();
            offset += length;
            ++slot;
        }
    }
    
    public static void cinitclone()
    {
        // Sized for the single message that perform reads.
        AddItemTask.strings = new String[1];
        decodeStrings("", 65289, AddItemTask.strings, 0);
        "".toCharArray()[3] ^= 0x22b ^ 0x8ad;
        int mask = (15919 ^ 0x2b) << 16 | 30502 ^ 0xde;
    }
    
    public static void clears()
    {
        
    }
    
}
