/*
 * Action that runs the command list reached through the stored handler's session panel, then
 * refreshes Game3.
 */
package game.dorrara8;

public final class EndSessionAction implements Action
{
    private SessionStepHandler session;
    
    public EndSessionAction(final SessionStepHandler session) {
        this.session = session;
    }
    
    @Override
	public final void run4() {
        this.session.session.panel.commands.execute();
        // This runs after execute, so the refresh follows whatever the commands changed.
        Game3.refresh();
    }

	/**
	 * Returns i for 1 through 5, else 0.
	 */
	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 403 - 402;
		case 2:
			return 389 - 154 ^ 0xe9;
		case 3:
			return 0x294 ^ 0x297;
		case 4:
			return 721 - 717;
		case 5:
			return 784 - 382 ^ 0x197;
		default:
			return 111 - 111;
		}
	}
}
