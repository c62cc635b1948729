/*
 * Holds one menu entry's label, size, list index and visibility flag; the constructor sets the
 * width from maxWidth and a fixed height of 2.
 */
package game.dorrara5;

public final class MenuItem5 {
    public int width;
    public int height;
    public int index;
    public boolean visible = false;
    public String label = "";

    public MenuItem5(GameWorld world, String label, int maxWidth, int borderSize) {
        this.label = label;
        this.width = maxWidth;
        this.height = 2;
    }

    /**
     * Gives back 1 through 5 unchanged and 0 for any other value, so 3 gives 3 and 9 gives 0.
     */
    private static int mapCode(int value) {
        switch (value) {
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
        return 0;
    }
}
