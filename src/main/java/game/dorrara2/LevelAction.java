/*
 * Sends the stored level, cast to short, through PacketSender when executed; the screen argument
 * is not kept.
 */
package game.dorrara2;

public final class LevelAction
        implements Command2 {
    private final int level;


    public LevelAction(GameScreen2 screen, int type) {
        this.level = type;
    }


    public final void execute() {
        PacketSender.getInstance().sendLevel((short) level);
    }
}
