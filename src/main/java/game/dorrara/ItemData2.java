/*
 * Holds plain item fields. The constructor ignores its argument and starts name and description as
 * empty strings and args as a one-element array holding an empty string. This lets readers use
 * args[0] without null checks, while level, quantity and cost start at zero.
 */
package game.dorrara;

public final class ItemData2
{

	private static int constantFor8(int value){
		switch(value){
			case 1:
				return (0x1b6 ^ 0x1b7);
			case 2:
				return (719 - 717);
			case 3:
				return (372 - 367 ^ 6);
			case 4:
				return (523 - 519);
			case 5:
				return (1004 - 999);
		}
		return (728 - 229 ^ 0x1f3);
	}

	public String name = "";
	public String[] args;
	public int level;
	public int quantity;
	public short cost;
	public String description;

	public ItemData2(final MenuScreen3 gui)
	{
		String[] initialArgs = new String[323 - 322];
		initialArgs[971 - 971] = "";
		args = initialArgs;
		description = "";
	}

}
