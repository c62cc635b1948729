/*
 * Drives one enemy sprite that waits beside a target unit, chases it when it gets too far away,
 * and fades out when its lifetime runs out. update() handles states 0, 1 and 3 in state9. State 0
 * animates from frameTable13 and switches to 1 when updateItems() reports the target out of range.
 * State 1 picks a spot beside the target from its heading, steps toward it and animates from
 * frameData3. State 3 counts timer down, spawns effects and removes the enemy from
 * Game.display.enemies. buildFrames() reads stage and stride, so both must be set before it runs;
 * render() draws the currentFrame that update() last chose.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public class Enemy extends BattleUnit{
    public short frame45;//luu gia tri frame chinh
    public short currentFrame;//chi so frame trong anh
    public short imageId;
    public short stride;//so frame trong anh
    public short direction;//chi so muc trong img (=>chon xem dang di chuyen chieu nao)
    public short speedScale;
    public short yOffset;//do lech y khi ve
    public short state9;
    /**
     * Compared with System.currentTimeMillis() in update() to measure elapsed whole minutes
     * against lifetimeMinutes.
     */
    public long startTime5;//dung de ghi lai thoi gian bat dau chay
    public int lifetimeMinutes;
    public String label12;
    public int timer;//dung de dem thoi gian phuc vu xoa doi tuong ra khoi list
    /**
     * update() reads this unit's idX, idY, heading, bodyWidth, bodyHeight, actionState, mapId and
     * removed to place and steer the enemy.
     */
    public BattleUnit target=null;

    public short targetX14;
    /**
     * setPosition() writes these, but state 1 overwrites both from the target on every tick.
     */
    public short targetY14;//vi tri doi tuong se di toi
    /**
     * Indexes the first level of both frame tables, which hold stages 0 to 6.
     */
    public short stage;//level
    /**
     * Evaluates to 5 pixels per step before moveCooldown is added.
     */
    public short speed=0x0185^0x0180;//toc do di chuyen
    /**
     * Extra step added to speed: set to speed/2 (2 when speed is 5) while the target is far, and
     * reset to 0 in state 0 and when a downward move is clamped.
     */
    private short moveCooldown;
    /**
     * Starts at 0; indexes bobOffsets.
     */
    private byte bobIndex=(byte)(668-423 ^ 0x00f5);
    /**
     * Transform passed to drawRegion: 2, which is Sprite.TRANS_MIRROR, when direction is 2,
     * otherwise 0.
     */
    private byte flip;
    /**
     * Starts at 1, which render() treats as "not measured yet" and replaces with image height /
     * stride.
     */
    public short frameHeight3=(short)(0x00ff^0x00fe);
    public short frameWidth =(short)(0x038a ^ 0x038b);
    /**
     * Evaluates to {-1, 0, 1, 0}, so the sprite bobs up one pixel, back, down one pixel and back.
     */
    private byte[] bobOffsets={(byte)(6-492^0x1e5), 0, (byte)(869-868), 0};
    private byte[][][] frameData3;
    private byte[][][] frameTable13;
    /**
     * The two tables start as separate arrays with equal rows, except for stage 1, where
     * frameTable13 holds 12-entry rows that hold each frame for six ticks, used while standing
     * still.
     */
    public Enemy(){
        frameData3 =new byte[][][]{
                // ===== stage 0 =====
                {
                        {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1},
                        {3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4},
                        {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7},
                        {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7}
                },
                // ===== stage 1 =====
                {
                        {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                        {5, 5, 6, 6, 5, 5, 7, 7},
                        {9, 9, 10, 10, 9, 9, 11, 11},
                        {9, 9, 10, 10, 9, 9, 11, 11}
                },
                // ===== stage 2 =====
                {
                        {0, 0, 0, 0, 1, 1, 1, 1},
                        {0, 0, 0, 0, 1, 1, 1, 1},
                        {0, 0, 0, 0, 1, 1, 1, 1},
                        {0, 0, 0, 0, 1, 1, 1, 1}
                },
                // ===== stage 3 =====
                {
                        {0, 0, 1, 1},
                        {2, 2, 3, 3},
                        {4, 4, 5, 5},
                        {4, 4, 5, 5}
                },
                // ===== stage 4 =====
                {
                        {0, 0, 1, 1},
                        {2, 2, 3, 3},
                        {4, 4, 5, 5},
                        {4, 4, 5, 5}
                },
                // ===== stage 5 =====
                {
                        {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                        {5, 5, 6, 6, 5, 5, 7, 7},
                        {9, 9, 10, 10, 9, 9, 11, 11},
                        {9, 9, 10, 10, 9, 9, 11, 11}
                },
                // ===== stage 6 =====
                {
                        {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                        {5, 5, 6, 6, 5, 5, 7, 7},
                        {9, 9, 10, 10, 9, 9, 11, 11},
                        {9, 9, 10, 10, 9, 9, 11, 11}
                }
        };
        frameTable13 =new byte[][][]{
                // ===== stage 0 =====
                {
                        {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1},
                        {3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4},
                        {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7},
                        {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7}
                },
                // ===== stage 1 =====
                {
                        {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1},
                        {4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5},
                        {8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9},
                        {8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9}
                },
                // ===== stage 2 =====
                {
                        {0, 0, 0, 0, 1, 1, 1, 1},
                        {0, 0, 0, 0, 1, 1, 1, 1},
                        {0, 0, 0, 0, 1, 1, 1, 1},
                        {0, 0, 0, 0, 1, 1, 1, 1}
                },
                // ===== stage 3 =====
                {
                        {0, 0, 1, 1},
                        {2, 2, 3, 3},
                        {4, 4, 5, 5},
                        {4, 4, 5, 5}
                },
                // ===== stage 4 =====
                {
                        {0, 0, 1, 1},
                        {2, 2, 3, 3},
                        {4, 4, 5, 5},
                        {4, 4, 5, 5}
                },
                // ===== stage 5 =====
                {
                        {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                        {5, 5, 6, 6, 5, 5, 7, 7},
                        {9, 9, 10, 10, 9, 9, 11, 11},
                        {9, 9, 10, 10, 9, 9, 11, 11}
                },
                // ===== stage 6 =====
                {
                        {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                        {5, 5, 6, 6, 5, 5, 7, 7},
                        {9, 9, 10, 10, 9, 9, 11, 11},
                        {9, 9, 10, 10, 9, 9, 11, 11}
                }
        };

    }
    // stage 4: tao lai bang frame theo so frame trong anh
    public final void buildFrames(){
        // Only stage 4 is rebuilt; each of its four direction rows becomes stride*3 entries.
        if(  stage==(0x32^0x36) ) {
            for (int i = (290-56^0xea); i < frameTable13[stage].length; i++) {
                for (int j=(498-434^0x40);j<frameTable13[stage][i].length;j++){
                    // The row is replaced on the first j pass, so the loop bound then becomes
                    // stride*3 and later passes write the same content again.
                    frameTable13[stage][i] = new byte[stride * (280-102^0xb1)];
                    frameTable13[stage][i][0x2bb^0x2bb]=(byte)(0xb8 ^ 0xb8);
                    int value = 0;
                    // The value rises after k is a multiple of 3, so frame 0 fills entries 0 to 3
                    // and later frames get three entries each; with stride 2 the row is
                    // {0,0,0,0,1,1}.
                    for (int k = (0x26c ^ 0x26d); k < stride * 3; k++) {
                        frameTable13[stage][i][k] = (byte) value;
                        // Tăng giá trị mỗi khi hết hàng
                        if (k % (351-41^0x135) == (byte)(0x126^0x126)) {
                            value = (byte)(value + 1);
                        }
                    }
                }
            }
            // Both tables now share the same stage 4 rows, so chase and idle animation match.
            frameData3[stage] = frameTable13[stage];
        }
    }


    public void setPosition(short x, short y) {
        targetX14 = x;
        targetY14 = y;
    }

    public void update() {
        switch (this.state9) {
            case 0:
                this.frame45 = (short)(this.frame45+1);
                // Wraps once past the last entry; with a 4-entry row the index runs 0,1,2,3,0.
                if (this.frame45 > this.frameTable13[this.stage][this.direction].length - (682^683)) {
                    this.frame45 = (short)0;
                }
                this.currentFrame = this.frameTable13[this.stage][this.direction][this.frame45];

                if(updateItems()){
                    state9=(0x2^0x3);
                }

                // Chasing starts again at plain speed after any idle phase.
                moveCooldown=(byte)(0x0299^0x0299);
                break;
            case (0x00d^0x00c):
                this.targetY14 = this.target.idY;
                if (this.stage == (0x1 ^ 0x0)) {
                    // Stage 1 stands to the side of the target for headings 2 and 3; otherwise it
                    // lines up on the same X and sits below for heading 1 or above for any other
                    // heading.
                    if (this.target.heading == (0x02e ^ 0x02c)) {
                        this.targetX14 = (short)((target.idX) + (target.bodyWidth / 2) + 16);
                    } else if (target.heading == 3) {
                        this.targetX14 = (short)((target.idX) - (target.bodyWidth / 2) - (1001-991));
                    }else{
                        this.targetX14 = this.target.idX;
                        if (target.heading == (0x38c ^ 0x38d)) {
                            this.targetY14 = (short)((target.idY) + target.bodyHeight);
                        }else{
                            this.targetY14 = (short) (target.idY - target.bodyHeight - 10);
                        }
                    }

                } else {
                    // Other stages always stand to the side: right of the target for headings 1
                    // and 2, left for the rest, with a 5 pixel gap in stage 2 instead of 14 or 10.
                    if (target.heading == 2 || target.heading == 1) {
                        this.targetX14 = (short)((target.idX) + (target.bodyWidth / (0x03a ^ 0x38)) + ((stage == 2) ? 5 : 14));
                    } else {
                        this.targetX14 = (short)((target.idX) - (target.bodyWidth / 2) - ((stage == (0x110^0x112)) ? 5 : 10));
                    }
                }

                boolean done=(3%3)!=0;
                boolean noTarget=(4%4)!=0;
                int xTemp= Game.abs(this.idX - this.targetX14);
                int yTemp= Game.abs(this.idY - this.targetY14);
                // Snaps when within one step, so the position never oscillates around the goal;
                // e.g. idX 100, goal 103, step 5 gives 3 <= 5 and idX becomes 103.
                if (xTemp<=this.speed+this.moveCooldown) {
                    this.idX = this.targetX14;
                    noTarget=(0x42^0x43)!=0;
                }
                if (yTemp<=this.speed+this.moveCooldown) {
                    this.idY = this.targetY14;
                    done=true;
                }

                // Once both axes are reached and the target's actionState is 0 or 2, the enemy
                // stops moving and skips animation; it returns to state 0 if the target is on
                // another map than the player or the player has no currentTarget.
                if(noTarget && done && (target.actionState==0 || target.actionState==(0x313^0x311))){
                    if(target.mapId!= Game.display.player.mapId){
                        state9=0;
                        break ;
                    }
                    if(Game.display.player.currentTarget==null) {
                        state9 = (0x000 ^ 0x0000);
                    }
                    break;
                }

                // X is closed before Y, so the path is an L shape; e.g. idX 100 toward 120 with
                // step 5 gives 105 and direction 3.
                if (this.idX < this.targetX14) {
                    this.idX += (short)(this.speed + this.moveCooldown);
                    direction = (short)(0x029 ^ 0x02a);
                } else if (this.idX > this.targetX14) {
                    this.idX -= (short)(this.speed + this.moveCooldown);
                    direction = (short)2;
                } else if (this.idY > this.targetY14) {
                    this.idY -= (short)(this.speed + this.moveCooldown);
                    direction = (short)1;
                } else if (this.idY < this.targetY14) {
                    this.idY += (short)(this.speed + this.moveCooldown);
                    direction = (short)0;
                }else{
                    direction = target.heading;
                }
                // Recomputed each tick rather than added, so the boost never piles up beyond
                // speed/2.
                if (updateItems()) {
                    this.moveCooldown = (byte)(this.speed / 2);
                }
                // Only downward movement clamps an overshoot here and clears the boost.
                if(direction==(0x1ac ^ 0x1ac)) {
                    if (this.idY >= this.targetY14) {
                        this.idY=this.targetY14;
                        this.moveCooldown = (short)(270-228^0x2a);
                    }
                }

                this.frame45 = (short)(this.frame45 + (0x174 ^ 0x175));
                if (this.frame45 > this.frameData3[this.stage][this.direction].length - 1) {
                    this.frame45=(short)0;
                }
                this.currentFrame = this.frameData3[this.stage][this.direction][this.frame45];
                break;
            case 3:
                // From 20, an effect spawns at 16, 12, 8, 4 and 0, five in all, and the enemy
                // leaves the list at 0.
                if(this.timer > (0x100 ^ 0x100)) {
                    this.timer--;
                }
                if(this.timer <= (0x00 ^ 0x000)){
                    Game.display.enemies.removeElement(this);
                }
                if(this.timer % 4 == 0) {
                    EffectList.addToBack(this.idX,(this.idY+this.yOffset-this.frameHeight3/(0xe1^0xe3)),(stage!=(0x8a^0x8b))?11:23);
                }
                break;
        }

        // Stage 1 never bobs; other stages move to the next offset every second game tick.
        if (stage != 1 && Game.tick % 2 == (0x266 ^ 0x266)) {
            this.bobIndex = (byte)(bobIndex + 1);
            if(this.bobIndex > this.bobOffsets.length - 1) {
                this.bobIndex = (byte)(0x009 ^ 0x009);
            }
        }

        if (this.target.removed == true && Game.display.enemies.contains(this)) {
            Game.display.enemies.removeElement(this);
        }
        // Elapsed time is divided down to whole minutes, so with lifetimeMinutes 2 the enemy lasts
        // until 120 seconds have passed, then enters state 3 once with timer 20.
        if ( lifetimeMinutes-(System.currentTimeMillis()-startTime5)/60000L<=(0x2f8^0x2f8) && state9 != 3) {
            state9=3;
            timer = 20;
        }

        flip=(direction==(0x2c5 ^ 0x2c7))?(byte)(0x28b ^ 0x289):(byte)0;
        super.update();
    }

    // tra ve true neu con o xa target
    private boolean updateItems() {
        if(target==null){
            return false;
        }
        // A heading of 0 replaces the distance with 48 even in stage 2; directions 0 and 1 ignore
        // the X range.
        int distance = 64;
        int xRange = 70;
        int yRange = 70;
        if(this.stage == 2){
            distance = 32;
            xRange = yRange = 30;
        }
        if(target.heading==(0xc0 ^ 0xc0)){
            distance = 48;
        }
        // e.g. stage 0, heading 2, GeometryUtil.distance 50, dx 60, dy 30: all checks pass, so the
        // enemy counts as close and this returns false.
        if(GeometryUtil.distance(idX, idY, target.idX, target.idY) <= distance
                && (Math.abs(idX - target.idX) <= xRange || this.direction == 0 || this.direction == 1)
                && Math.abs(idY - target.idY) <= yRange) {
            return false;
        }
        return true;
    }

    public void render(Graphics g) {

        // Sprite entries for enemies are looked up at imageId plus 5200.
        AnimFrame af = SpriteCache.getEntry((short)(this.imageId + 5200));
        if(target==null){
            return;
        }
        // Nothing is drawn while the entry is missing or its visible flag is set.
        if(af == null || af.visible) {
            return;
        }
        if (this.frameHeight3 == (0x335 ^ 0x334)) {
            this.frameHeight3 = (short)(af.image.getHeight()/this.stride);
        }
        if (this.frameWidth == (0x208 ^ 0x209)) {
            this.frameWidth = (short)af.image.getWidth();
        }
        // Draws only on even timer values, so the countdown in state 3 makes the sprite blink.
        if((short)(this.timer%(0x243 ^ 0x241))==(0x31c^0x31c)) {
            // Anchor 33 is HCENTER|BOTTOM, so idX and idY mark the bottom middle of the frame; 3
            // extra pixels drop it when the target faces -1 outside stage 1.
            g.drawRegion(af.image,(0xda^0xda), this.frameHeight3 * this.currentFrame, this.frameWidth, this.frameHeight3, flip, this.idX, this.idY+this.yOffset+this.bobOffsets[this.bobIndex] + ((target.facing==-1&&stage!=(0xecd^0xecc))?3:(0x33b^0x33b)), 33); // Draw enemy sprite
            // Anchor 3 is HCENTER|VCENTER, centring the image on the enemy position with the same
            // 3 pixel drop.
            g.drawImage(GameAssets.smallFontImage, this.idX, this.idY+((target.facing==-1&&stage!=(0x6f^0x6e))?3:(0x4ae^0x4ae)), 3);
        }
    }

    // 1..5 giu nguyen, con lai tra ve 0
    private static int toFrameIndex(int directionValue) {
        switch (directionValue) {
            case (0x007^0x006): return 1;
            case (0x034^0x036): return 2;
            case (0x30b^0x308): return 3;
            case (0x422^0x426): return 4;
            case (0x00a^0xf): return 5;
            default: return 0;
        }
    }
}
