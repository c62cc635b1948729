package game.dorrara5;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * World screen. paint draws, in order: the tiles, the route marker, map objects sorted by row,
 * effects and labels, the HUD panels, menus, the dialog bar and the chat strip. Each later layer
 * covers the earlier ones.
 */
public final class GameWorld extends BaseScreen {

    public static String title;
    public int cursorX;
    public int cursorY;
    public int cursorWidth;
    public int cursorHeight;
    public static int frameCount2;
    public static int frameCount3;
    public static int cameraX3;
    public static int cameraY2;
    private static boolean lockX;
    private static boolean lockY;
    public Vector units;
    public Vector sprites;
    public static Vector effects;
    public Vector effects2;
    public int selectedIndex;
    public ItemTable2 player;
    public Sprite3 target;
    public boolean active2;
    public boolean dirty2;
    public boolean enabled2;
    public int cameraX;
    public static int animFrame;
    public static int frameCount11;
    private String[] labels2;
    private int[] labelX;
    private int[] labelY;
    private int[] frameIndex;
    private int[] animOffsets;
    public boolean paused4;
    public short energy;
    public static EntityState highlight;
    public boolean finished;
    public static Image hudPanel;
    public static Image hudBar;
    public static Image[] frameImages;
    public EntityState cursor;
    private static Vector actors;
    private static Sprite3 currentSprite;
    public static Sprite3 defaultSprite;
    public static int[] buffDurations;
    public static Vector animators;
    public static Vector chatQueue;
    public static Random random;
    private int hpBarWidth;
    private int barWidth;
    private EntityState barLabel;
    private int countdown;
    public static boolean autoPending;
    public static boolean autoFollow;
    private boolean attacking;
    public Effect2 banner;
    public short attackMode2;
    private static int depth;
    public static int manaCosts;
    private static int cameraX2;
    private static int cameraVelocityX;
    private EntityState currentTarget;
    private PointData currentView;
    private Vector dialogPages;
    private Vector dialogLines;
    private static CountdownBar activeCutscene;
    private Vector bubbles;
    private static String[] helpTexts;

    /**
     * A sprite counts as visible if any part overlaps the camera rectangle. idX is its horizontal
     * centre and idY its bottom edge.
     */
    private static boolean isOnScreen(Sprite3 sprite) {
        if (sprite.idX + sprite.width / 2 >= cameraX3 && sprite.idX - sprite.width / 2 <= cameraX3 + Game.viewWidth && sprite.idY - sprite.height <= cameraY2 + Game.viewHeight && sprite.idY >= cameraY2) {
            return true;
        } else {
            return false;
        }
    }

