/*
 * Wraps a byte array in a public field; the holder keeps the very array it was given.
 */
package game.dorrara7;

public final class ByteHolder {
	public byte[] data;
	public ByteHolder(byte[] data) {
		this.data = data;
	}

	private static int codeOf(int i) {
		switch(i) {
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
