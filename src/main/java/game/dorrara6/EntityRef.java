/*
 * Plain holder for an id, a text and one number taken from the constructor's count argument; the
 * field defaults of -1 and an empty text are always replaced by the constructor.
 */
package game.dorrara6;

public final class EntityRef {

    public int id = -1;

    public String text = "";

    public int value;

    public EntityRef(int id, String text, int count, int extra) {
        this.id = id;
        this.text = text;
        this.value = count;
    }

    private static int mapIndex(int i) {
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
        }
        return 0;
    }
}
