/*
 * Action that sends one three-value group from a flat short array, re-enters the particle trail
 * scene, resets the resource cache and sets GameScreen2.defaultText to the label at the same
 * index.
 */
package game.dorrara8;

public final class SetTextAction implements Action {
    private final short[] values;
    private final int index;
    private final String[] texts;

    public SetTextAction(GameScreen2 screen, short[] values, int index, String[] texts) {
        this.values = values;
        this.index = index;
        this.texts = texts;
    }

    public final void run4() {
        // Group index selects entries index*3 to index*3+2: index 2 reads entries 6, 7 and 8, and
        // the label texts[2].
        short second = this.values[this.index * 3 + 1];
        short third = this.values[this.index * 3 + 2];
        PacketSender.getInstance().sendTripleClear(this.values[this.index * 3], second, third);
        ParticleTrail.getInstance().onEnter();
        Resources.resetCache();
        GameScreen2.defaultText = this.texts[this.index];
    }

    private static int pickCode(int value) {
        switch(value) {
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
