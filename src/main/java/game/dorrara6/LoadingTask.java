/*
 * Action that sends the three shorts of one entry in a flat code array. It then resets effects and
 * caches and sets the map title to that entry's name.
 */
package game.dorrara6;

public final class LoadingTask implements Action {
    private final String[] names;
    private final short[] codes;
    private final int index;

    public LoadingTask(MapScreen screen, short[] codes, int index, String[] names) {
        this.codes = codes;
        this.index = index;
        this.names = names;
    }

    public final void run2() {
        // Entry index picks codes[3*index] to codes[3*index+2]; for example, index 2 reads
        // codes[6], codes[7] and codes[8].
        short s2 = this.codes[this.index * 3 + 1];
        short s3 = this.codes[this.index * 3 + 2];
        PacketSender.getInstance().sendThreeShorts(this.codes[this.index * 3], s2, s3);
        EffectPlayer.getInstance().onEnter();
        Resources.resetCaches();
        MapScreen.title = this.names[this.index];
    }
}
