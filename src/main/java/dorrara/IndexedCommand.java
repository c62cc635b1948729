package dorrara;

/**
 * Action that updates one slot of the current item table and saves it.
 */
public final class IndexedCommand implements Action {

	private final int slot;
	private final int value;
	private final boolean enabled;

	public IndexedCommand(Board board, int slot, int value, boolean enabled) {
		this.slot = slot;
		this.value = value;
		this.enabled = enabled;
	}

	public final void run5() {
		ItemTable2.slots[GameScreen.count][slot].update(value, enabled);
		RecordStoreUtil.saveInventory();
	}
	
	private static int oneToFiveOrZero(int param){
		switch(param){
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}

}
