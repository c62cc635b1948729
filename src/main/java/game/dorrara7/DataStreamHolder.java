/*
 * Pairs a tag byte with either a writable in-memory stream or a readable stream over a given
 * array, depending on the constructor. Writers use getDataOutput and collect the bytes with
 * toBytes, readers use getDataInput, and both then call close.
 */
package game.dorrara7;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataStreamHolder
{
	public byte value;
	private ByteArrayOutputStream byteOut = null;
	private DataOutputStream dataOut = null;
	private ByteArrayInputStream byteIn = null;
	private DataInputStream dataIn = null;
    /**
     * Creates no streams, so both getters return null here.
     */
    public DataStreamHolder()
    {
    }
	public DataStreamHolder(byte _value)
	{
		value = _value;
		byteOut = new ByteArrayOutputStream();
		dataOut = new DataOutputStream(byteOut);
	}
	public DataStreamHolder(byte _value, byte[] b)
	{
		value = _value;
		byteIn = new ByteArrayInputStream(b);
		dataIn = new DataInputStream(byteIn);
	}
	/**
	 * Only the one-byte constructor creates byteOut; the call returns a copy of everything written
	 * so far.
	 */
	public final byte[] toBytes()
	{
		return byteOut.toByteArray();
	}
	public final DataInputStream getDataInput()
	{
		return dataIn;
	}
	public final DataOutputStream getDataOutput()
	{
		return dataOut;
	}
	/**
	 * Closes whichever streams exist and ignores any IOException, so it can be called on an
	 * instance of any constructor.
	 */
	public final void close()
	{
		try
		{
			if (dataIn != null)
			{
				dataIn.close();
			}
			if (dataOut == null)
			{
				return;
			}
			dataOut.close();
			return;
		}
		catch (IOException ex)
		{
			return;
		}
	}
	/**
	 * Maps 1 to 5 onto themselves and everything else to 0.
	 */
	private static int streamSwitchValue(int ini)
	{
		switch(ini)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
