/*
 * Action that reloads the screen held by its ItemMenuBuilder's owner and then sets that same
 * screen's mode to 1 through ItemListScreen3.setMode.
 */
package game.dorrara4;

public final class RefreshAction2 implements Action {

	private ItemMenuBuilder owner;

	public RefreshAction2(ItemMenuBuilder owner) {
		this.owner = owner;
	}

public final void perform() {
		(this.owner).owner.reload();
		// The reload runs before the mode change, so setMode acts on the state that has just been
		// reloaded.
		ItemListScreen3.setMode((this.owner).owner, (byte)1);
	}

    private static int lookupKind(int input) {
        switch (input) {
            case 1:
                return 0x301 ^ 0x300;
            case 2:
                return 0xCE ^ 0xCC;
            case 3:
                return 0x1ED ^ 0x1EE;
            case 4:
                return 0x2B8 ^ 0x2BC;
            case 5:
                return 0xD7 ^ 0xD2;
            default:
                return 0xD5 ^ 0xD5;
        }
    }
	
}
