/*
 * Sends a chosen value to the server, restarts the effect player at the owner's left bound, clears
 * asset caches and sets the shared title to the chosen name.
 */
package game.dorrara6;

public final class SelectValueAction implements Action {

    private GameScreen owner;
    private final int index;
    private final short[] values;
    private final int position;
    private final String[] names;

    public SelectValueAction(final GameScreen owner, final int index, final short[] values, final int position, final String[] names) {
        this.owner = owner;
        this.index = index;
        this.values = values;
        this.position = position;
        this.names = names;
    }

    public final void run2() {
        // Values are read in groups of three, taking the first of each, so position 2 sends
        // values[6]; index is cast to byte, so 200 becomes -56.
        this.owner.network.sendValue((byte)this.index, this.values[this.position * 3]);
        EffectPlayer.getInstance().onEnter();
        EffectPlayer.getInstance().setTarget(this.owner.boundsMinX, 0, 0);
        GameAssets.resetCaches();
        GameScreen.title = this.names[this.position];
    }

    private static int lookup(final int x) {
        switch (x) {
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
            default: {
                return 0;
            }
        }
    }
}
