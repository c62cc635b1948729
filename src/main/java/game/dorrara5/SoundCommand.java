/*
 * An action that, on execute, sets a frame on one tile and then saves through RecordIO.saveGame.
 * The tile is GameCanvas.tiles[GameWorld.attackMode][group], and its frame index comes from sound
 * with the stored loop flag. attackMode is read at execution time, not at construction.
 */
package game.dorrara5;

public final class SoundCommand implements Action {
    private final int group;
    private final int sound;
    private final boolean loop;

    /**
     * The Board argument is not stored; only group, sound and loop are kept.
     */
    public SoundCommand(final Board context, final int group, final int sound,
                        final boolean loop) {
        this.group = group;
        this.sound = sound;
        this.loop = loop;
    }

    public final void execute() {
        GameCanvas.tiles[GameWorld.attackMode][group].setFrame(sound, this.loop);
        RecordIO.saveGame();
    }

    /**
     * Returns 1 to 5 unchanged; any other value leaves p at 0.
     */
    private static int mapIndex(int n) {
        int p = 0;
        switch (n) {
            case 1:
                p = 1;
                break;
            case 2:
                p = 2;
                break;
            case 3:
                p = 3;
                break;
            case 4:
                p = 4;
                break;
            case 5:
                p = 5;
                break;
        }
        return p;
    }
}
