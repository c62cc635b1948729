/*
 * Sends the active value of the owning GameScreen2's current target as a byte through
 * PacketSender.
 */
package game.dorrara2;

public final class SelectAction implements Command2 {
	private GameScreen2 owner;
	public SelectAction( GameScreen2 gs )
	{
		this.owner = gs;
	}
	public final void execute()
	{
		GameScreen2 bv = owner;
		// The cast needs target to be a BattleUnit; any other type throws ClassCastException.
		PacketSender.getInstance().sendByteFlushC( ((BattleUnit) bv.target).active );
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
