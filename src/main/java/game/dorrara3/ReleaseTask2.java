/*
 * Action that holds a Board2 and passes it to the static Board2.release when performed.
 */
package game.dorrara3;

public final class ReleaseTask2 implements Action
{

    /**
     * Set once by the constructor and handed unchanged to release.
     */
    private Board2 target;

    public ReleaseTask2(Board2 board)
    {
        target = board;
    }

    public final void perform()
    {
        Board2.release(target);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other index.
     */
    private static int keyPart(int index)
    {
        int result = 0;
        switch (index)
        {
            case 1:
                result = 1;
                break;

            case 2:
                result = 2;
                break;

            case 3:
                result = 3;
                break;

            case 4:
                result = 4;
                break;

            case 5:
                result = 5;
                break;

            default:
                result = 0;
                break;
        }
        return result;
    }

}
