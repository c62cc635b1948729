/*
 * Menu action that sends action code 2 through the screen's grid view with the target sprite's id;
 * it does nothing when there is no target.
 */
package dorrara.game;

public final class SendCodeAction implements MenuAction {
    private GameScreen2 screen;

    public SendCodeAction(GameScreen2 screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.target != null) {
            Sprite2 sprite = (CountdownSprite) this.screen.target;
            // The target must be a CountdownSprite or the cast throws, and only the id's low eight
            // bits are sent.
            this.screen.gridView.sendAction((byte) 2, (byte) sprite.id);
        }
    }
}
