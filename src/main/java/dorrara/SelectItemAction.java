/*
 * Sends a selection through the owner's command sender, opens the particle effect screen aimed at
 * the owner's aiPhase, resets all GameResources caches and sets the game title to the chosen
 * label.
 */
package dorrara;

public final class SelectItemAction implements Action {

    private GameScreen owner;
    private final int index;
    /**
     * Laid out in triples; position picks a triple, and only its first element is sent.
     */
    private final short[] values;
    private final int position;
    private final String[] labels;

    public SelectItemAction(GameScreen gsi, int i, short[] sarray, int i0, String[] starray) {
        this.owner = gsi;
        this.index = i;
        this.values = sarray;
        this.position = i0;
        this.labels = starray;
    }

    public final void run5() {
        // For example, position 2 sends values[6]; index is narrowed to a byte, so 300 becomes 44.
        owner.commandSender.send((byte) index, (int) values[3 * position]);
        ParticleEffect2.getInstance().onEnter();
        ParticleEffect2.getInstance().setTarget(owner.aiPhase, 0, 0);
        GameResources.resetAllCaches();
        // labels and values share position as their index.
        GameScreen.title = labels[position];
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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
