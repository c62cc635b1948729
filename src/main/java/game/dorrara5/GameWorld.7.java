package game.dorrara5;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameWorld extends BaseScreen {
    public static String title;
    public int cursorX;
    public int cursorWidth;
    public int cursorHeight;
    
    public static int mapRows;
    public int state;
    
    public GameCanvas player;
    public EntityState camera;
    public static EntityState highlight;
    public int autoLevel;
    private static long countdownEnd;
    
    public static String[] labels;
    private EntityState barLabel;
    public static int viewWidth;
    public static int viewHeight;
    private int[] colors;
    private static int[] gradientColors;
    
    private Vector itemNames;
    private Vector itemIds;
    private Vector itemPayloads;
    
    private static int cameraY;
    private static int cameraX2;
    private EntityState currentTarget;
    private PointData currentView;
    public static byte gridOriginX;
    public static byte gridOriginY;
    
    public PacketHeader[] buttonsA;
    public PacketHeader[] bottomTiles;
    private Vector activeEffects;
    
    private static String[] helpTexts;

    /**
     * Builds one menu entry per item from three parallel vectors read at the same index, so
     * itemIds and itemPayloads must hold at least as many elements as itemNames. An empty list
     * shows a message and opens no menu.
     */
    public final void buildItemList() {
        Vector items;
        if (itemNames.size() == 0) {
            Game.showMessage(helpTexts[73]);
            return;
        }
        items = new Vector();
        int itemCount = itemNames.size();

        for (int i = 0; i < itemCount; ++i) {
            String id = (String) itemIds.elementAt(i);
            String payload = (String) itemPayloads.elementAt(i);
            String label = (String) itemNames.elementAt(i);

            // Payloads of four or more characters go to a confirmation action that gets the
            // payload; shorter ones get a deferred command that gets the label instead.
            if (payload.length() >= 4) {
                items.addElement(new MenuItem((String) itemNames.elementAt(i), new ConfirmDialogAction3(this, id, payload)));
            } else {
                items.addElement(new MenuItem((String) itemNames.elementAt(i), new DeferredCommand(this, id, label)));
            }
        }
        Game.menu.show(items, 3);
    }

    public final void showOptions(String id) {
        Vector items = new Vector();
        items.addElement(new MenuItem(helpTexts[74], new MessageSendTask2(this, id)));
        items.addElement(new MenuItem(helpTexts[68], new LabelAction(this, id)));
        Game.menu.show(items, 3);
    }

    // Draws a small marker for the entity on the map, kept inside the visible area
    private void drawMarker(Graphics g, EntityState target, int colorIndex) {
        if (target != null) {
            int markerX = target.posX / 16;
            int markerY = target.posY / 16;
            // Clamps the marker to stay 4 pixels inside the left/top edge and 6 inside the
            // right/bottom edge. With cameraX2 = 10 and markerX = 12, the marker moves to 14.
            if (markerX - 4 <= cameraX2) {
                markerX = cameraX2 + 4;
            } else if (markerX + 6 > cameraX2 + viewWidth) {
                markerX = cameraX2 + viewWidth - 6;
            }
            if (markerY - 4 <= cameraY) {
                markerY = cameraY + 4;
            } else if (markerY + 6 > cameraY + viewHeight) {
                markerY = cameraY + viewHeight - 6;
            }
            g.setColor(this.colors[colorIndex]);
            g.fillRect(markerX, markerY, 3, 3);
            g.setColor(16777215);
            g.drawRect(markerX - 1, markerY - 1, 4, 4);
        }

    }

    private void drawMap(Graphics g) {
        // Nothing at all is drawn unless one map dimension reaches a sixteenth of the screen's.
        if (TileMap.pixelWidth >= Game.screenWidth / 16 || TileMap.pixelHeight >= Game.screenHeight / 16) {
            Game.resetGraphics(g);
            if (this.autoLevel != -1
                    && GameWorld.countdownEnd - System.currentTimeMillis() / 1000L > 0L) {
                SpriteManager.atlas.drawFrame(this.autoLevel, Game.screenWidth,
                        Game.screenHeight - viewHeight - BaseScreen.fontSize, 0, 40, g);
                Fonts.fontFrames[0].drawString(g, (new StringBuffer(
                                String.valueOf((GameWorld.countdownEnd - System.currentTimeMillis())
                                / 1000L))).toString(), Game.screenWidth - 10,
                        Game.screenHeight - viewHeight - BaseScreen.fontSize - 28, 2);
            }

            g.translate(this.barLabel.posX, this.barLabel.posY);
            int tileXFixed = this.player.idX / 16;
            int tileYFixed = this.player.idY / 16;
            
            // Three nested one-pixel rings, each inset one pixel more, form the frame. The clip
            // below starts at 3 so map drawing never covers it.
            for (int i = 0; i < 3; ++i) {
                g.setColor(GameWorld.gradientColors[i]);
                g.drawRect(i, i, viewWidth - (i << 1), viewHeight - (i << 1));
            }

            g.setClip(3, 3, viewWidth - 5, viewHeight - 5);
            // After this translate, drawing uses map pixels, where one map pixel covers 16 world
            // units.
            g.translate(-cameraX2, -cameraY);
            if (TileMap.mapImage != null) {
                g.drawImage(TileMap.mapImage, 0, 0, 0);
            }

            g.setColor(16777215);
            g.fillRect(tileXFixed, tileYFixed - 2, 5, 5);
            g.setColor(255);
            g.fillRect(tileXFixed + 1, tileYFixed - 1, 3, 3);
            this.paintSprites(g);
            this.drawMarker(g, GameWorld.highlight, 1);
            this.drawMarker(g, this.camera, 2);

            int effectCount;
            int labelX;
            int labelY;
            g.setColor(16516117);
            
            int fx;
            Sprite3 sprite;
            for (effectCount = 0; effectCount < Actor2.itemQueue.size(); ++effectCount) {
                
                // Queue entries whose id finds no sprite are skipped without drawing.
                if ((sprite = this.findById((short) ((TextEntry) Actor2.itemQueue.elementAt(effectCount)).id)) != null) {
                    g.fillRect(sprite.idX / 16, sprite.idY / 16, 2, 2);
                }
            }

            if (this.player.path != null) {
                if (this.currentTarget != null) {
                    g.setColor(15198737);
                    g.fillRect(this.currentTarget.posX, this.currentTarget.posY, 3, 3);
                    this.currentView.x = (short) this.currentTarget.posX;
                    this.currentView.y = (short) this.currentTarget.posY;
                }

                effectCount = this.player.path.length;

                for (fx = 0; fx < effectCount; ++fx) {
                    g.setColor(15198737);
                    // each path step packs the column offset in the high byte and the row offset in the low byte
                    labelX = (byte) (GameWorld.gridOriginX + (this.player.path[fx] >> 8));
                    // The byte cast wraps sums past 127. An origin of 100 plus an offset of 30
                    // gives -126. Steps landing on column -1 are not drawn.
                    labelY = (byte) (GameWorld.gridOriginY + (this.player.path[fx] & 255));
                    if (labelX != -1) {
                        g.fillRect(labelX + 1, labelY + 1, 1, 1);
                    }
                }
            }

            g.setColor(16317005);
            effectCount = TileMap.labels.size();

            for (fx = 0; fx < effectCount; ++fx) {
                FloatingLabel label = (FloatingLabel) TileMap.labels.elementAt(fx);
                labelX = 0;
                labelY = 0;
                // Labels within 3 pixels of an edge are nudged 3 pixels inward. When both tests on
                // an axis hold, the later one wins: left over right, bottom over top.
                if (label.idX / 16 >= viewWidth - 3) {
                    labelX = -3;
                }

                if (label.idX / 16 <= 3) {
                    labelX = 3;
                }

                if (label.idY / 16 <= 3) {
                    labelY = 3;
                }

                if (label.idY / 16 >= viewHeight - 3) {
                    labelY = -3;
                }

                g.fillRect(label.idX / 16 + labelX, label.idY / 16 + labelY, 3, 3);
            }

            // Clears the translate and clip so the text below uses screen coordinates.
            Game.resetGraphics(g);
            Fonts.fontDigits.drawString(g, title, 2, Game.screenHeight - 30, 0);
            Fonts.fontPunctuation.drawString(g, (new StringBuffer(String.valueOf(this.player.idX / 16)))
                    .append(helpTexts[75]).append(this.player.idY / 16).toString(),
                    Game.screenWidth - 2, Game.screenHeight - BaseScreen.fontSize - 7, 1);
            if (this.player.messageTimer > -1) {
                Fonts.fontDigits.drawString(g, labels[this.player.messageIndex], 2, Game.screenHeight - 42, 0);
            }

            // The row counter advances only for shown buttons, so visible ones stack every 16
            // pixels with no gaps. Row 2 sits at barLabel.posY - 53.
            effectCount = 0;
            PacketHeader button;
            if (this.buttonsA != null) {
                for (fx = 0; fx < this.buttonsA.length; ++fx) {
                    if ((button = this.buttonsA[fx]).spriteIndex > 0) {
                        SpriteManager.drawSprite(g, (short) (button.kind + 2600), Game.screenWidth - 9,
                                this.barLabel.posY - 85 + effectCount * 16);
                        Fonts.fontFrames[0].drawString(g, (new StringBuffer(String.valueOf(button.flags))).toString(),
                                Game.screenWidth - 9 + 4, this.barLabel.posY - 85 + effectCount * 16 - 2, 2);
                        ++effectCount;
                    }
                }
            }

            effectCount = 0;
            if (this.bottomTiles != null) {
                for (fx = 0; fx < this.bottomTiles.length; ++fx) {
                    if ((button = this.bottomTiles[fx]).spriteIndex > 0) {
                        // This column sits 18 pixels left of the first one.
                        SpriteManager.drawSprite(g, (short) (button.kind + 2600), Game.screenWidth - 9 - 6 - 12,
                                this.barLabel.posY - 85 + effectCount * 16);
                        Fonts.fontFrames[0].drawString(g,
                                (new StringBuffer(String.valueOf(button.flags))).toString(), Game.screenWidth - 9 - 6 - 12 + 4,
                                this.barLabel.posY - 85 + effectCount * 16 - 2, 2);
                        ++effectCount;
                    }
                }
            }
        }
    }

    private void drawOverlays(Graphics graphics) {
        for (int index = 0; index < this.activeEffects.size(); ++index) {
            TimedItem timedItem;
            // A null entry is skipped but still uses its 18-pixel row, so later overlays keep
            // their places. Index 2 draws at viewHeight + 52.
            if ((timedItem = (TimedItem) this.activeEffects.elementAt(index)) != null) {
                timedItem.draw(graphics, Game.screenWidth, GameWorld.viewHeight + index * 18 + 16);
            }
        }
    }
}
