/*
 * Command that switches the display back to the shared map screen.
 */
package game.dorrara7;

public final class CloseAction2 implements Command2
{
	public CloseAction2(ItemListScreen2 owner) {}
	
	public final void run3()
	{
		MapScreen2.getInstance().show();
	}
}
