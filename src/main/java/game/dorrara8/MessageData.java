/*
 * Holds one message record, either a position with a kind byte or a raw payload depending on the
 * constructor; indexOrZero returns 1 to 5 unchanged and 0 otherwise.
 */
package game.dorrara8;

public final class MessageData {

	public short x;
	public short y;
	public byte kind;
	public byte flagA;
	public byte flagB;
	public byte[] payload;

	public MessageData(short x, short y, byte kind) {
		this.kind = kind;
		this.x = x;
		this.y = y;
	}

	public MessageData(int id, byte[] payload) {
		this.payload = payload;
	}

	private static int indexOrZero(int value) {
		switch (value) {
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
