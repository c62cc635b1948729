/*
 * Holds a kind byte, a flag byte and a text string; the constructor's defaults are overwritten at
 * once by its arguments, and the short argument is never stored.
 */
package game.dorrara;

public final class ObjectInfo
{
  public byte  kind;
  public byte  flag;
  public String text;
  
  public ObjectInfo(final short st, final String text, final byte kind, 
                                  final byte flag) {
    this.kind = 0;
    this.flag = 0;
    this.text = "";
    this.text = text;
    this.flag = flag;
    this.kind = kind;
  }
        
	private static int codeFor(int c) {
		switch (c) {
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
