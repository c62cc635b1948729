package game.dorrara6;

public final class ReturnToMainAction implements Action {
    private ItemListCommand owner;

    public ReturnToMainAction(ItemListCommand in) {
        owner = in;
    }

    public final void run2() {
        ItemListCommand x = owner;
        owner.session.panel.dispatcher.run2();
        Game.nextScreen();
    }
}
