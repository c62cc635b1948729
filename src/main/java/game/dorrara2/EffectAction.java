/*
 * Wraps one network request as an Action: executing it sends the target sprite's objectId,
 * together with the stored index, in a single fixed-field message.
 */
package game.dorrara2;

public final class EffectAction implements Action {
    private final Sprite2 target;
    private final int index;
    
    public EffectAction(final Board board, final Sprite2 target, final int index) {
        this.target = target;
        this.index = index;
    }
    
    public final void execute() {
        // The index is cast to a byte, so only its low 8 bits go out; an index of 300 is sent as
        // 44.
        NetworkSender.getInstance().sendFixedFields(this.target.objectId, (byte)0, (byte)this.index, (short)0);
    }
    
    /**
     * Maps 1 through 5 to themselves and any other input, including negatives, to 0.
     */
    private static int constantFor(final int n) {
        switch (n ^ 0 ^ 0) {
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
