/*
 * Deletes the selected entry from the item list of the MessageListScreen held in owner.owner. It
 * then keeps the selection inside the shorter list and refreshes the scroll bar and selection.
 */
package game.dorrara2;

import java.util.Vector;

public final class RemoveItemTask
        implements Command2
{

    private OptionMenu2 owner;

    public RemoveItemTask(OptionMenu2 owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        Vector inventory = MessageListScreen.getItems(owner.owner);
        // The selected index must be valid, since Vector.removeElementAt throws otherwise.
        inventory.removeElementAt(MessageListScreen.getSelectedIndex(owner.owner));
        // Removing the last entry moves the selection back one: with 5 items and index 4, 4 remain
        // and the index becomes 3. An emptied list leaves -1.
        if (MessageListScreen.getSelectedIndex(owner.owner) >= MessageListScreen.getItems(owner.owner).size())
            MessageListScreen.setSelectedIndex(owner.owner, MessageListScreen.getItems(owner.owner).size() - (0x242 ^ 0x243));
        owner.owner.updateScrollBar();
        MessageListScreen.reloadSelection(owner.owner);
    }

    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
            return 649 - 426 ^ 0xdb;
            case 1:
            return 162 - 95 ^ 0x42;
            case 2:
            return 394 - 273 ^ 0x7b;
            case 3:
            return 639 - 401 ^ 0xed;
            case 5:
            return 0x399 ^ 0x39c;
        }
        return 856 - 856;
    }

}
