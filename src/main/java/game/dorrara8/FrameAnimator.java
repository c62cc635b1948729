/*
 * Animates one attack of a sprite, one step per resetFrame call, and releases its shots when the
 * step counter reaches 9. Tables built once at class load give, for each direction 0 to 3 and
 * frameIndex 1 to 11, the list of shot angles, plus an x and y offset for each shot slot. setFrame
 * picks the frame, and run4 copies that frame's frameTiming entry into scale. run4 must come after
 * setFrame because it reads frameTiming at frameIndex; without run4, scale stays 1. resetFrame
 * then moves sprite.elapsed up to 16, sets animState and defValue by range, and fires at 9 with
 * sprite.goldAmount divided by scale; in mode 1, scale also sets how many times that firing step
 * repeats.
 */
package game.dorrara8;

import j.Static;

/**
 * Reads the inherited static frameTiming, attackOffsetX and attackOffsetY. Each instance keeps
 * only scale, mode, frameIndex and tick, while the angle and offset tables are static and shared
 * by every instance.
 */
public final class FrameAnimator extends SpriteAnimations
{
    /**
     * Indexed as [direction][frameIndex - 1][slot]. A row's length is the number of shots that
     * frame fires: 3 for frames 1 to 3, rising to 7, and 8 for frame 9 in directions 2 and 3. A
     * slot never assigned in cinitclone keeps Java's default of 0.
     */
    private static short[][][] frameTable;
    /**
     * Looked up by a shot's slot number in its frameTable row, not by direction. Slots 1, 2 and 5
     * onward add 20 to x; slots 0, 3 and 4 add nothing.
     */
    private static byte[] frameOffsetX;
    /**
     * Also looked up by slot: slots 3 onward add 20 to y, and slots 0 to 2 add nothing. Together
     * with frameOffsetX this spreads shots over four start points; for example, slot 6 starts 20
     * past the attack point on both axes.
     */
    private static byte[] frameOffsetY;
    /**
     * Divisor for the fired amount and, in mode 1, the number of passes through the firing step.
     * It stays 1 until run4 stores a timing entry here. A 0 makes the division throw unless
     * goldAmount is 2000000, and resetFrame's catch swallows that exception.
     */
    private byte scale = 1;
    /**
     * 0 fires the angle fan from frameTable; 1 fires bolt volleys and adds a second effect on even
     * steps. The constructor sets 0.
     */
    private int mode;
    /**
     * Selects frameTable row frameIndex - 1 and the frameTiming entry that run4 reads; 0 or less
     * turns off firing at elapsed 9.
     */
    private int frameIndex;
    /**
     * Counts mode 1 passes through the firing step; it starts at 0 and is cleared only when
     * elapsed reaches 16.
     */
    private int tick = 0;
    
