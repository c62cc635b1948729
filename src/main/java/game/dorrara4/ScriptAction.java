/*
 * Action bound to one entry of a flat code table: when executed, it sends that entry, resets
 * shared resources and shows the entry's name.
 */
package game.dorrara4;

public final class ScriptAction implements Action {
    /**
     * Read as triples per entry (code, x, y), so entry 2 uses codes[6], codes[7] and codes[8];
     * names is read in parallel by the same index.
     */
    private final short[] codes;
    private final int index;
    private final String[] names;

    public ScriptAction(GameWorld world, short[] codes, int i, String[] strs) {
        this.codes = codes;
        this.index = i;
        this.names = strs;
    }

    public void execute() {
        short x = this.codes[(this.index * 3) + 1];
        short y = this.codes[(this.index * 3) + 2];
        PacketSender2.getInstance().sendThreeShorts(this.codes[this.index * 3], x, y);
        // After sending, it activates the particle emitter and resets all resources before the
        // label changes to the chosen name.
        ParticleEmitter.getInstance().activate();
        GameResources.resetAll();
        GameWorld.label = this.names[this.index];
    }

    private static int codeForIndex(int index) {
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
