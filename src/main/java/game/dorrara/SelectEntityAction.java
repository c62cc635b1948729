/*
 * Sends the entity chosen in a GameState to the session handler. The entity reference is taken
 * from CharacterSprite.entityRefs at state.selectedIndex, and its index is passed to select
 * together with 0.
 */
package game.dorrara;

public final class SelectEntityAction implements Action {
    private GameState state;

    public SelectEntityAction(GameState state) {
        this.state = state;
    }

    @Override
    public final void perform() {
        // selectedIndex is read when perform runs and must be a valid position in entityRefs, or
        // elementAt throws.
        Game3.session.handler.select(((EntityRef) CharacterSprite.entityRefs.elementAt(this.state.selectedIndex)).index, (byte) 0);
    }

    private static int indexToCode(int code) {
        switch (code) {
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 2: {
                return 2;
            }
            case 1: {
                return 1;
            }
            case 3: {
                return code;
            }
        }
        return 0;
    }

}
