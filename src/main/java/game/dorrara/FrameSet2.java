/*
 * Holds three public byte arrays, for a header, a body and a footer. The class never assigns them,
 * so each stays null until a caller sets it.
 */
package game.dorrara;

public final class FrameSet2
{
	public  byte [] headerBytes;
	public  byte [] bodyBytes;
	public  byte [] footerBytes;

	private static int constantFor1(int value){
		switch(value){
			case 1:
				return (671 - 280 ^ 0x186);
			case 2:
				return (0x377 ^ 0x375);
			case 3:
				return (497 - 367 ^ 0x81);
			case 4:
				return (0x1dc ^ 0x1d8);
			case 5:
				return (150 - 145);
		}
		return (274 - 111 ^ 0xa3);
	}

}
