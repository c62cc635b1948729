package game.dorrara7;

/**
 * Action sending the id of the current target.
 */
public final class SendCodeAction implements Command2
{
	/** World holding the current target. */
	private GameWorld game;

	/**
	 * Creates a new SendCodeAction instance.
	 *
	 * @param game the world to use
	 */
	public SendCodeAction(GameWorld game)
	{
		this.game = game;
	}

	/**
	 * Sends the id of the current target, if there is one.
	 */
	public final void run3()
	{
		if (game.target == null) {
			return;
		}

		TimedMarker unit = (TimedMarker) game.target;
		game.renderer.post((byte) 0, (byte) unit.entityId);
	}
}
