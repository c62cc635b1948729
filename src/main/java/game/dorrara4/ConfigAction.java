/*
 * Action that sends its stored pair of numbers through PacketSender2 when executed, then mirrors
 * the value into the current game state.
 */
package game.dorrara4;

public final class ConfigAction implements Action {

    private final int value;
    private final int applyConfig;

    public ConfigAction(GameWorld world, int applyConfig, int value) {
        this.applyConfig = applyConfig;
        this.value = value;
    }

    /**
     * Sending comes first; stateId is then set to the same value.
     */
    public final void execute() {
        PacketSender2.getInstance().sendTwoBytesFlush((short) applyConfig, value);
        GameState3.current().stateId = value;
    }
}