    public final void paint(Graphics graphics) {
        if (!active2) {
            return;
        }
        Game.paint(graphics);
        // While enabled2 is set, the frame is solid white and nothing else is drawn.
        if (enabled2) {
            graphics.setColor(0xFFFFFF);
            graphics.fillRect(0, 0, Game.viewWidth, Game.viewHeight);
            return;
        }
        if (lockX || lockY) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, Game.viewWidth, Game.viewHeight);
        }
        // screen shake offset
        int shake = 0;
        // Shake is 0 or 1 pixel while cameraX is positive. It moves x one way and y the other.
        if (cameraX > 0) {
            shake = random.nextInt(2);
        }
        graphics.translate(-cameraX3 + shake, -cameraY2 - shake);
        graphics.setColor(0);
        // The black fill reaches 5 pixels past each edge, so the shake offset never exposes
        // undrawn pixels.
        graphics.fillRect(cameraX3 - 5, cameraY2 - 5, Game.viewWidth + 10, Game.viewHeight + 10);
        // A tile drawing failure is swallowed so that the rest of the frame still paints.
        try {
            TileMap.drawTiles(graphics);
        } catch (Exception e) {
        }
        if (player.path != null && currentTarget != null) {
            PointData view = currentView;
            // -1 in either coordinate means there is no destination. Tile coordinates shift left
            // by 4 to get pixels: tile (3, 5) gives rings centred on (64, 80), because 3·16 + 16 =
            // 64. This draws a 6-pixel dot and rings of radius and radius+2.
            if (view.x != -1 && Game.display.player.moveMode == 1 && view.y != -1) {
                graphics.setColor(0xFFFFFF);
                graphics.drawArc((view.x << 4) - 3 + 16, (view.y << 4) - 3, 6, 6, 0, 360);
                graphics.drawArc((view.x << 4) - view.radius + 16, (view.y << 4) - view.radius,
                        view.radius + view.radius, view.radius + view.radius, 0, 360);
                graphics.drawArc((view.x << 4) - (view.radius + 2) + 16, (view.y << 4) - (view.radius + 2),
                        view.radius + 2 + (view.radius + 2), view.radius + 2 + (view.radius + 2), 0, 360);
            }
        }
        EffectList.frontList.paint(graphics);
        for (int k = 0; k < bubbles.size(); k++) {
            Bubble bubble;
            if ((bubble = (Bubble) bubbles.elementAt(k)) != null) {
                bubble.drawBack(graphics);
            }
        }
        for (int k = 0; k < actors.size(); k++) {
            AnimatedSprite5 actor;
            if ((actor = (AnimatedSprite5) actors.elementAt(k)) != null) {
                actor.draw(graphics);
            }
        }
        for (int k = 0; k < effects2.size(); k++) {
            Effect effect;
            if ((effect = (Effect) effects2.elementAt(k)) != null) {
                effect.render(graphics);
            }
        }
        int spawnIndex = 0;
        int unitIndex = 0;
        int spriteIndex = 0;
        try {
            if (TileMap.spawns != null) {
                // draw the map row by row so that lower objects overlap higher ones
                for (int row = cursorY; row < cursorHeight + 5; row++) {
                    if (depth == 1) {
                        int spawnCount = TileMap.spawns.size();
                        // A null spawn ends the walk, so the spawns after it are not drawn this
                        // frame.
                        for (; spawnIndex < spawnCount && TileMap.spawns.elementAt(spawnIndex) != null; spawnIndex++) {
                            MapSprite spawn;
                            // Spawn idY is a row number, while unit idY is in pixels and is
                            // shifted right by 4 to get a row.
                            if ((spawn = (MapSprite) TileMap.spawns.elementAt(spawnIndex)).idY == row) {
                                if (spawn.idX - GameAssets.getInfoWidth(spawn.frameIndex) / 32 <= cursorWidth
                                        && spawn.idX + GameAssets.getInfoWidth(spawn.frameIndex) / 32 >= cursorX) {
                                    spawn.draw(graphics);
                                }
                            } else if (spawn.idY > row) {
                                break;
                            }
                        }
                    }
                    int spriteCount = sprites.size();
                    // This loop has no row test, so every sprite is painted during the first row
                    // pass and later passes skip it.
                    for (; spriteIndex < spriteCount; spriteIndex++) {
                        Sprite3 sprite;
                        if ((sprite = (Sprite3) sprites.elementAt(spriteIndex)) != null && sprite.visibleFlag == 1 && isOnScreen(sprite)) {
                            sprite.paint(graphics);
                        }
                    }
                    int unitCount = units.size();
                    while (unitIndex < unitCount) {
                        Sprite3 unit;
                        // Every element is dereferenced here, so units must not hold nulls. Kind 2
                        // units skip the row ordering and never end the walk.
                        if ((unit = (Sprite3) units.elementAt(unitIndex)).kind != 2) {
                            if (unit.idY >> 4 > row) {
                                break;
                            }
                            // Through operator precedence, isVisible() alone is enough to paint a
                            // unit, skipping the row, range and team tests. A ShakingSprite is
                            // never painted here.
                            if (((unit.kind == 0 && manaCosts == 1 || unit.team == player.team || unit.kind != 0)
                                    && unit.idY >> 4 == row && unit.idY <= cursorHeight << 4
                                    && unit.idY >= cursorY << 4 || unit.isVisible())
                                    && !(unit instanceof ShakingSprite)) {
                                unit.paint(graphics);
                            }
                        } else if (unit.kind == 2 && unit.visibleFlag != 1 && isOnScreen(unit)) {
                            unit.paint(graphics);
                        }
                        unitIndex++;
                        // selection marker above the target, unless it stands on the cursor tile
                        if (unit == target && target.kind != 10 && target.kind != 11 && target.kind != 12
                                && !(target.kind == 2 && cursor != null && unit.idX / 16 == cursor.x / 16
                                && unit.idY / 16 == cursor.y / 16)
                                && !attacking) {
                            // Anchor 33 is HCENTER|BOTTOM, so the marker sits centred on the
                            // unit's top edge.
                            graphics.drawImage(GameAssets.panelImage, unit.idX, unit.idY - unit.height, 33);
                        }
                    }
                }
                TileMap.drawCells(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultSprite != null) {
            defaultSprite.paint(graphics);
        }
        for (int k = 0; k < effects.size(); k++) {
            Effect effect;
            if ((effect = (Effect) effects.elementAt(k)) != null) {
                effect.render(graphics);
            }
        }
        int unitTotal = units.size();
        for (int k = 0; k < unitTotal; k++) {
            Sprite3 unit;
            if ((unit = (Sprite3) units.elementAt(k)) != null) {
                unit.paintOverlay(graphics);
            }
        }
        EffectList.backList.paint(graphics);
        for (int k = 0; k < bubbles.size(); k++) {
            Bubble bubble;
            if ((bubble = (Bubble) bubbles.elementAt(k)) != null) {
                bubble.drawFront(graphics);
            }
        }
        try {
            // There are 15 label slots, and a frameIndex of -1 marks an empty slot. An animOffsets
            // of 0 selects the numeric font.
            for (int k = 0; k < 15; k++) {
                if (frameIndex[k] != -1) {
                    if (animOffsets[k] != 0) {
                        BitmapFont.fontFrames[animOffsets[k]].drawString(graphics, labels2[k], labelX[k], labelY[k], 0);
                    } else {
                        BitmapFont.fontNumeric.drawString(graphics, labels2[k], labelX[k], labelY[k], 0);
                    }
                }
            }
        } catch (Exception e) {
        }
        int labelCount = TileMap.labels.size();
        for (int k = 0; k < labelCount; k++) {
            FloatingLabel label;
            if ((label = (FloatingLabel) TileMap.labels.elementAt(k)) != null) {
                if (TileMap.hasEvents) {
                    // The text is chosen anew each frame from TileMap.hasEvents.
                    label.text = helpTexts[76];
                } else {
                    label.text = helpTexts[77];
                }
                label.draw(graphics);
            }
        }
        // Particles are hidden while TileMap.hasEvents is set.
        if (animators.size() > 0 && !TileMap.hasEvents && animators.size() > 0) {
            for (int k = 0; k < animators.size(); k++) {
                ParticleEffect particle;
                if ((particle = (ParticleEffect) animators.elementAt(k)) != null) {
                    particle.draw(graphics);
                }
            }
        }
        if (activeCutscene != null) {
            // currentSprite is not checked here and must be set whenever activeCutscene is.
            activeCutscene.draw(graphics, currentSprite.idX - 30, currentSprite.idY - 40 - currentSprite.getDelay());
        }
        try {
            // target panel
            if (selectedIndex != 2) {
                Game.paint(graphics);
                if (!attacking && target != null) {
                    if (target.kind != 10 && target.kind != 11 && target.kind != 12) {
                        BitmapFont.frontFont.drawString(graphics, target.getName(), Game.viewWidth - 30, 0, 1);
                        target.drawLabelAt(graphics, Game.viewWidth - 15, 20);
                    }
                    Actor actor;
                    // Only kinds 0 and 1 are cast to Actor. A zero energy is excluded, so the
                    // division below is safe.
                    if ((target.kind == 0 || target.kind == 1) && (actor = (Actor) target).energy != 0 && actor.colorIndex == -1) {
                        Game.paint(graphics);
                        graphics.drawImage(hudBar, Game.viewWidth - 80, 14, 20);
                        // The long product avoids int overflow. For example, health 50, energy 200
                        // and barWidth 40 give filled 10, and the dark rectangle then covers the
                        // empty 30 pixels.
                        int filled = (int) ((long) actor.health * barWidth / actor.energy);
                        if (actor.health <= 0) {
                            filled = 0;
                        }
                        graphics.setColor(2368805);
                        graphics.fillRect(Game.viewWidth - 79, 15, barWidth - filled, 3);
                        BitmapFont.fontCaps.drawString(graphics,
                                new StringBuffer(String.valueOf(actor.health > 0 ? actor.health : 1))
                                .append(helpTexts[78]).append(actor.energy).toString(),
                                Game.viewWidth - 10 - (barWidth >> 1), 22, 1);
                        BitmapFont.fontFrames[0].drawString(graphics,
                                new StringBuffer(helpTexts[79]).append(actor.ammo).toString(),
                                Game.viewWidth - 2, 22, 1);
                    }
                }
            }
            // player panel
            if (selectedIndex != 2) {
                Game.paint(graphics);
                graphics.drawImage(hudPanel, 0, 0, 20);
                BitmapFont.fontBody.drawString(graphics, String.valueOf(Game.display.attackMode2), 20, 10, 2);
                PlayerStatsPainter.drawStats(graphics);
                BitmapFont.fontBody.drawString(graphics,
                        new StringBuffer(helpTexts[80]).append(player.ammo)
                        .append(helpTexts[81]).append(player.getMaxAmmo()).toString(),
                        37, hudPanel.getHeight() - 9, 0);
                if (player.bonusCount > 0) {
                    BitmapFont.fontCaps.drawString(graphics, new StringBuffer(String.valueOf(player.bonusCount)).toString(), 5,
                            hudPanel.getHeight() + 2, 0);
                }
                if (player.hitCount >= 0) {
                    int[] stats = player.getStats();
                    BitmapFont.fontVariants[0].drawString(graphics,
                            new StringBuffer(String.valueOf(stats[0])).append(helpTexts[82]).append(stats[1]).toString(),
                            5, hudPanel.getHeight() + 10, 0);
                }
                String timeText;
                // An empty text hides both the timer and its label.
                if (!(timeText = player.getRemainingTimeText()).equals("")) {
                    BitmapFont.fontVariants[2].drawString(graphics, timeText, Game.viewWidth - 22, hudPanel.getHeight() + 41, 24);
                    BitmapFont.fontFrames[2].drawString(graphics, Actor2.barLabel, Game.viewWidth - 22,
                            hudPanel.getHeight() + 30, 24);
                }
                // This uses plain int arithmetic, and player.energy and bonusMax must be non-zero.
                // A division by zero lands in the catch below and skips the rest of this panel.
                // For example, health 30, energy 120 and hpBarWidth 40 give 10, so the black cover
                // starts at x 56 and is 29 pixels wide.
                int hpFill = player.health * hpBarWidth / player.energy;
                int bonusFill = player.bonusDrop * hpBarWidth / player.bonusMax;
                graphics.setColor(0);
                graphics.fillRect(hpFill + 46, 8, hpBarWidth - hpFill - 1, 3);
                graphics.setColor(0);
                graphics.fillRect(bonusFill + 46, 18, hpBarWidth - bonusFill - 1, 3);
                // blinking status icons
                if (Game.frameTick % 10 > 3) {
                    if (player.effectsEnabled > 0) {
                        graphics.drawImage(frameImages[0], Game.viewWidth - 2, hudPanel.getHeight() + 5, 24);
                    }
                    if (player.touchMode > 0) {
                        graphics.drawImage(frameImages[1], Game.viewWidth - 2, hudPanel.getHeight() + 16, 24);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this == Game.world) {
                drawMap(graphics);
                drawPlayerPanel(graphics);
                drawBanner(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.paint(graphics);
        try {
            // Buffs are drawn only when mapId is 201.
            if (TileMap.mapId == 201 && buffDurations != null) {
                drawBuffs(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this == Game.world) {
                drawMenus(graphics);
                if (Game.popup == null && !Game.menu.open && !paused4) {
                    graphics.drawImage(GameAssets.softKeyImages[0], 2, Game.viewHeight - 13, 0);
                    graphics.drawImage(GameAssets.softKeyImages[1], Game.viewWidth - 15, Game.viewHeight - 13, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogLines != null && dialogLines.size() > 0) {
            Game.paint(graphics);
            graphics.drawImage(GameAssets.messageBarImage, 0, Game.viewHeight + 3, 36);
            // The clip keeps the line inside the message bar, with countdown supplying its x
            // position. The full-view clip is restored afterwards.
            graphics.setClip(15, Game.viewHeight - 20, Game.viewWidth - 30, 20);
            String line = (String) dialogLines.elementAt(0);
            BitmapFont.fontDialog.drawString(graphics, line, countdown,
                    Game.viewHeight - 10 - BitmapFont.fontDialog.getHeight() / 2, 0);
            graphics.setClip(0, 0, Game.viewWidth, Game.viewHeight);
        }
        drawNotices(graphics);
        if (chatQueue.size() > 0) {
            ChatMessage message = (ChatMessage) chatQueue.elementAt(0);
            // The strip image is tiled across the width, one row per message line. Rows shift down
            // 17 pixels while a banner is shown. A message of more than two lines gets no strip.
            for (int x = 0; x < Game.viewWidth; x += GameAssets.stripImage.getWidth()) {
                if (message.lines.length == 1) {
                    graphics.drawImage(GameAssets.stripImage, x, -1 + (banner == null ? 0 : 17), 0);
                } else if (message.lines.length == 2) {
                    graphics.drawImage(GameAssets.stripImage, x, -1 + (banner == null ? 0 : 17), 0);
                    graphics.drawImage(GameAssets.stripImage, x, -1 + (banner == null ? 17 : 34), 0);
                }
            }
            if (banner != null) {
                graphics.setColor(0xFFFFFF);
                // This is a 1-pixel white rule that separates the banner from the chat strip.
                graphics.fillRect(0, 18, Game.viewWidth, 1);
            }
            message.draw(graphics);
        }
    }

}
