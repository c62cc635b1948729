/*
 * Holds a label, index and state for one controller. The constructor stores the label and index
 * and sets state to 2 (0xac ^ 0xae), and visible starts false because 325 ^ 0x145 is 0.
 */
package i.dorrara;

public final class AiController {
    public AiController(GameScreen2 screen, String label, int index, int flag) {
        this.label = label;
        this.index = index;
        this.state = 0xac ^ 0xae;
    }
    
    public String label = "";
    public int index;
    public int state;
    public int kind;
    public boolean visible = (698 - 373 ^ 0x145) != 0;
    
    private static int mapCodeB(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 728 - 728;
        }
    }
}
