/*
 * Command that writes volume into one cell of GameCanvas.cells and then saves every record through
 * RecordStoreUtil.saveAll. The row comes from GameScreen2.count and the column is offset by play.
 */
package game.dorrara2;

public final class PlaySoundTask implements Command2 {
    private final int play;
    private final int volume;

    public PlaySoundTask(PageMenu pageMenu, int play, int volume) {
        this.play = play;
        this.volume = volume;
    }

    public final void execute() {
        // 622 - 453 = 169, and 169 ^ 0xaa = 3, so play 0 writes column 3 and play 2 writes column
        // 5.
        GameCanvas.cells[GameScreen2.count][(622 - 453 ^ 0xaa) + this.play]
            .setValue(this.volume);
        RecordStoreUtil.saveAll();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 3 is 480 - 413 = 67, and 67 ^ 0x40 = 3.
     */
    private static int soundVolumeOf(int n) {
        switch (n) {
            case 1: return 46 - 45;
            case 2: return 0x237 ^ 0x235;
            case 3: return 480 - 413 ^ 0x40;
            case 4: return 0x93 ^ 0x97;
            case 5: return 700 - 695;
            default: return 101 - 101;
        }
    }
}
