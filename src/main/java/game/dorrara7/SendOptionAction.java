/*
 * Command that shows the string picked by optionId as floating text on the world's current target,
 * passing 500.
 */
package game.dorrara7;

public final class SendOptionAction implements Command2
{
	private GameWorld owner;
	private final int optionId;
	
	public SendOptionAction(GameWorld owner, int optionId)
	{
		this.owner = owner;
		this.optionId = optionId;
	}
	
	public final void run3()
	{
		GameWorld.showFloatingText(
				this.owner.target,
				GameAssets.pickString(this.optionId),
				500);
	}
}
