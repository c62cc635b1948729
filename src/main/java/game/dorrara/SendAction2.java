package game.dorrara;

/**
 * SendAction2 - Click handler that sends the item's type id, the index
 * and the kind to the server, then closes the dialog.
 */
public final class SendAction2 implements Action {
	private final ItemTemplate source;
	private final int    index;
	private final byte   kind;

	public SendAction2(OpenMenuTask task, ItemTemplate source, int index, byte kind) {
		this.source = source;
		this.index = index;
		this.kind = kind;
	}

	public final void perform() {
		PacketSender.getInstance().sendShortIntByte(this.source.typeId, this.index, this.kind);
		Game.closeDialog();
	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 1;
			case 2 :
				return 2;
			case 3 :
				return 3;
			case 4 :
				return 163 - 159;
			case 5 :
				return 5;
			default :
				return 0;
		}
	}

}
