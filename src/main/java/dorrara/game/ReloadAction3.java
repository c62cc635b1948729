package dorrara.game;

// ReloadAction3: action that sends a request for an inventory item.
public final class ReloadAction3 implements MenuAction {

	private final InventoryItem resource;

	public ReloadAction3(GameState3 caller, InventoryItem resource) {
		this.resource = resource;
	}

	// Sends code 10 together with the item's stackLimit through the PacketSender.
	public final void execute() {
		PacketSender.getInstance().sendShortString(10, this.resource.stackLimit);
	}

	// Returns 1 to 5 unchanged and 0 for any other value.
	private static int mapIndex(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
