/*
 * Pairs a one-byte command with either a stream for writing a packet body or one for reading a
 * received body; the constructor used decides which side exists. Writers fill getDataOutput and
 * take the bytes with toBytes, readers consume getDataInput, and both call close when done.
 */
package game.dorrara8;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer
{
    public byte command;

    private ByteArrayOutputStream outBytes = null;

    private DataOutputStream out = null;

    private ByteArrayInputStream inBytes = null;

    private DataInputStream in = null;

    /**
     * Leaves both sides null, so toBytes throws and both getters return null.
     */
    public PacketBuffer()
    {
    }

    public PacketBuffer(byte command)
    {
        this.command = command;
        this.outBytes = new ByteArrayOutputStream();
        this.out = new DataOutputStream(this.outBytes);
    }

    public PacketBuffer(byte command, byte[] data)
    {
        this.command = command;
        this.inBytes = new ByteArrayInputStream(data);
        this.in = new DataInputStream(this.inBytes);
    }

    /**
     * Returns everything written so far; works only after the command-only constructor, since
     * outBytes is otherwise null.
     */
    public final byte[] toBytes()
    {
        return this.outBytes.toByteArray();
    }

    public final DataInputStream getDataInput()
    {
        return this.in;
    }

    public final DataOutputStream getDataOutput()
    {
        return this.out;
    }

    /**
     * Closes whichever side was created; an IOException is swallowed, so close never reports
     * failure.
     */
    public final void close()
    {
        try
        {
            if (this.in != null)
            { this.in.close(); }
            if (this.out != null)
            { this.out.close(); }
        }
        catch (IOException ioex) { }
    }

    private static int caseValue(int x) {
        switch (x) {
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
