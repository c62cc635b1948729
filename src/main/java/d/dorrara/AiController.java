/*
 * Holds a text string, a visibility flag and index, layer and slot numbers for one entry; the
 * constructor stores the given text and index and always sets layer to 2, while visible and slot
 * keep their defaults.
 */
package d.dorrara;

public final class AiController {
    public String text = "";
    public boolean visible = false;
    public int index;
    public int layer;
    public int slot;

    public AiController(GameScreen screen, String text, int index, int extra) {
        this.text = text;
        this.index = index;
        this.layer = 2;
    }

    private static int mapCode(int code) {
        switch (code) {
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
