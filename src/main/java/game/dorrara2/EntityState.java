/*
 * Mutable record of an entity's position, animation frame, state and mode bytes, size and damage,
 * built empty, from a position, or from a position and frame.
 */
package game.dorrara2;

public final class EntityState {
    public int x;
    public int y;
    public byte frame;
    public byte state;
    public byte mode;
    public short width;
    public short height;
    public int damage;

    {
        // The instance initializer runs before every constructor body, so each object starts with
        // state 0, mode 1, width -1 and damage -1000; height and frame stay 0 unless set.
        state = 0;
        mode = 1;
        width = -1;
        damage = -1000;
    }

    public EntityState(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public EntityState(int x, int y, int frame) {
        this.x = x;
        this.y = y;
        // The frame is narrowed to a byte, so 300 is stored as 44 and values from 128 to 255
        // become negative.
        this.frame = (byte) frame;
    }

    public EntityState() {
    }

    private static int stateCode(int idx) {
        switch (idx) {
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
