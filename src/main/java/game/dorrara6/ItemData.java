/*
 * Plain item record: one constructor keeps only a raw byte array, the other sets position and
 * flags, leaving kind and level at zero.
 */
package game.dorrara6;

public final class ItemData
{

    public ItemData(int i, byte abyte0[])
    {
        data = abyte0;
    }

    public ItemData(short word0, short word1, byte byte0)
    {
        flags = byte0;
        x = word0;
        y = word1;
    }

    public short x;
    public short y;
    public byte flags;
    public byte kind;
    public byte level;
    public byte data[];

private static int codeFor(int s) {
switch(s) {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
default: return 0; }
}
}
