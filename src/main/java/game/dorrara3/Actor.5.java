/*
 * Renders one actor in two passes built on MovingSprite. draw2 stacks the body sprite, the
 * equipment layers and extra decorations, then calls super.draw. drawOverlay adds the title,
 * emblem aura, team coin, mark icon and slider above the actor, then calls super.drawOverlay. Both
 * passes place pieces with static byte tables indexed by kind, level and frame index, so actors
 * share those tables and share animTick. The private slot helpers turn level, difficulty and a
 * counter into an 18-pixel grid offset.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor extends MovingSprite {
    public static short arraySize;
    public static Image backgroundImage;
    public static Image altImage;
    /**
     * Starts at 3; drawOverlay only draws an aura for values 0 to 2, so the aura stays off until
     * this is set lower.
     */
    public byte auraFrame = (byte) (551 - 112 ^ 436);
    public String title;
    private byte direction;
    public short attacking;
    /**
     * Here and in the next three fields, -1 means the layer is empty, and draw2 skips that layer
     * unless an equipIds entry overrides it.
     */
    public short headId = (short) (879 - 880);
    public short bodyId = (short) (256 - 496 ^ 239);
    public short armorId = (short) (0x270 ^ 0xfffffd8f);
    public short bodyId2 = (short) (790 ^ -791);
    public short heightOffset = (short) (131 - 132);
    /**
     * At -1, getStanceOffset returns 0 instead of reading bossData.
     */
    private short attackDelay = (short) (613 - 614);
    private short animId = (short) (0x7c ^ 0xffffff83);
    public long baseTime;
    public boolean hasEffect;
    public AnimatedSprite4 bodySprite;
    public AnimatedSprite4 auxSprite;
    public boolean hasAux;
    public SpriteAnimator3 activeEffect;
    /**
     * Entries 0, 1, 2 and 3 override bodyId2, armorId, headId and bodyId for drawing only, with -1
     * meaning no override; draw2 reads entries 0 and 1 on every pass that isn't transformed.
     */
    public short[] equipIds;
    public boolean active3;
    /**
     * Frame index into the four-entry tables in draw2 and the third dimension of the offset
     * tables, so it must stay in 0..3.
     */
    private int index;
    /**
     * These tables are read as [kind][level] or [kind][level][index], and draw2 only reads them
     * when the kind is not -1.
     */
    private static short[][][] mapTiles;
    private static byte[][] animFrameData;
    private static byte[][] offsetY;
    private static byte[][] baseOffsets;
    private static byte[][][] frameOffsets;
    private static byte[][][] levelData;
    private static byte[][] paletteRows;
    private static byte[][][] animData;
    private static byte[] dictionary;
    public byte iconIndex;
    public byte facingMode;
    public AnimatedSprite4 auraSprite;
    /**
     * Static, so every actor drawing an aura in a frame advances the same counter; it steps by 3
     * and wraps to 0 after passing 46.
     */
    private static int animTick;
    /**
     * Counts 0 to 9 in drawOverlay, and fade/5 picks slider frame 0 or 1.
     */
    private byte fade;
    public byte flag;
    /**
     * Pixel width of the progress-bar fill; the frame is 32 wide and this value is not clamped.
     */
    private int barWidth;
    /**
     * Row 0 gives a per-level title offset in drawOverlay; getStanceOffset reads the row numbered
     * by attackDelay.
     */
    public static byte[][] bossData;
    /**
     * This field and the next four are counters that the slot helpers multiply by 18.
     */
    private byte hpRate;
    private byte cycleIndex;
    private byte expRate;
    private byte bowCycle;
    private byte altCycle;

    /**
     * Draws nothing of its own while imgBack is set, but super.draw still runs. State 3 draws only
     * a marker and returns before super.draw and the aura.
     */
    public final void draw2(Graphics g) {
        if(!imgBack) {
            // Forcing the kind to -1 when the sprite cache is null makes the table lookups below
            // unreachable, and also means the sprites.size() call only runs with a non-null cache.
            int n6 = this.getKind();
            if(SpriteCache.sprites == null) {
                n6 = 0x17d ^ 0xfffffe82;
            }
            if(this.bodySprite != null) {
                this.bodySprite.x = this.idX;
                this.bodySprite.y = this.idY;
                if(!isTransformed() && n6 != (-125 - 114 ^ 238)) {
                    this.bodySprite.x += paletteRows[n6][this.level];
                    AnimatedSprite4 animatedSprite4 = this.bodySprite;
                    // Facing mode 0 lifts the sprite 3 pixels; any other mode subtracts -6, which
                    // moves it down 6.
                    animatedSprite4.y -= this.facingMode == 0 ? 0x3ba ^ 0x3b9 : 220 - 462 ^ 244;
                }
                this.bodySprite.draw(g);
            }
            if(this.state == 718 - 715) {
                g.drawImage(GameAssets.menuImage, this.idX - (390 - 380), this.idY - (947 - 920) + this.heroSkill, 156 - 80 ^ 76);
                // blink the highlight on a 20-tick cycle
                if(Game2.tick % (0x303 ^ 0x317) != (3 ^ 0x12) && Game2.tick % (0x18 ^ 0xc) != (0x125 ^ 0x128)) {
                    // Skipped when tick % 20 is 13 or 17, so the highlight flickers off twice per
                    // 20-tick cycle.
                    g.drawImage(GameAssets.menuSelectedImage, this.idX - (0x131 ^ 0x135), this.idY - (819 - 379 ^ 0x1ab) + this.heroSkill, 764 - 326 ^ 0x1b6);
                }
                return;
            }
            int n7 = this.level != 0 && this.level != (563 - 146 ^ 419) && this.level != (627 - 348 ^ 276) || this.difficulty >= 87 - 83 ? 324 - 110 ^ 214 : 36 - 35;
            // n8 (a layer y shift) and n9 (passed to drawBody) stay 0 except for known kinds with
            // facing mode 1. Example: index 2 gives n9 = -3 and n8 = -5.
            int n8 = 410 - 136 ^ 274;
            int n9 = 156 - 128 ^ 28;
            if(!isTransformed() && n6 != 419 - 420) {
                // x is reset for known kinds because it is added to the y of every layer below.
                this.x = 118 - 118;
                if(this.facingMode == (754 - 364 ^ 391)) {
                    n9 = new byte[] {-1, -2, -3, -2}[this.index];
                    n8 = new byte[] {-1, -1, -5, -1}[this.index];
                }
            }
            if(!isTransformed() && n7 != 0) {
                this.drawBody(g, n9);
            }
            // The bodyId layer is drawn only for the -1 kind, at the plain position with no table
            // offsets; equipIds[3] replaces it when set.
            if(!isTransformed() && this.bodyId != 683 - 684 && n6 == 280 - 281) {
                short tamp = this.bodyId;
                if(this.equipIds[104 - 101] != (0x2d7 ^ 0xfffffd28)) {
                    tamp = this.equipIds[659 - 347 ^ 315];
                }
                GameAssets.getPanelEntry(331 - 143 ^ 188, tamp).draw(g, this.idX, this.idY + this.x + this.heroSkill, this.level, this.difficulty);
            }
            if(!isTransformed() && this.headId != (0xd2 ^ 0xffffff2d)) {
                short headId = this.headId;
                if(equipIds[649 - 647] != (0x4e ^ 0xffffffb1)) {
                    headId = equipIds[983 - 981];
                }

                if(n6 != 487 - 488) {
                    if(this.level < 377 - 375 && this.facingMode == 0) {
                        GameAssets.getPanelEntry(704 - 477 ^ 0xe2, headId).draw(g, this.idX, n8 + this.idY + this.x + (baseOffsets[n6][this.level] + frameOffsets[n6][this.level][this.index]) + this.heroSkill, this.level, this.difficulty);
                    }
                    // The banner is 3 pixels up for facing mode 0 and 6 down otherwise, shifted by
                    // the kind's paletteRows entry.
                    g.drawImage(GameAssets.bannerImage, this.idX + paletteRows[n6][this.level], this.idY - (this.facingMode == 0 ? 324 - 321 : 0x1d2 ^ 0xfffffe28), 0x2ef ^ 0x2ec);
                    if(SpriteCache.sprites.size() > 0) {
                        // Cuts a region at source x mapTiles, width animData and height
                        // dictionary[n6] from cached image iconIndex, anchored at horizontal
                        // centre and bottom (33).
                        g.drawRegion((Image)SpriteCache.sprites.elementAt(this.iconIndex), mapTiles[n6][this.level][this.index], 169 ^ 169, animData[n6][this.level][this.index], dictionary[n6], 313 - 151 ^ 0xa2, this.idX + animFrameData[n6][this.level], this.idY + offsetY[n6][this.level] + this.heroSkill, 0x175 ^ 0x154);
                    }
                    // From level 2 up, cursorFrames[level - 2] is used; level 2 shifts 2 pixels
                    // right, higher levels 1 left, and all are 10 pixels up.
                    if(this.level > (369 - 54 ^ 0x13a) && this.facingMode == 0) {
                        g.drawImage(GameAssets.cursorFrames[this.level - (0x30b ^ 0x309)], this.idX - (this.level == (533 - 333 ^ 0xca) ? 44 - 46 : 689 - 198 ^ 0x1ea) + levelData[n6][this.level][this.index], this.idY - (0x1c3 ^ 0x1c9) + frameOffsets[n6][this.level][this.index] + this.heroSkill, 0x50 ^ 0x53);
                    }
                    if(this.level > 586 - 585 && this.facingMode == 0) {
                        GameAssets.getPanelEntry(728 - 727, headId).draw(g, this.idX + levelData[n6][this.level][this.index], n8 + this.idY + this.x + (baseOffsets[n6][this.level] + frameOffsets[n6][this.level][this.index]) + this.heroSkill, this.level, this.difficulty);
                    } else if(this.facingMode == (703 - 229 ^ 0x1db)) {
                        if(this.level < 522 - 520) {
                            GameAssets.getPanelEntry(0x1d1 ^ 464, headId).draw(g, this.idX, n8 + this.idY + this.x + (baseOffsets[n6][this.level] - (this.level == (248 - 112 ^ 137) && this.facingMode == (287 - 99 ^ 0xbd) ? 365 - 340 ^ 28 : 0x333 ^ 819) + frameOffsets[n6][this.level][this.index]) + this.heroSkill, this.level, this.difficulty);
                        } else {
                            GameAssets.getPanelEntry(500 - 499, headId).draw(g, this.idX + levelData[n6][this.level][this.index], n8 + this.idY + this.x + (baseOffsets[n6][this.level] + frameOffsets[n6][this.level][this.index]) + this.heroSkill, this.level, this.difficulty);
                        }
                    }
                } else if(!isTransformed()) {
                    // Unknown kind: the head goes at the plain position, and n8 is still 0 on this
                    // path.
                    GameAssets.getPanelEntry(0xc0 ^ 193, headId).draw(g, this.idX, n8 + this.idY + this.x + this.heroSkill, this.level, this.difficulty);
                }
            }
            if(!isTransformed() && this.bodyId2 != 856 - 857) {
                short tamp = this.bodyId2;
                if(equipIds[773 - 773] != (111 - 357 ^ 0xf5)) {
                    tamp = equipIds[0x1d0 ^ 0x1d0];
                }
                // For known kinds, level 1 with facing mode 1 lifts this layer 5 pixels, as for
                // the head; unknown kinds get no table offsets.
                GameAssets.getPanelEntry(235 - 233, tamp).draw(g, this.idX + (n6 != (324 - 488 ^ 0xa3) ? (int) levelData[n6][this.level][this.index] : 0x3db ^ 0x3db), n8 + this.idY + this.x + (n6 != (-36 - 231 ^ 266) ? baseOffsets[n6][this.level] - (this.level == 920 - 919 && this.facingMode == (314 - 34 ^ 0x119) ? 92 - 57 ^ 38 : 0x161 ^ 0x161) + frameOffsets[n6][this.level][this.index] : 260 - 260) + this.heroSkill, this.level, this.difficulty);
            }
            if(!isTransformed()) {
                // As with the other slots, equipIds[1] replaces armorId for this draw only, and it
                // also enables the armor when armorId is -1.
                short armor = this.armorId;
                if(this.equipIds[575 - 574] != 707 - 708) {
                    armor = this.equipIds[715 - 411 ^ 0x131];
                }
                if(armor != (0x1de ^ 0xfffffe21)) {
                    short tamp = armor;
                    if(this.equipIds[0x190 ^ 401] != (-188 - 256 ^ 0x1bb)) {
                        tamp = this.equipIds[84 - 83];
                    }
                    // Skips the armor only when equipIds[0] is 26 and equipIds[1] is not 50.
                    // Example: {26, 50} draws, {26, 7} skips and {3, 7} draws.
                    if(this.equipIds[299 - 299] == (0x34f ^ 0x355) && this.equipIds[124 - 123] == 928 - 878 || this.equipIds[0x2c5 ^ 0x2c5] != 97 - 71) {
                        GameAssets.getPanelEntry(682 - 378 ^ 307, tamp).draw(g, this.idX + (n6 != (0x45 ^ 0xffffffba) ? (int) levelData[n6][this.level][this.index] : 922 - 922), n8 + this.idY + this.x + (n6 != (162 - 234 ^ 0x47) ? baseOffsets[n6][this.level] + frameOffsets[n6][this.level][this.index] : 416 - 282 ^ 134) + this.heroSkill, this.level, this.difficulty);
                    }
                }
            }
            if(!isTransformed() && n7 == 0) {
                this.drawBody(g, n9);
            }
            // A transformed actor shows only the effect animation in place of every layer, with
            // the banner 2 pixels up.
            if(isTransformed() && this.activeEffect != null) {
                this.activeEffect.drawFrame(g, this.idX, this.idY + this.x + this.heroSkill);
                g.drawImage(GameAssets.bannerImage, this.idX, this.idY - (245 - 243), 185 - 60 ^ 126);
            }
            if(this.hasAux && this.auxSprite != null) {
                // The aux sprite is re-pinned to the actor each frame, so its own position is
                // overwritten.
                this.auxSprite.x = this.idX;
                this.auxSprite.y = this.idY;
                this.auxSprite.draw(g);
            }
            if(this.active3) {
                // progress bar: background, fill, border
                g.setColor(647 - 449 ^ 198);
                // The frame is 32 by 4 pixels with its top left at (idX - 16, idY - 46); the fill
                // starts at the same point.
                g.fillRect(this.idX - (406 - 390), this.idY - (352 - 306), 0x3b0 ^ 0x390, 0x18f ^ 0x18b);
                g.setColor(1165281 - 45);
                g.fillRect(this.idX - (0x1e4 ^ 500), this.idY - (0x148 ^ 0x166), this.barWidth, 0x377 ^ 0x373);
                g.setColor(3363575 - 274 ^ 232);
                g.drawRect(this.idX - (0x59 ^ 73), this.idY - (0x1ce ^ 0x1e0), 0x1a4 ^ 0x184, 278 - 274);
            }
            this.paintParticles2(g);
        }
        // Runs after the actor's own layers, so the base sprite is drawn over them, and the aura
        // is drawn last.
        super.draw(g);
        if(this.auraSprite != null && !imgBack) {
            this.auraSprite.draw(g);
        }
    }

    /**
     * Draws the labels above the actor, then defers to the base class so its overlay paints on
     * top.
     */
    public final void drawOverlay(Graphics g) {
        int n2;
        // This early return also skips super.drawOverlay.
        if(TileMap.scrollable) return;

        if (title!=null && Game2.display.mode!=(570-424^0x90)) {
            // n2 is a vertical offset shared by every overlay piece: -10 for a known kind with a
            // cache, -2 otherwise, and bossData[0][level] when heightOffset is set.
            n2 = -(getKind()!=596-597&&SpriteCache.sprites!=null ?
                    158-32^0x74 : 0x3e3^0x3e1);
            int n3 = 358-358;
            if (this.heightOffset!=(85-403^317)) {
                n2 = bossData[217-217][this.level];
            }
            if (this.emblemId!=367-368) {
                // With an emblem, the title moves 8 pixels right; the emblem sprite id is emblemId
                // + 1000.
                n3 = 569-191^0x172;
                SpriteEntry f2 = SpriteCache.getSprite((short)(this.emblemId + (1231-231)));
                int iconWidth = 823-823;
                if (f2!=null) {
                    if (!f2.visible) {
                        g.drawImage(f2.image, this.idX - this.attacking/(111-109) - (0x1d8 ^ 0x1de),
                                this.idY - this.spriteHeight-(794-788) + n2, 0x37 ^ 0x34);
                        // When the entry's visible flag is set, the image is not drawn and
                        // iconWidth stays 0, so the aura box below shrinks to 2 by 2.
                        iconWidth = f2.image.getWidth();
                    }
                    if (this.auraFrame>=0&&this.auraFrame<(938-443^0x1ec)) {
                        // colour pair per aura type
                        int[][] dnaData = new int[][]{{0xd ^ 0xfb041d, 14548436-331 ^ 0x18d},
                                {0xe7 ^ 0xddfde3, 16450849-273},
                                {1050808-955, 16451233-389 ^ 0x10c}
                        };
                        // Example: a 16-pixel icon gives an 18 by 18 box with its left edge at idX
                        // - attacking/2 - 16 and its top at idY - spriteHeight - 15 + n2.
                        GameAssets.drawRegionImage(g,
                                this.idX-this.attacking/(555-553)-iconWidth/(447-445) - (0xde ^ 0xd6),
                                this.idY-this.spriteHeight-(667-247^0x1a2)+n2-iconWidth/(645-266^0x179) - (660-417^0xf2),
                                iconWidth+(0x14a^0x148), iconWidth+(0x286^0x284),
                                animTick,
                                dnaData[this.auraFrame][0x20f^0x20f],
                                dnaData[this.auraFrame][321-300^0x14]);

                        // Three-step phase with values 0 to 45, shared by all actors.
                        animTick += 0x303^0x300;
                        if (animTick>(543-493^0x1c)) {
                            animTick = 501-382^0x77;
                        }
                    }
                } else if (this.auraFrame>=0&&this.auraFrame<702-699) {
                    int[][] dnaData = new int[][]{{16450808-232, 0x215 ^ 0xddff11},
                            {14549118-890, 16450826-250},
                            {0x2a3 ^ 0x10065e, 0xb6 ^ 0xfb04a6}
                    };
                    GameAssets.drawRegionImage(g,
                            this.idX-this.attacking/(432-333^0x61)-(0x185^0x18d),
                            this.idY-this.spriteHeight-(0x327^0x321)+n2-(155-154),
                            720-710, 972-962, animTick,
                            dnaData[this.auraFrame][0x286^0x286],
                            dnaData[this.auraFrame][0xba^0xbb]);

                    animTick += 0x23b^0x238;
                    if (animTick > 741-695) {
                        animTick = 463-463;
                    }
                }
            }
            if (this.teamIndex>(0x160^0xfffffe9f) && this.active==(339-400^0x3c)) {
                if ((this.teamIndex!=this.baseTeamIndex)||(this.charId==Game2.display.player.charId)) {
                    // Uses an 11 by 11 coin cell in row teamIndex (teamIndex 2 gives source y 22),
                    // placed attacking/2 + 9 pixels right of the actor.
                    g.drawRegion(GameAssets.coinImage, 0x3c1 ^ 0x3c1, this.teamIndex*(0x9f^0x94), 62-2^0x37, 443-432, 0x3c5 ^ 0x3c5, this.idX + this.attacking/(427-425)+(0x2f5^0x2fc), this.idY-this.spriteHeight-(0x96^0x9a) + n2, 507-487);
                }
            }
            // Other actors on another team with active -1 use extraFonts[4], drawn 43 pixels up;
            // the rest use the caption font 40 up, and flag raises both.
            if (this.charId!=Game2.display.player.charId && this.teamIndex!=Game2.display.player.teamIndex && this.active==(0x24f^0xfffffdb0)) {
                BitmapFont.extraFonts[0x202^0x206].drawString(g, title, this.idX + n3, this.idY-(370-345^0x32) + n2-this.flag, 998-996);
            } else {
                BitmapFont.fontCaption.drawString(g, this.title, this.idX + n3, this.idY-(940-900) + n2-this.flag, 988-986);
            }
            // n5 moves the mark 5 pixels right when hasEffect is set, and a drawn mark sets n4 to
            // -5 so the slider sits beside it.
            int n4 = 9^9;
            int n5 = 0x138^ 312;
            if (this.hasEffect) {
                n5 = 0x28^45;
            }
            if (this.markLevel>0) {
                n4 = 0x2b6^0xfffffd4d;
                // The mark row starts at (markLevel - 14) * 10 in the source image; for example,
                // markLevel 16 gives y 20, in a cell 11 wide and 10 high.
                g.drawRegion(backgroundImage, 0x215^ 533, (this.markLevel-(74-60)) * (268-258), 826-338^0x1e3, 540-530, 612-612, this.idX + n5, this.idY-(650-609) + n2, 0x201^0x220);
            } else if (this.markCount>0||this.marked) {
                n4 = 248-469^0xd8;
                // Without a mark level, a positive markCount or marked uses the fixed row at y 50.
                g.drawRegion(backgroundImage, 472-472, (622-150^0x1ea), 550-452^105, 620-446^0xa4, 0x3c^ 60, this.idX + n5, this.idY-(0x31f^0x336) + n2, 0x151^0x170);
            }
            if (this.hasEffect) {
                GameAssets.sliderD.drawFrame(this.fade/(973-968), this.idX + n4, this.idY-(0xbb^0x92) + n2-(452-178^0x110), 360-332^0x1c, 171-138, g);
            }
            // Advances on every call that draws a title, even without hasEffect, and wraps to 0 at
            // 10.
            this.fade += 932-465^0x1d2;
            if (this.fade>=(446-384^0x34)) {
                this.fade = (byte) (574-334^0xf0);
            }
        }
        super.drawOverlay(g);
    }

    private int getStanceOffset() {
        // At the default attackDelay of -1, this returns 0.
        if (this.attackDelay!=(-200-8^0xcf)) {
            return bossData[this.attackDelay][this.level];
        }
        return 537-248^0x121;
    }

    /**
     * Returns difficulty plus a level base of 0 for level 0, 6 for level 1 and 12 for any other
     * level, plus cycleIndex * 18. Example: level 1, difficulty 4, cycleIndex 2 gives 6 + 4 + 36 =
     * 46.
     */
    private int getSlotX() {
        if (this.level==0) {
            return this.difficulty + this.cycleIndex * (766-748);
        }
        if (this.level==7-6) {
            return this.level * (0x2cc^0x2ca) + this.difficulty + this.cycleIndex * (0x3a4^0x3b6);
        }
        return this.difficulty + (0x223^0x22f) + this.cycleIndex * (557-539);
    }

    /**
     * Same layout as getSlotX, using expRate as the counter.
     */
    private int getSlotY() {
        if (this.level==0) {
            return this.difficulty + this.expRate*(0x2f7^0x2e5);
        }
        if (this.level==47-46) {
            return this.level * (182-116^0x44) + this.difficulty + this.expRate * (312-39^0x103);
        }
        return this.difficulty + (0x205^0x209) + this.expRate * (0x2ad^0x2bf);
    }

    /**
     * Same layout as getSlotX, using bowCycle as the counter.
     */
    private int getSlotZ() {
        if (this.level==0) {
            return this.difficulty + this.bowCycle*(766-414^0x172);
        }
        if (this.level==(0x17f^382)) {
            return this.level * (520-180^0x152) + this.difficulty + this.bowCycle * (0x33b^0x329);
        }
        return this.difficulty + (252-191^0x31) + this.bowCycle * (886-458^0x1be);
    }

    /**
     * Same layout as getSlotX, using hpRate as the counter.
     */
    private int getSlotW() {
        if (this.level==0) {
            return this.difficulty + this.hpRate*(636-452^0xaa);
        }
        if (this.level==(0x211^0x210)) {
            return this.level * (0x3c1^0x3c7) + this.difficulty + this.hpRate * (808-369^0x1a5);
        }
        return this.difficulty + (568-425^0x83) + this.hpRate * (656-277^0x169);
    }

    /**
     * Same layout as getSlotX, using altCycle as the counter; a negative level also takes the base
     * of 12.
     */
    private int getSlotV() {
        if (this.level==0) {
            return this.difficulty + this.altCycle*(636-481^0x89);
        }
        if (this.level==(344-87^0x100)) {
            return this.level * (726-720)+ this.difficulty + this.altCycle * (52-34);
        }
        return this.difficulty + (508-319^0xb1) + this.altCycle*(138-120);
    }
}
