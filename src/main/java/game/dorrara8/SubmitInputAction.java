/*
 * Submits the input box text by sending it, storing it in the dialog form state, hiding the input
 * box and resetting the state's mode and step.
 */
package game.dorrara8;

public final class SubmitInputAction implements Action {
	 private DialogAction dialog;

	public SubmitInputAction(DialogAction dialog) {
		this.dialog = dialog;
	}
	

	@Override
	public void run4() {
        final String text = GameCanvas.inputBox.textField.getText();
        // Empty text does nothing, leaving the input box open.
        if (!text.equals("")) {
            PacketSender.getInstance().sendInput(text);
            InputState.setText(this.dialog.form.state, text);
            GameCanvas.hideInput();
            this.dialog.form.state.mode = 0;
            // 191 ^ 190 is 1, so step becomes 1.
            this.dialog.form.state.step = 191 ^ 190;
        }		                                               
	}

	private static int indexOrZero(int state) {
		switch (state) {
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
