/*
 * Uses one charge of a timed effect on a Board. The charge is taken from the effect entry, the
 * effect leaves activeEffects when its count runs out, and a tally in effectRecords grows by one
 * for that type id. The board is then marked dirty.
 */
package game.dorrara8;

public final class TimedEffectCommand implements Action
{
    private Board owner;
    private final RecordEntry effect;
    
    public TimedEffectCommand(final Board owner, final RecordEntry effect) {
        this.owner = owner;
        this.effect = effect;
    }
    
    public final void run4() {
        final RecordEntry effect = this.effect;
        // Decrements the shared entry in place, so every holder of the same RecordEntry sees the
        // new count.
        --effect.count;
        // Zero or below removes the effect; an effect with count 2 stays active at 1.
        if (this.effect.count <= 0) {
            this.owner.activeEffects.removeElement(this.effect);
        }
        boolean found = false;
        // Only the first record with the same typeId is incremented; the break stops the search.
        for (int size = this.owner.effectRecords.size(), i = 0; i < size; ++i) {
            final RecordEntry element = (RecordEntry)this.owner.effectRecords.elementAt(i);
            if (element.typeId == this.effect.typeId) {
                ++element.count;
                found = true;
                break;
            }
        }
        if (!found) {
            // No matching record means a new tally is started at 1.
            final RecordEntry effect2 = new RecordEntry(this.effect.typeId);
            effect2.count = 1;
            this.owner.effectRecords.addElement(effect2);
        }
        // The -1 argument comes straight from this call.
        this.owner.markDirty(-1);
    }
    
    /**
     * Identity for 1 through 5, 0 for anything else.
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
