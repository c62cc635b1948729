/*
 * Sends a packet of type -53 whose payload is the short id of the item-list entry at the current
 * static selection.
 */
package game.dorrara6;

public final class HeroShortSender implements Action {
	private ItemListScreen2 hero;

	public HeroShortSender(ItemListScreen2 il) {
		this.hero = il;
	}

	public final void run2() {
		PacketSender sender = PacketSender.getInstance();
		short id = ((RecordData) this.hero.entries.elementAt(ItemListScreen2.selectedIndex)).id;
		Packet packet = new Packet((byte) -53);
		// A write failure only prints the stack trace, and the packet is still sent afterwards.
		try {
			packet.getOutput().writeShort(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sender.connection.send(packet);
	}

	private static int slotIndex(int i) {
		switch (i) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}
}
