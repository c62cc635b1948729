/*
 * Plain mutable record of a shot's offset, speed, angle, life, age and phase, all ints starting at
 * 0.
 */
package game.dorrara2;

public final class ShotData
{
    public int xOffset, yOffset;
    public int speedX, speedY, angle;
    public int life, age, phase = 0;

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int selectValue(int choice)
    {
        switch(choice)
        {
            case 1:
                return 0x312 ^ 0x313;

            case 2:
                return 952 - 950;

            case 3:
                return 0x20c ^ 0x20f;

            case 4:
                return 565 - 458 ^ 0x6f;

            case 5:
                return 5 ^ 0;
        }
        return 979 - 979;
    }
}
