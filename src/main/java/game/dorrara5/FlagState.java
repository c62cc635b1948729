/*
 * Plain holder of three public flags: visible starts false, count starts at -1, and active starts
 * false because 0xDE ^ 0xDE is 0.
 */
package game.dorrara5;

public final class FlagState
{
    public boolean visible;
    public int count = -1;
    public boolean active = ((0xDE ^ 0xDE) != 0);

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }
}
