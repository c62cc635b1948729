package game.dorrara3;

public final class QueueAdvanceCommand implements Action
{
	private ItemListScreen3 screen;
	
	public QueueAdvanceCommand(final ItemListScreen3 screen) {
		this.screen = screen;
	}
	
	public final void run() {
		PacketSender2.getInstance().sendTypedValue(null, (byte) 2, ((NameEntry) this.screen.items.elementAt(ItemListScreen3.selectedIndex)).index);
		this.screen.items.removeElementAt(ItemListScreen3.selectedIndex);
		if (--ItemListScreen3.selectedIndex < 0) {
			ItemListScreen3.selectedIndex = 0;
		}
	}
}
