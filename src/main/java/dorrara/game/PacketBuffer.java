/*
 * Tagged packet buffer built in one of two modes. A writing buffer sends data through a
 * DataOutputStream into an in-memory array that toByteArray returns. A reading buffer wraps a
 * given array in a DataInputStream. Only the stream for the chosen mode exists, so the other
 * accessor returns null. Call toByteArray only on a buffer built for writing. The no-argument
 * constructor creates neither stream.
 */
package dorrara.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer
{
	public byte tag;
	private ByteArrayOutputStream byteOut;
	private DataOutputStream dataOut;
	private ByteArrayInputStream byteIn;
	private DataInputStream dataIn;
	
	public PacketBuffer() {
		super();
		this.byteOut = null;
		this.dataOut = null;
		this.byteIn = null;
		this.dataIn = null;
	}
	
	public PacketBuffer(final byte tag) {
		super();
		this.byteOut = null;
		this.dataOut = null;
		this.byteIn = null;
		this.dataIn = null;
		this.tag = tag;
		this.byteOut = new ByteArrayOutputStream();
		this.dataOut = new DataOutputStream(this.byteOut);
	}
    
	public PacketBuffer(final byte tag, final byte[] array) {
		super();
		this.byteOut = null;
		this.dataOut = null;
		this.byteIn = null;
		this.dataIn = null;
		this.tag = tag;
		this.byteIn = new ByteArrayInputStream(array);
		this.dataIn = new DataInputStream(this.byteIn);
	}
	
	public final byte[] toByteArray() {
		return this.byteOut.toByteArray();
	}
	
	public final DataInputStream input() {
		return this.dataIn;
	}
	
	public final DataOutputStream output() {
		return this.dataOut;
	}
	
	/**
	 * Closes whichever streams exist. An IOException ends the call quietly, so a failure while
	 * closing the input also skips closing the output.
	 */
	public final void close() {
		try {
			if (this.dataIn != null) {
				this.dataIn.close();
			}
			if (this.dataOut == null) {
				return;
			}
			this.dataOut.close();
		}
		catch (IOException ex) {
			return;
		}
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
