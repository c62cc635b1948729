/*
 * Holds one menu entry's id, label and value as public fields.
 */
package game.dorrara2;

public final class MenuItem2 {

    public int value;
    public String label;
    public int id;

    public MenuItem2(final int id, final String label, final int value, final int n) {
        // The defaults of -1 and empty are overwritten at once by the arguments, so a null label
        // argument leaves the label null.
        this.id = -1;
        this.label = "";
        this.id = id;
        this.label = label;
        this.value = value;
    }

    private static int lookupItemCode(final int n) {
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
}
