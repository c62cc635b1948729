/*
 * Menu action that sends action code 1 through the screen's grid view with the target sprite's id;
 * it does nothing when there is no target.
 */
package dorrara.game;

public final class SendStatusAction implements MenuAction {
    private GameScreen2 screen;

    public SendStatusAction(GameScreen2 screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.target != null) {
            Sprite2 sprite = (CountdownSprite) this.screen.target;
            // The target must be a CountdownSprite or the cast throws, and only the id's low eight
            // bits are sent.
            this.screen.gridView.sendAction((byte) 1, (byte) sprite.id);
        }
    }
}
