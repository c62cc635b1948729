/*
 * Menu action that adds a template entry's code to a sprite at a fixed point chosen at
 * construction.
 */
package dorrara.game;

public final class PointAction implements MenuAction {

    private ActorSprite2 target;
    private final TemplateEntry source;
    private final int x;
    private final int y;

    public PointAction(ActorSprite2 target, TemplateEntry source, int x, int y) {
        this.target = target;
        this.source = source;
        this.x = x;
        this.y = y;
    }

    public final void perform() {
        // source.code is read here rather than in the constructor, so the value current at perform
        // time is passed along with the stored x and y.
        this.target.addShortEntry(this.source.code, this.x, this.y);
    }

    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 0x3c3 ^ 0x3c2;
        case 2:
            return 704 - 302 ^ 0x190;
        case 3:
            return 0x39d ^ 0x39e;
        case 4:
            return 392 - 240 ^ 0x9c;
        case 5:
            return 228 - 107 ^ 0x7c;
        default:
            return 256 - 154 ^ 0x66;
        }
    }
}
