/*
 * Adds the text box's current text to owner's map renderer, then reactivates Game.display. codeOf
 * maps 0 to 5 to themselves; anything else gives 291 >> 14, which is 0.
 */
package game.dorrara4;

public final class SelectAction2 implements Action {
    private GameWorld owner;
    private final TextBox entry;
    public SelectAction2(GameWorld owner, TextBox entry) {
        this.owner = owner;
        this.entry = entry;
    }
    public final void perform() {
        owner.mapRenderer.addText(entry.getText());
        Game.display.activate();
    }
    private static int codeOf(int p0) {
        switch (p0) {
            default :
                return (232 ^ 459) >> (0x35d ^ 0x2 ^ 977);
            case 0 :
                return 882 - 882;
            case 1 :
                return 0x28d ^ 0x28c;
            case 2 :
                return 0x378 ^ 0x37a;
            case 3 :
                return 502 - 291 ^ 0xd0;
            case 4 :
                return 247 - 243;
            case 5 :
                return 0x12a ^ 0x12f;
        }
    }
}
