/*
 * Holds a labelled controller's settings: the constructor stores the given string and priority,
 * keeps enabled false and puts every instance in slot 2.
 */
package game.dorrara6;

public final class AiController {
    public boolean enabled;
    public int priority;
    public int kind;
    public int slot;
    public String label;

    public AiController(MapScreen mapScreen, String str, int i, int i2) {
        this.enabled = false;
        this.label = "";
        this.label = str;
        this.priority = i;
        this.slot = 2;
    }

    /**
     * Returns 1 to 5 unchanged and maps any other value, including negatives, to 0.
     */
    private static int mapKind(int i) {
        switch (i) {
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
