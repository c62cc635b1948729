/*
 * Holds a notice string with a horizontal origin and a fixed style value, plus a lookup that
 * clamps codes outside 0 to 5 to zero.
 */
package h.dorrara;

public final class AiController {

    public int originX;
    public int style;
    public int index;
    public boolean visible = false;
    public String text = "";

    /**
     * Stores only the notice text and the x origin, and always sets style to 2.
     */
    public AiController(GameWorld var_d, String var_notice, int var_x, int var_y) {
        this.text = var_notice;
        this.originX = var_x;
        this.style = 2;
    }

    /**
     * Returns codes 0 to 5 unchanged; any other value, such as 9 or -1, falls to the default
     * label, which shares case 0's return of 0.
     */
    private static int mapCode(int var_code) {
        switch (var_code) {
            default:
            case 0:
                return 0;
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
        }
    }

}
