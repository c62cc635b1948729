/*
 * Sets one cell's value and flag, then saves through SaveManager.saveAll(). The column comes from
 * the stored index and the row from GameScene.attackDamage.
 */
package game.dorrara;

public final class IndexedAction implements Action {

	private final int index;

	private final boolean flag;

	private final int value;

	public IndexedAction(final Screen screen, final int index, final int value, final boolean flag) {
		this.index = index;
		this.value = value;
		this.flag = flag;
	}

	public final void perform() {
		// The row is read from the static field when perform runs, not when the action is built,
		// so a change to GameScene.attackDamage in between picks a different row.
		GameCanvas.cells[GameScene.attackDamage][this.index].setValue(this.value, this.flag);
		SaveManager.saveAll();
	}

	private static int mapCode(int n) {
		switch(n) {
			case 1: {
				return 397 - 396;
			}
			case 2: {
				return 826 - 824;
			}
			case 3: {
				return 0x2a3 ^ 0x2a0;
			}
			case 4: {
				return 312 - 295 ^ 0x15;
			}
			case 5: {
				return 161 - 156;
			}
			default: {
				return 130 - 130;
			}
		}
	}
}
