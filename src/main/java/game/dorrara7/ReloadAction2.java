/*
 * Command whose run calls backspace on the TextInput given at construction, deleting through that
 * same input each time.
 */
package game.dorrara7;

public final class ReloadAction2 implements Command2 {
	private TextInput target;

	public ReloadAction2(TextInput target) {
		this.target = target;
	}

	public final void run3() {
		this.target.backspace();
	}

	private static int codeOf(int i) {
		switch(i) {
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
		}
		return 0;
	}
}
