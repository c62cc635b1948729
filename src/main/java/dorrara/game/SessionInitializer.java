/*
 * A menu action that moves a login screen's input focus from the name field to the password field.
 */
package dorrara.game;

public final class SessionInitializer implements MenuAction {
    private LoginScreen state;

    public SessionInitializer(LoginScreen state) {
        this.state = state;
    }

    public final void perform() {
        // Selects row 1, deactivates the name field, activates the password field and routes
        // typing to its editor; Game.resetInput then clears the input state.
        state.selected = 0x52 ^ 0x53;
        state.nameField.active = (250 - 231 ^ 0x13) != 0;
        state.passwordField.active = (238 - 187 ^ 0x32) != 0;
        state.focused = state.passwordField.editor;
        Game.resetInput();
    }

    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 466 - 389 ^ 0x4c;
            case 2:
                return 261 - 4 ^ 0x103;
            case 3:
                return 493 - 490;
            case 4:
                return 0x28d ^ 0x289;
            case 5:
                return 0x26d ^ 0x268;
            default:
                return 404 - 404;
        }
    }
}
