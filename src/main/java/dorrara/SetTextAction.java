/*
 * Action that picks one entry from a flat table of short triples and sends that triple. It then
 * re-enters the particle effect, clears the resource caches and sets the screen title to the
 * matching text.
 */
package dorrara;

public final class SetTextAction implements Action {
    private final short[] shorts;
    private final int index;
    private final String[] texts;

    public SetTextAction(final GameScreen screen, final short[] shorts, final int index, final String[] texts) {
        this.shorts = shorts;
        this.index = index;
        this.texts = texts;
    }

    public final void run5() {
        // shorts holds groups of three values per entry
        short first = this.shorts[this.index * 3 + 1];
        short second = this.shorts[this.index * 3 + 2];
        // Example: index 2 sends shorts[6], shorts[7] and shorts[8]. The index must stay below
        // shorts.length / 3 and below texts.length.
        PacketSender.getInstance().sendThreeShorts(this.shorts[this.index * 3], first, second);
        ParticleEffect2.getInstance().onEnter();
        GameResources.resetAllCaches();
        GameScreen.title = this.texts[this.index];
    }
}