    /**
     * Assigns fresh arrays to all three static fields on each call, so a second call replaces the
     * tables rather than adding to them.
     */
    public static void cinitclone() {
        // Thirteen slots, all 0 by default; only the indexes set below get 20.
        FrameAnimator.frameOffsetX = new byte[13];
        FrameAnimator.frameOffsetX[1] = (byte) 20;
        FrameAnimator.frameOffsetX[2] = (byte) 20;
        FrameAnimator.frameOffsetX[5] = (byte) 20;
        FrameAnimator.frameOffsetX[6] = (byte) 20;
        FrameAnimator.frameOffsetX[7] = (byte) 20;
        FrameAnimator.frameOffsetX[8] = (byte) 20;
        FrameAnimator.frameOffsetX[9] = (byte) 20;
        FrameAnimator.frameOffsetX[10] = (byte) 20;
        FrameAnimator.frameOffsetX[11] = (byte) 20;
        FrameAnimator.frameOffsetX[12] = (byte) 20;
        FrameAnimator.frameOffsetY = new byte[13];
        FrameAnimator.frameOffsetY[3] = (byte) 20;
        FrameAnimator.frameOffsetY[4] = (byte) 20;
        FrameAnimator.frameOffsetY[5] = (byte) 20;
        FrameAnimator.frameOffsetY[6] = (byte) 20;
        FrameAnimator.frameOffsetY[7] = (byte) 20;
        FrameAnimator.frameOffsetY[8] = (byte) 20;
        FrameAnimator.frameOffsetY[9] = (byte) 20;
        FrameAnimator.frameOffsetY[10] = (byte) 20;
        FrameAnimator.frameOffsetY[11] = (byte) 20;
        FrameAnimator.frameOffsetY[12] = (byte) 20;
        // per direction, per frame: the angles of the projectiles fired
        (FrameAnimator.frameTable = new short[4][][])[0] = new short[11][];
        // In direction 0, rows 0 to 7 each begin with the previous row's angles and append new
        // ones, growing from 3 shots to 7.
        FrameAnimator.frameTable[0][0] = new short[3];
        FrameAnimator.frameTable[0][0][0] = (short) 90;
        FrameAnimator.frameTable[0][0][1] = (short) 315;
        FrameAnimator.frameTable[0][0][2] = (short) 225;
        FrameAnimator.frameTable[0][1] = new short[3];
        FrameAnimator.frameTable[0][1][0] = (short) 90;
        FrameAnimator.frameTable[0][1][1] = (short) 315;
        FrameAnimator.frameTable[0][1][2] = (short) 225;
        FrameAnimator.frameTable[0][2] = new short[3];
        FrameAnimator.frameTable[0][2][0] = (short) 90;
        FrameAnimator.frameTable[0][2][1] = (short) 315;
        FrameAnimator.frameTable[0][2][2] = (short) 225;
        FrameAnimator.frameTable[0][3] = new short[4];
        FrameAnimator.frameTable[0][3][0] = (short) 90;
        FrameAnimator.frameTable[0][3][1] = (short) 315;
        FrameAnimator.frameTable[0][3][2] = (short) 225;
        FrameAnimator.frameTable[0][3][3] = (short) 270;
        FrameAnimator.frameTable[0][4] = new short[4];
        FrameAnimator.frameTable[0][4][0] = (short) 90;
        FrameAnimator.frameTable[0][4][1] = (short) 315;
        FrameAnimator.frameTable[0][4][2] = (short) 225;
        FrameAnimator.frameTable[0][4][3] = (short) 270;
        FrameAnimator.frameTable[0][5] = new short[5];
        FrameAnimator.frameTable[0][5][0] = (short) 90;
        FrameAnimator.frameTable[0][5][1] = (short) 315;
        FrameAnimator.frameTable[0][5][2] = (short) 225;
        FrameAnimator.frameTable[0][5][3] = (short) 270;
        FrameAnimator.frameTable[0][5][4] = (short) 45;
        FrameAnimator.frameTable[0][6] = new short[6];
        FrameAnimator.frameTable[0][6][0] = (short) 90;
        FrameAnimator.frameTable[0][6][1] = (short) 315;
        FrameAnimator.frameTable[0][6][2] = (short) 225;
        FrameAnimator.frameTable[0][6][3] = (short) 270;
        FrameAnimator.frameTable[0][6][4] = (short) 45;
        FrameAnimator.frameTable[0][6][5] = (short) 135;
        FrameAnimator.frameTable[0][7] = new short[7];
        FrameAnimator.frameTable[0][7][0] = (short) 90;
        FrameAnimator.frameTable[0][7][1] = (short) 315;
        FrameAnimator.frameTable[0][7][2] = (short) 225;
        FrameAnimator.frameTable[0][7][3] = (short) 270;
        FrameAnimator.frameTable[0][7][4] = (short) 45;
        FrameAnimator.frameTable[0][7][5] = (short) 135;
        FrameAnimator.frameTable[0][7][6] = (short) 180;
        FrameAnimator.frameTable[0][8] = new short[7];
        FrameAnimator.frameTable[0][8][0] = (short) 90;
        FrameAnimator.frameTable[0][8][1] = (short) 315;
        FrameAnimator.frameTable[0][8][2] = (short) 225;
        FrameAnimator.frameTable[0][8][3] = (short) 270;
        FrameAnimator.frameTable[0][8][4] = (short) 45;
        FrameAnimator.frameTable[0][8][5] = (short) 135;
        // Rows 9 and 10 (frameIndex 10 and 11) hold the same six angles in all four directions, so
        // at those frames the fan is the same whatever the direction; their seventh slot is never
        // set and stays 0.
        FrameAnimator.frameTable[0][9] = new short[7];
        FrameAnimator.frameTable[0][9][0] = (short) 90;
        FrameAnimator.frameTable[0][9][1] = (short) 315;
        FrameAnimator.frameTable[0][9][2] = (short) 225;
        FrameAnimator.frameTable[0][9][3] = (short) 270;
        FrameAnimator.frameTable[0][9][4] = (short) 45;
        FrameAnimator.frameTable[0][9][5] = (short) 135;
        FrameAnimator.frameTable[0][10] = new short[7];
        FrameAnimator.frameTable[0][10][0] = (short) 90;
        FrameAnimator.frameTable[0][10][1] = (short) 315;
        FrameAnimator.frameTable[0][10][2] = (short) 225;
        FrameAnimator.frameTable[0][10][3] = (short) 270;
        FrameAnimator.frameTable[0][10][4] = (short) 45;
        FrameAnimator.frameTable[0][10][5] = (short) 135;
        FrameAnimator.frameTable[1] = new short[11][];
        FrameAnimator.frameTable[1][0] = new short[3];
        FrameAnimator.frameTable[1][0][0] = (short) 270;
        FrameAnimator.frameTable[1][0][1] = (short) 135;
        FrameAnimator.frameTable[1][0][2] = (short) 45;
        FrameAnimator.frameTable[1][1] = new short[3];
        FrameAnimator.frameTable[1][1][0] = (short) 270;
        FrameAnimator.frameTable[1][1][1] = (short) 135;
        FrameAnimator.frameTable[1][1][2] = (short) 45;
        FrameAnimator.frameTable[1][2] = new short[3];
        FrameAnimator.frameTable[1][2][0] = (short) 270;
        FrameAnimator.frameTable[1][2][1] = (short) 135;
        FrameAnimator.frameTable[1][2][2] = (short) 45;
        FrameAnimator.frameTable[1][3] = new short[4];
        FrameAnimator.frameTable[1][3][0] = (short) 270;
        FrameAnimator.frameTable[1][3][1] = (short) 135;
        FrameAnimator.frameTable[1][3][2] = (short) 45;
        FrameAnimator.frameTable[1][3][3] = (short) 90;
        FrameAnimator.frameTable[1][4] = new short[4];
        FrameAnimator.frameTable[1][4][0] = (short) 270;
        FrameAnimator.frameTable[1][4][1] = (short) 135;
        FrameAnimator.frameTable[1][4][2] = (short) 45;
        FrameAnimator.frameTable[1][4][3] = (short) 90;
        FrameAnimator.frameTable[1][5] = new short[5];
        FrameAnimator.frameTable[1][5][0] = (short) 270;
        FrameAnimator.frameTable[1][5][1] = (short) 135;
        FrameAnimator.frameTable[1][5][2] = (short) 45;
        FrameAnimator.frameTable[1][5][3] = (short) 90;
        FrameAnimator.frameTable[1][5][4] = (short) 315;
        FrameAnimator.frameTable[1][6] = new short[6];
        FrameAnimator.frameTable[1][6][0] = (short) 270;
        FrameAnimator.frameTable[1][6][1] = (short) 135;
        FrameAnimator.frameTable[1][6][2] = (short) 45;
        FrameAnimator.frameTable[1][6][3] = (short) 90;
        FrameAnimator.frameTable[1][6][4] = (short) 315;
        FrameAnimator.frameTable[1][6][5] = (short) 235;
        FrameAnimator.frameTable[1][7] = new short[7];
        FrameAnimator.frameTable[1][7][0] = (short) 270;
        FrameAnimator.frameTable[1][7][1] = (short) 135;
        FrameAnimator.frameTable[1][7][2] = (short) 45;
        FrameAnimator.frameTable[1][7][3] = (short) 90;
        FrameAnimator.frameTable[1][7][4] = (short) 315;
        FrameAnimator.frameTable[1][7][5] = (short) 235;
        FrameAnimator.frameTable[1][7][6] = (short) 180;
        FrameAnimator.frameTable[1][8] = new short[7];
        FrameAnimator.frameTable[1][8][0] = (short) 270;
        FrameAnimator.frameTable[1][8][1] = (short) 135;
        FrameAnimator.frameTable[1][8][2] = (short) 45;
        FrameAnimator.frameTable[1][8][3] = (short) 90;
        FrameAnimator.frameTable[1][8][4] = (short) 315;
        FrameAnimator.frameTable[1][8][5] = (short) 235;
        FrameAnimator.frameTable[1][9] = new short[7];
        FrameAnimator.frameTable[1][9][0] = (short) 90;
        FrameAnimator.frameTable[1][9][1] = (short) 315;
        FrameAnimator.frameTable[1][9][2] = (short) 225;
        FrameAnimator.frameTable[1][9][3] = (short) 270;
        FrameAnimator.frameTable[1][9][4] = (short) 45;
        FrameAnimator.frameTable[1][9][5] = (short) 135;
        FrameAnimator.frameTable[1][10] = new short[7];
        FrameAnimator.frameTable[1][10][0] = (short) 90;
        FrameAnimator.frameTable[1][10][1] = (short) 315;
        FrameAnimator.frameTable[1][10][2] = (short) 225;
        FrameAnimator.frameTable[1][10][3] = (short) 270;
        FrameAnimator.frameTable[1][10][4] = (short) 45;
        FrameAnimator.frameTable[1][10][5] = (short) 135;
        FrameAnimator.frameTable[2] = new short[11][];
        FrameAnimator.frameTable[2][0] = new short[3];
        FrameAnimator.frameTable[2][0][0] = (short) 180;
        FrameAnimator.frameTable[2][0][1] = (short) 45;
        FrameAnimator.frameTable[2][0][2] = (short) 315;
        FrameAnimator.frameTable[2][1] = new short[3];
        FrameAnimator.frameTable[2][1][0] = (short) 180;
        FrameAnimator.frameTable[2][1][1] = (short) 45;
        FrameAnimator.frameTable[2][1][2] = (short) 315;
        FrameAnimator.frameTable[2][2] = new short[3];
        FrameAnimator.frameTable[2][2][0] = (short) 180;
        FrameAnimator.frameTable[2][2][1] = (short) 45;
        FrameAnimator.frameTable[2][2][2] = (short) 315;
        FrameAnimator.frameTable[2][3] = new short[4];
        FrameAnimator.frameTable[2][3][0] = (short) 180;
        FrameAnimator.frameTable[2][3][1] = (short) 45;
        FrameAnimator.frameTable[2][3][2] = (short) 315;
        FrameAnimator.frameTable[2][4] = new short[4];
        FrameAnimator.frameTable[2][4][0] = (short) 180;
        FrameAnimator.frameTable[2][4][1] = (short) 45;
        FrameAnimator.frameTable[2][4][2] = (short) 315;
        FrameAnimator.frameTable[2][5] = new short[5];
        FrameAnimator.frameTable[2][5][0] = (short) 180;
        FrameAnimator.frameTable[2][5][1] = (short) 45;
        FrameAnimator.frameTable[2][5][2] = (short) 315;
        FrameAnimator.frameTable[2][5][4] = (short) 135;
        FrameAnimator.frameTable[2][6] = new short[6];
        FrameAnimator.frameTable[2][6][0] = (short) 180;
        FrameAnimator.frameTable[2][6][1] = (short) 45;
        FrameAnimator.frameTable[2][6][2] = (short) 315;
        FrameAnimator.frameTable[2][6][4] = (short) 135;
        FrameAnimator.frameTable[2][6][5] = (short) 225;
        FrameAnimator.frameTable[2][7] = new short[7];
        FrameAnimator.frameTable[2][7][0] = (short) 180;
        FrameAnimator.frameTable[2][7][1] = (short) 45;
        FrameAnimator.frameTable[2][7][2] = (short) 315;
        FrameAnimator.frameTable[2][7][4] = (short) 135;
        FrameAnimator.frameTable[2][7][5] = (short) 225;
        FrameAnimator.frameTable[2][7][6] = (short) 270;
        // Only directions 2 and 3 have an eight-slot row, so frame 9 fires one more shot there and
        // uses offset slot 7.
        FrameAnimator.frameTable[2][8] = new short[8];
        FrameAnimator.frameTable[2][8][0] = (short) 180;
        FrameAnimator.frameTable[2][8][1] = (short) 45;
        FrameAnimator.frameTable[2][8][2] = (short) 315;
        FrameAnimator.frameTable[2][8][4] = (short) 135;
        FrameAnimator.frameTable[2][8][5] = (short) 225;
        FrameAnimator.frameTable[2][8][6] = (short) 270;
        FrameAnimator.frameTable[2][8][7] = (short) 90;
        FrameAnimator.frameTable[2][9] = new short[7];
        FrameAnimator.frameTable[2][9][0] = (short) 90;
        FrameAnimator.frameTable[2][9][1] = (short) 315;
        FrameAnimator.frameTable[2][9][2] = (short) 225;
        FrameAnimator.frameTable[2][9][3] = (short) 270;
        FrameAnimator.frameTable[2][9][4] = (short) 45;
        FrameAnimator.frameTable[2][9][5] = (short) 135;
        FrameAnimator.frameTable[2][10] = new short[7];
        FrameAnimator.frameTable[2][10][0] = (short) 90;
        FrameAnimator.frameTable[2][10][1] = (short) 315;
        FrameAnimator.frameTable[2][10][2] = (short) 225;
        FrameAnimator.frameTable[2][10][3] = (short) 270;
        FrameAnimator.frameTable[2][10][4] = (short) 45;
        FrameAnimator.frameTable[2][10][5] = (short) 135;
        FrameAnimator.frameTable[3] = new short[11][];
        FrameAnimator.frameTable[3][0] = new short[3];
        FrameAnimator.frameTable[3][0][1] = (short) 135;
        FrameAnimator.frameTable[3][0][0] = (short) 225;
        FrameAnimator.frameTable[3][1] = new short[3];
        FrameAnimator.frameTable[3][1][1] = (short) 135;
        FrameAnimator.frameTable[3][1][2] = (short) 225;
        FrameAnimator.frameTable[3][2] = new short[3];
        FrameAnimator.frameTable[3][2][1] = (short) 135;
        FrameAnimator.frameTable[3][2][2] = (short) 225;
        FrameAnimator.frameTable[3][3] = new short[4];
        FrameAnimator.frameTable[3][3][1] = (short) 135;
        FrameAnimator.frameTable[3][3][2] = (short) 225;
        FrameAnimator.frameTable[3][3][3] = (short) 180;
        FrameAnimator.frameTable[3][4] = new short[4];
        FrameAnimator.frameTable[3][4][1] = (short) 135;
        FrameAnimator.frameTable[3][4][2] = (short) 225;
        FrameAnimator.frameTable[3][4][3] = (short) 180;
        FrameAnimator.frameTable[3][5] = new short[5];
        FrameAnimator.frameTable[3][5][1] = (short) 135;
        FrameAnimator.frameTable[3][5][2] = (short) 225;
        FrameAnimator.frameTable[3][5][3] = (short) 180;
        FrameAnimator.frameTable[3][5][4] = (short) 45;
        FrameAnimator.frameTable[3][6] = new short[6];
        FrameAnimator.frameTable[3][6][1] = (short) 135;
        FrameAnimator.frameTable[3][6][2] = (short) 225;
        FrameAnimator.frameTable[3][6][3] = (short) 180;
        FrameAnimator.frameTable[3][6][4] = (short) 45;
        FrameAnimator.frameTable[3][6][5] = (short) 90;
        FrameAnimator.frameTable[3][7] = new short[7];
        FrameAnimator.frameTable[3][7][1] = (short) 135;
        FrameAnimator.frameTable[3][7][2] = (short) 225;
        FrameAnimator.frameTable[3][7][3] = (short) 180;
        FrameAnimator.frameTable[3][7][4] = (short) 45;
        FrameAnimator.frameTable[3][7][5] = (short) 90;
        FrameAnimator.frameTable[3][7][6] = (short) 270;
        FrameAnimator.frameTable[3][8] = new short[8];
        FrameAnimator.frameTable[3][8][1] = (short) 135;
        FrameAnimator.frameTable[3][8][2] = (short) 225;
        FrameAnimator.frameTable[3][8][3] = (short) 180;
        FrameAnimator.frameTable[3][8][4] = (short) 45;
        FrameAnimator.frameTable[3][8][5] = (short) 90;
        FrameAnimator.frameTable[3][8][6] = (short) 270;
        FrameAnimator.frameTable[3][8][7] = (short) 315;
        FrameAnimator.frameTable[3][9] = new short[7];
        FrameAnimator.frameTable[3][9][0] = (short) 90;
        FrameAnimator.frameTable[3][9][1] = (short) 315;
        FrameAnimator.frameTable[3][9][2] = (short) 225;
        FrameAnimator.frameTable[3][9][3] = (short) 270;
        FrameAnimator.frameTable[3][9][4] = (short) 45;
        FrameAnimator.frameTable[3][9][5] = (short) 135;
        FrameAnimator.frameTable[3][10] = new short[7];
        FrameAnimator.frameTable[3][10][0] = (short) 90;
        FrameAnimator.frameTable[3][10][1] = (short) 315;
        FrameAnimator.frameTable[3][10][2] = (short) 225;
        FrameAnimator.frameTable[3][10][3] = (short) 270;
        FrameAnimator.frameTable[3][10][4] = (short) 45;
        FrameAnimator.frameTable[3][10][5] = (short) 135;
    }
    
