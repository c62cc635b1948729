/*
 * Looks up the entity whose id equals display.direction. If one is found, it opens that entity's
 * inventory by charId with the byte 1; otherwise it resets the owner's panel list. The dialog is
 * closed in both cases.
 */
package game.dorrara7;

public final class ShowInventoryAction implements Command2 {
    private GameContext owner;

    public ShowInventoryAction(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final void run3() {
        CharacterSprite sprite;
        // The cast assumes any entity found is a CharacterSprite.
        if ((sprite = (CharacterSprite) GameState.display.findEntityById(GameState.display.direction)) != null) {
            GameState.display.renderer.openInventory(sprite.charId, (byte)(32 - 31));
        } else {
            this.owner.panel.list.reset();
        }
        GameState.closeDialog();
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 635 - 634;
            case 2:
                return 382 - 380;
            case 3:
                return 0x92 ^ 0x91;
            case 4:
                return 0x315 ^ 0x311;
            case 5:
                return 661 - 656;
            default:
                return 346 - 260 ^ 0x56;
        }
    }
}
