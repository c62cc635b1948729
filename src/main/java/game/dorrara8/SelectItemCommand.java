/*
 * Action that sends two UTF strings, the chosen actor's displayName2 and the pause menu header's
 * name, then pops the screen.
 */
package game.dorrara8;

public final class SelectItemCommand implements Action
{
    private final Object item;
    
    /**
     * Only the item is kept; the list argument is dropped.
     */
    public SelectItemCommand(final ItemList list, final Object item) {
        this.item = item;
    }
    
    public final void run4() {
        // The item must be a SpriteActor, or the cast throws ClassCastException before anything is
        // sent.
        PacketSender.getInstance().sendUtfPair(((SpriteActor)this.item).displayName2, GameCanvas.pauseMenu.header.getName());
        GameCanvas.popScreen();
    }
    
    /**
     * Gives back 1 through 5 unchanged, 0 for any other value.
     */
    private static int codeFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
    }
}
