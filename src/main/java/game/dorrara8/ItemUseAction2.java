/*
 * Sends the text held by the given TextEditor over the owner screen's connection as a UTF string,
 * then calls Game3.display.onEnter().
 */
package game.dorrara8;

public final class ItemUseAction2 implements Action
{
    private GameScreen2 owner;
    private final TextEditor item;

    public ItemUseAction2(GameScreen2 owner, TextEditor item)
    {
        this.owner = owner;
        this.item = item;
    }

    public final void run4()
    {
        owner.connection.sendUtfPrint(item.getText());
        Game3.display.onEnter();
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int decodeCode(int encoded)
    {

        switch (encoded)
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

}
