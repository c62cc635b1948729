/*
 * Plain record whose timestamp starts as the creation time in whole seconds, cast to int.
 */
package game.dorrara3;

public final class SaveRecord
{
    public SaveRecord()
    {
        this.timestamp = (int)(System.currentTimeMillis() / 1000L);
    }

    public int timestamp;
    public byte kind;
    public String name;
    public short slot;
    public byte flags;
}
