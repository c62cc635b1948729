/*
 * An action that, when executed, sends a four-field packet carrying the owner object's id and the
 * stored slot number, with zero in the other two fields; the board argument is not kept.
 */
package game.dorrara3;

public final class PlayEffectTask implements Action
{
	public PlayEffectTask (final Board tileBoard, GameObject obj, int n)
	{
		this.owner = obj ;
		this.slot = n ;
	}

	public final void execute ()
	{
		PacketSender2.getInstance ().sendFourFields (
			this.owner.objectId, (byte) (0x0), (byte) (this.slot), (short) (0x0)
		) ;
	}

	private static int normalizeIndex (int i)
	{
		switch (i) {
		case 1:
			return 1 ;
		case 2:
			return 2 ;
		case 3:
			return 3 ;
		case 4:
			return 4 ;
		case 5:
			return 5 ;
		default:
			return 0 ;
		}
	}

	private final GameObject owner ;
	private final int slot ;
}
