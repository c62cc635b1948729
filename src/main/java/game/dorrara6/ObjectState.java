/*
 * Mutable record of an object's position, size, kind, speed, state and count; both constructors
 * set state to 0, only the second sets a position, and every other field starts at zero.
 */
package game.dorrara6;

public final class ObjectState {
    
    public int x;
    
    public int y;
    
    public byte kind;
    
    public int width;
    
    public int height;
    
    public int speed;
     
    public int state;
    
    public int count;
    
    public ObjectState() {
        state = 0;
    }
    
    public ObjectState(int x, int y) {
        state = 0;
        this.x = x;
        this.y = y;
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
