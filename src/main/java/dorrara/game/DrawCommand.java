/*
 * Menu action that keeps a code and an x, y position and, on perform, passes them to one of the
 * screen's two drawing methods, picked by the shared static GameScreen3.drawMode.
 */
package dorrara.game;

public final class DrawCommand implements MenuAction {
    private GameScreen3 canvas;
    private final short code;
    private final int x;
    private final int y;

    public DrawCommand(GameScreen3 canvas, short code, int x, int y) {
        this.canvas = canvas;
        this.code = code;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void perform() {
        // Modes 0 and 2 take the default path; any other value, such as 1, takes the alternate
        // one.
        if (GameScreen3.drawMode == 0 || GameScreen3.drawMode == 2) {
            canvas.drawDefault(this.code, this.x, this.y);
        }
        else {
            canvas.drawAlternate(this.code, this.x, this.y);
        }
    }

    private static int codeOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
