/*
 * Holds the fields of one packet: a kind byte, two flag bytes, an origin point and an optional
 * byte payload, filled through one of two constructors.
 */
package dorrara;

public final class PacketData 
{

	public byte kind;
	public byte[] payload;
	public byte flagA;
	public byte flagB;
	public short originX;
	public short originY;

	public PacketData(short originX, short originY, byte kind) {
		this.kind = kind;
		this.originX = originX;
		this.originY = originY;
	}

	/**
	 * Only the body is stored here, so kind, flags and origin keep their default zero values.
	 */
	public PacketData(int kind, byte[] body) {
		payload = body;
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other input, including negative numbers.
	 */
	private static int codeOf(int i) {
		int j = 0;
		switch (i) 
		{
		    case 0: // '\0'
		    default:
			    return j;
	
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
	}
}
