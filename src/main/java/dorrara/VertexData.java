/*
 * Four public int arrays with no logic of their own; callers allocate and fill them.
 */
package dorrara;

public final class VertexData {
    public int[] xs;
    public int[] ys;
    public int[] us;
    public int[] vs;

    /**
     * Returns 1 through 5 unchanged and 0 for any other index.
     */
    private static int lookupVertexValue(int index) {
        switch(index) {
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