    /**
     * trapType is not read. A new instance has mode 0 and frameIndex 0, so it fires nothing until
     * setFrame gives a positive index.
     */
    public FrameAnimator(final int trapType) {
        this.mode = 0;
    }
    
    /**
     * No range check here. In mode 0, resetFrame reads frameTable row frame - 1, so 1 to 11 fire,
     * 0 or less fires nothing, and above 11 throws inside resetFrame's try at elapsed 9. run4
     * indexes frameTiming with this value outside any try.
     */
    public final void setFrame(final int frame) {
        this.frameIndex = frame;
    }
    
    /**
     * Returns the current frame's timing entry and keeps it in scale as a byte, so an entry
     * outside -128 to 127 is truncated in scale but returned whole.
     */
    public final int run4() {
        this.scale = (byte) SpriteAnimations.frameTiming[this.frameIndex];
        return SpriteAnimations.frameTiming[this.frameIndex];
    }
    
    /**
     * Advances one step of the attack for sprite. The superclass step runs first, then nothing
     * more happens while sprite.state is 0. Otherwise animState and defValue are set from
     * sprite.elapsed: 10 and 11 give 4 and 5, 12 and 13 give 5 and 6, 14 and 15 give 5 and 7, 16
     * ends the attack, and any other value, normally 0 to 9, gives 4 and 4. Any exception in the
     * body is swallowed and skips that call's increment.
     */
    public final void resetFrame(final SpriteActor sprite) {
        super.resetFrame(sprite);
        try {
            // An idle sprite is left untouched here, with elapsed not advanced, though
            // super.resetFrame has already run for it.
            if (sprite.state == 0) {
                return;
            }
            // Clearing tick at the last step lets the next mode 1 attack count its passes from 0.
            if (sprite.elapsed == 16) {
                this.tick = 0;
            }
            if (sprite.elapsed == 16) {
                // Ends the attack. Because the increment at the bottom still runs, elapsed leaves
                // this call at 1, not 0, and the state check returns early from then on.
                sprite.state = (byte) 0;
                sprite.elapsed = (short) 0;
                sprite.defValue = (short) 0;
            }
            else if (sprite.elapsed >= 14 && sprite.elapsed < 16) {
                sprite.animState = (byte) 5;
                sprite.defValue = (short) 7;
            }
            else if (sprite.elapsed == 13 || sprite.elapsed == 12) {
                sprite.animState = (byte) 5;
                sprite.defValue = (short) 6;
            }
            else if (sprite.elapsed == 11 || sprite.elapsed == 10) {
                sprite.animState = (byte) 4;
                sprite.defValue = (short) 5;
            }
            else {
                // Even steps (0, 2, 4, 6 and 8) place an effect of kind 3 at the attack point for
                // the direction. In mode 1 they also place one of kind 24 at idY - 15. The mode 1
                // rewind brings step 8 back, so these effects repeat on every pass.
                if (sprite.elapsed % 2 == 0) {
                    EffectList.addBack(sprite.idX + FrameAnimator.attackOffsetX[sprite.direction], sprite.idY + FrameAnimator.attackOffsetY[sprite.direction], 3);
                    if (this.mode == 1) {
                        EffectList.addBack(sprite.idX, sprite.idY - 15, 24);
                    }
                }
                sprite.animState = (byte) 4;
                sprite.defValue = (short) 4;
            }
            // Firing happens only on the step where elapsed is 9, after that step's animState and
            // defValue are set. Amounts use integer division: goldAmount 300 with scale 3 gives
            // 100 per shot, and 100 with scale 3 gives 33.
            if (sprite.elapsed == 9 && this.frameIndex > 0) {
                // an amount of 2000000 is passed on undivided
                if (this.mode == 0) {
                    // One kind-1 projectile per angle in the row, starting at the attack point
                    // plus the slot's frameOffsetX and frameOffsetY; the last argument is the
                    // slot's angle. Example: direction 0 and frameIndex 4 give angles 90, 315, 225
                    // and 270, the first from the attack point, the next two shifted 20 on x and
                    // the last 20 on y. If an exception stops the loop partway, the shots already
                    // added remain.
                    for (int i = 0; i < FrameAnimator.frameTable[sprite.direction][this.frameIndex - 1].length; ++i) {
                        GameScreen2.addProjectileSpeed(1, sprite, sprite.owner, sprite.idX + FrameAnimator.attackOffsetX[sprite.direction] + FrameAnimator.frameOffsetX[i], sprite.idY + FrameAnimator.attackOffsetY[sprite.direction] + FrameAnimator.frameOffsetY[i], (sprite.goldAmount != 2000000) ? (sprite.goldAmount / this.scale) : sprite.goldAmount, sprite.category, FrameAnimator.frameTable[sprite.direction][this.frameIndex - 1][i]);
                    }
                }
                else if (this.mode == 1) {
                    // A pass adds five bolts of kinds 7, 7, 8, 1 and 1. Their x offsets from the
                    // attack point are 0, +10, -10, +20 and -20, and their y values are idY - 25,
                    // - 15, - 55, - 35 and - 45, not taken from attackOffsetY. They are added only
                    // while tick is at most (frameIndex - 1) / 2.
                    if (this.tick <= (this.frameIndex - 1) / 2) {
                        GameScreen2.addBolt(7, sprite, sprite.owner, sprite.idX + FrameAnimator.attackOffsetX[sprite.direction], sprite.idY - 25, (sprite.goldAmount != 2000000) ? (sprite.goldAmount / this.scale) : sprite.goldAmount, sprite.category, 7);
                        GameScreen2.addBolt(7, sprite, sprite.owner, sprite.idX + FrameAnimator.attackOffsetX[sprite.direction] + 10, sprite.idY - 15, (sprite.goldAmount != 2000000) ? (sprite.goldAmount / this.scale) : sprite.goldAmount, sprite.category, 7);
                        GameScreen2.addBolt(8, sprite, sprite.owner, sprite.idX + FrameAnimator.attackOffsetX[sprite.direction] - 10, sprite.idY - 55, (sprite.goldAmount != 2000000) ? (sprite.goldAmount / this.scale) : sprite.goldAmount, sprite.category, 7);
                        GameScreen2.addBolt(1, sprite, sprite.owner, sprite.idX + FrameAnimator.attackOffsetX[sprite.direction] + 20, sprite.idY - 35, (sprite.goldAmount != 2000000) ? (sprite.goldAmount / this.scale) : sprite.goldAmount, sprite.category, 7);
                        GameScreen2.addBolt(1, sprite, sprite.owner, sprite.idX + FrameAnimator.attackOffsetX[sprite.direction] - 20, sprite.idY - 45, (sprite.goldAmount != 2000000) ? (sprite.goldAmount / this.scale) : sprite.goldAmount, sprite.category, 7);
                    }
                    ++this.tick;
                    // Rewinding elapsed to 7 makes the bottom increment leave it at 8, so the next
                    // call repeats the even-step effects and the call after that fires again.
                    // Passes stop once tick reaches scale, so a scale of 1 or less gives one pass.
                    // Example: frameIndex 5 and scale 4 give four passes, bolts on the first three
                    // (tick 0, 1 and 2, each at most 2), and after the fourth pass elapsed moves
                    // on to 10.
                    if (this.tick < this.scale) {
                        sprite.elapsed = (short) 7;
                    }
                }
            }
            // Reached only if nothing above threw. If the elapsed-9 step throws, as with
            // frameIndex above 11 in mode 0 or a zero scale, elapsed stays 9 and each later call
            // tries the same step again.
            ++sprite.elapsed;
        }
        catch (Exception ex) {}
    }
    
    /**
     * Has no body; the enemy passed in is not read.
     */
    public final void attachAnimated(final Enemy e) {
    }
    
    /**
     * Returns type unchanged for 1 to 5 and 0 for any other value, negatives and values above 5
     * included.
     */
    private static int mapIndex(final int type) {
        switch (type) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Has no body, so the static tables stay as cinitclone left them.
     */
    public static void clears() {
    }
    
    static {
        // Runs once when the class is initialised: the regClass call comes first, then the tables
        // are built, so they are in place before any instance or static method uses them.
        Static.regClass(309);
        cinitclone();
    }
}
