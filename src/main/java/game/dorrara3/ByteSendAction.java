/*
 * Action that passes its stored code and the last two payload bytes, last byte first, to the
 * screen's sendTargetAction; the payload must hold at least two bytes.
 */
package game.dorrara3;

public final class ByteSendAction implements Action
{
    public ByteSendAction(GameScreen gameScreen, int targetUnit, byte[] packetData)
    {
        this.screen = gameScreen;
        this.code = targetUnit;
        this.payload = packetData;
    }

    public final void run()
    {
        this.screen.sendTargetAction(this.code, this.payload[this.payload.length - 1], this.payload[this.payload.length - 2]);
    }

    private GameScreen screen;
    private final int code;
    private final byte[] payload;
}
