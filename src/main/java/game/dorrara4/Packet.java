/*
 * A plain data holder for either a raw byte payload or a pair of short coordinates with a status
 * byte.
 */
package game.dorrara4;

public final class Packet
{

    public Packet(int id, byte payload[])
    {
        this.payload = payload;
    }

    /**
     * Sets only the position and status; payload stays null.
     */
    public Packet(short x, short y, byte status)
    {
        this.status = status;
        this.x = x;
        this.y = y;
    }

    /**
     * Returns its argument for 1 through 5 and 0 otherwise.
     */
    private static int mapCode(int i)
    {
        switch(i)
        {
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
        return 0;
    }

    public short x;
    public short y;
    public byte status;
    public byte safeId;
    public byte kind;
    public byte payload[];
}
