/*
 * Command that, when a target exists, sends command code 2 with the target's heading through the
 * renderer.
 */
package game.dorrara7;

public final class SendBackAction implements Command2
{
	private GameWorld owner;
	
	public SendBackAction(GameWorld owner)
	{
		this.owner = owner;
	}
	
	public final void run3()
	{
		if (this.owner.target != null)
		{
			Unit unit = (TimedMarker)this.owner.target;
			this.owner.renderer.sendCommand((byte)2, (byte)unit.heading);
		}
	}
}
