/*
 * Reads the name field, sends a non-empty text, loads it into the menu owner's scrolling text
 * screen, and restarts that scroll.
 */
package game.dorrara4;

public final class InputSubmitter implements Action {

    private MenuOpenAction2 player;

    public InputSubmitter(MenuOpenAction2 player) {
        this.player = player;
    }

    public final void execute() {
        String text = Game3.input.nameField.getText();
        // Empty input leaves everything unchanged, so nothing is sent.
        if (!text.equals("")) {
            PacketSender2.getInstance().sendStringD(text);
            ScrollHandler menu = player.menu;
            ScrollTextScreen.load(menu.owner, text);
            Game3.refresh();
            // The scroll is reset after the refresh, so the new text starts at offset zero and
            // moves in direction 1.
            player.menu.owner.scrollX = 0;
            player.menu.owner.scrollDir = 1;
        }
    }

    private static int switchConstant(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
