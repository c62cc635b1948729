/*
 * Action that ticks each task in the owner's listA, walking from the end toward index 0, and then
 * works with the packet sender, the owner's popup and the menu.
 */
package game.dorrara6;

import java.util.Vector;

public final class ResourceLoader implements Action {

	private TaskScreen owner;
	private final byte[][] frameData;

	public ResourceLoader(TaskScreen owner, byte[][] frameData) {
		this.owner = owner;
		this.frameData = frameData;
	}

	public final void run2() {
		// Starting at size minus one means an empty list skips the loop.
		int index = this.owner.listA.size() - 1;

		while (index >= 0) {
			Task task = (Task) this.owner.listA.elementAt(index);
			TaskScreen.tickTask(this.owner, task);
			--index;
		}

		PacketSender.getInstance().sendMatrix((short) ((Vector) null).size(), (short) 0, this.frameData);
		this.owner.panel.popup.close();
		MainCanvas.hideMenu();
	}
}
