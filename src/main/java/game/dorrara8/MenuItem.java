/*
 * Menu entry holding an id, display text and an integer value, all set from the constructor.
 */
package game.dorrara8;

public final class MenuItem
{
    public int id;
    public String text;
    public int value;
    
    public MenuItem(final int id, final String text, final int value, final int n) {
        // These -1 and empty defaults are overwritten at once by the arguments; the last int
        // argument is not kept.
        this.id = -1;
        this.text = "";
        this.id = id;
        this.text = text;
        this.value = value;
    }
    
    /**
     * Passes 1 through 5 back unchanged and maps anything else to 0.
     */
    private static int valueFor(final int n) {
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
