/*
 * Runs a skill when triggered: it passes the hero's selected skill from the owning GameScreen to
 * that screen's skill handler, with byte 0 and false as the other arguments.
 */
package game.dorrara6;

public final class HealListener implements Action {

    private GameScreen owner;

    public HealListener(GameScreen screen) {
        this.owner = screen;
    }

    public final void run2() {
        this.owner.skillHandler.use(this.owner.hero.selectedSkill, (byte) 0,
                false);
    }

    private static int pickConstant(int i) {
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
            default:
                return 0;
        }
    }
}
