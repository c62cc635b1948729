/*
 * Applies every board record in reverse order and sends the config count, the kind and the payload
 * matrix. It then runs the right item's handler and closes the dialog.
 */
package game.dorrara5;

public final class SubmitBoardCommand implements Action {
	private Board2 world;
	private final byte[][] payloads;

	public SubmitBoardCommand(Board2 world, byte[][] payloads) {
		this.world = world;
		this.payloads = payloads;
	}

	public final void execute() {
		for (int i = this.world.records.size() - 1; i >= 0; i--) {
			ItemRecord item = (ItemRecord) this.world.records.elementAt(i);
			Board2.applyRecord(this.world, item);
		}
		MessageSender.getInstance().sendShortsAndMatrix((short) this.world.configs.size(), (short) Board2.kind, this.payloads);
		this.world.rightItem.handler.execute();
		Game.closeDialog();
	}
}
