/*
 * Sends a camera request whose first byte is 35 ^ 34, which is 1, and whose second is the selected
 * index of the hero's run menu, then closes the menu.
 */
package dorrara.game;

public final class RefreshHeroCommand implements GameCommand
{
    private LoginAction hero;

    public RefreshHeroCommand(final LoginAction hero) {
        this.hero = hero;
    }

    @Override
    public final void execute() {
        Game.display.camera.request((byte)(35 ^ 34), (byte)SelectMenu.getSelectedIndex(this.hero.run));
        Game.closeMenu();
    }
}
