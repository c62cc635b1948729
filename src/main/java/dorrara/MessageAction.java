/*
 * Shows a message on the target of the given GameScreen. Its text is chosen at random from the
 * string group textId each time run5 is called, so repeated runs can show different text.
 */
package dorrara;

public final class MessageAction implements Action
{

	public MessageAction(GameScreen cutscene, int stringsId)
	{
		messenger = cutscene;
		textId = stringsId;
	}

	public final void run5()
	{
		GameScreen.showMessage(messenger.target, GameResources.randomStringFrom(textId), 0x31b ^ 0x2ef);
	}

	private GameScreen messenger;
	private final int textId;








	/**
	 * Returns 1 through 5 unchanged and 0 for anything else.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			default:
				return 413 - 93 ^ 0x140;

			case 1: // '\001'
				return 0xf6 ^ 0xf7;

			case 2: // '\002'
				return 0x1c2 ^ 0x1c0;

			case 3: // '\003'
				return 944 - 480 ^ 0x1d3;

			case 4: // '\004'
				return 0x1e1 ^ 0x1e5;

			case 5: // '\005'
				return 182 - 107 ^ 0x4e;
		}
	}

}
