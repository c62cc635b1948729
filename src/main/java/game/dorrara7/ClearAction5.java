package game.dorrara7;

/**
 * Action resetting the nested state of a task and refreshing the game.
 */
public final class ClearAction5 implements Command2
{
	/** Task whose state is reset. */
	private SelectTask2 state;

	/**
	 * Creates a new ClearAction5 instance.
	 *
	 * @param state the task to use
	 */
	public ClearAction5(SelectTask2 state)
	{
		this.state = state;
	}

	/**
	 * Restarts the nested listener and refreshes the game.
	 */
	public final void run3()
	{
		this.state.run.owner.readBuffState.listener.restart();
		Game3.refresh();
	}
}
