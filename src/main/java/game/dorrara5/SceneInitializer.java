/*
 * An Action that moves input focus of a Context from the name field to the password field, shows
 * that field's label as the right item, then closes the dialog.
 */
package game.dorrara5;

public final class SceneInitializer implements Action {

	private Context state;

	public SceneInitializer(Context screen)
	{
		state = screen;
	}

	public final void execute() {
		state.focusIndex = 1;
		state.nameField.active = false;
		state.passwordField.active = true;
		state.rightItem = state.passwordField.label;
		Game.closeDialog();
	}

	private static int lookupValue(int idx)
	{
		switch(idx)
		{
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
