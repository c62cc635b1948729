/*
 * Plain holder for a notice's position, flag, slot, title and text. The title and text start
 * empty, and the constructor ignores its Screen argument.
 */
package game.dorrara5;

public final class NoticeInfo {
    public int posX;
    
    public byte flag = 0;

    public int slot;

    public int posY;

    public String title = "";

    public String text = "";

	public NoticeInfo(Screen network) { }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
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
