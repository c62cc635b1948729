/*
 * An action whose execute does nothing; the constructor also ignores its MapScreen argument.
 */
package game.dorrara;

public final class NoOpTask2 implements Action
{

    public NoOpTask2(final MapScreen st) 
    {
    }


	public final void execute()
	{
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int codeOf(int a) {
		switch (a) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

}
