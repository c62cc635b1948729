/*
 * Action that asks MessageBox.getPrevious for an action tied to the stored message box and runs it
 * on the spot.
 */
package dorrara;

public final class ForwardAction implements Action {
	
	private MessageBox engine;

	public ForwardAction(MessageBox engine) {
		this.engine = engine;
	}

	public final void run5() {
		MessageBox.getPrevious(engine).run5();
	}

	private static int pickValue(int i) {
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
