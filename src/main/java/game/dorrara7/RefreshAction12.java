package game.dorrara7;

/**
 * Action rebuilding the selection menu.
 */
public final class RefreshAction12 implements Command2
{
	/** Menu to rebuild. */
	private ActionMenu2 target;

	/**
	 * Creates a new RefreshAction12 instance.
	 *
	 * @param target the menu
	 */
	public RefreshAction12(ActionMenu2 target)
	{
		this.target = target;
	}

	public final void run3()
	{
		target.buildSelectMenu();
	}
}
