/*
 * Picks one entry from a table of triples. It sends that entry's first short through game.network,
 * shows the ParticleEmitter screen, resets resources and sets GameWorld.title to the matching
 * name.
 */
package game.dorrara5;

public final class SetNameAction implements Action
{
    public SetNameAction(final GameWorld game, final int category, final short[] entries, final int index, final String[] names) {
        this.game = game;
        this.category = category;
        this.entries = entries;
        this.index = index;
        this.names = names;
    }
    
    public void execute() {
        // Three shorts per entry, with the first one sent. For example, index 2 sends entries[6];
        // category is narrowed to a byte.
        this.game.network.sendByteShort((byte)this.category, (int)this.entries[this.index * 3]);
        ParticleEmitter.getInstance().show();
        ParticleEmitter.getInstance().setOrigin(this.game.attackMode2, 0, 0);
        Resources.resetAll();
        // names is indexed by index directly, so names[i] must line up with the i-th triple of
        // entries.
        GameWorld.title = this.names[this.index];
    }
    
    private static int indexOrZero(final int n) {
        switch (n) {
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
    
    private GameWorld game;
    private final int category;
    private final short[] entries;
    private final int index;
    private final String[] names;
}
