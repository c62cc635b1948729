/*
 * An Action bound to a GameScene, an index and a byte array. On perform it passes the index and
 * the array's final two bytes to the scene's handleCursorAction.
 */
package game.dorrara;

public final class ByteArgAction implements Action {

    private GameScene owner;
    private final byte[] data;
    private final int index;

    public ByteArgAction(GameScene owner, int index, byte[] data) {
        this.owner = owner;
        this.index = index;
        this.data = data;
    }

    @Override
    public void perform() {
        // The subtractions evaluate to 1 and 2, so the second argument is the last byte and the
        // third is the byte before it. The array must hold at least two bytes or the access
        // throws.
        owner
            .handleCursorAction(
                this.index,
                this.data[this.data.length - (266 - 2 ^ 0x109)], 
                this.data[this.data.length - (0x1d ^ 0x1f)]);
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 0x1bd ^ 0x1bc;
            case 2: return 952 - 950;
            case 3: return 458 - 455;
            case 4: return 559 - 79 ^ 0x1e4;
            case 5: return 543 - 438 ^ 0x6c;
            default: return 0x356 ^ 0x356;
        }
    }

}
