/*
 * Command that empties the board's item list through Board.removeItem, sends the stored byte
 * matrix through PacketSender, then closes the board's menu and refreshes the game, in that order.
 */
package game.dorrara2;

import java.util.Vector;

/**
 * Command yang menghapus semua item dari board (dari belakang), mengirim data byte lewat {@link PacketSender},
 * lalu menutup menu dan memanggil {@link Game#refresh()}.
 */
public final class SaveGameAction implements Command2
{
    private Board  world;

    /**
     * Held by reference, so changes the caller makes to the array before execute are what gets
     * sent.
     */
    private final byte[][] saveData;

    public SaveGameAction(Board map, byte[][] data)
    {
        world = map;
        saveData = data;
    }

    public final void execute()
    {
        // The count is read once, before any removal.
        int count = world.items.size();
        // Walking from the last index down means removals that shrink world.items never shift
        // items not yet visited. A forward loop would skip every other item.
        for (int i = count - 1; i >= 0; i--)
        {
            ItemRecord item = (ItemRecord) world.items.elementAt(i);
            Board.removeItem(world, item);
        }

        PacketSender.getInstance().sendByteMatrix((short) ((Vector) null).size(), (short) 0, saveData);

        // The menu closes before Game.refresh runs.
        world.view.menu.close();
        Game.refresh();
    }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectSave(int selector)
    {
        switch (selector)
        {
        case 0:
            return 0;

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
}
