/*
 * Holds three public byte arrays, each null until some caller assigns it.
 */
package game.dorrara8;

public final class ByteBuffers
{
    public byte[] headerBytes;
    public byte[] bodyBytes;
    public byte[] footerBytes;
    
	/**
	 * Returns i for 1 through 5 and 0 for any other input.
	 */
	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 671 - 280 ^ 0x186;
		case 2:
			return 0x377 ^ 0x375;
		case 3:
			return 497 - 367 ^ 0x81;
		case 4:
			return 0x1dc ^ 0x1d8;
		case 5:
			return 150 - 145;
		default:
			return 274 - 111 ^ 0xa3;
		}
	}
}
