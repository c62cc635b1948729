package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenEffect extends Effect {

    private int type; // 0: chỉ thêm nền, khác 0: vẽ hoạt ảnh
    private int frameX;
    private int frameY;
    private int direction;
    private int speed;
    private int baseX;
    private int baseY;
    private int timer;
    private int angle;
    private int frame; // dùng khi type != 0
    private static String[] stringTable;

    public ScreenEffect(int direction, int speed, Actor source, Actor target, int type, int offsetX, int offsetY, int baseX, int baseY, boolean showText) {
        int[] steps = {0, 2, 1, 3, 7, 4};
        this.direction = direction;
        this.speed = speed;
        if (source != null) {
            this.baseX = source.idX - offsetX;
            this.baseY = source.idY - offsetY;
        } else {
            this.baseX = baseX;
            this.baseY = baseY;
        }
        this.type = type;

        if (showText && target != null) {
            target.resetJump();
            EffectList.addToBack(target.idX, target.idY + target.lives - 10, 11);
            Game.display.addLabel(new StringBuffer(stringTable[0]).append(target.originX).toString(), 0, target.idX, target.idY + target.lives - 15, 1, (-2));
        }
        angle = direction;
    }

    public final void setup(int startX, int startY, int endX, int endY, byte slot, Actor item, Actor entity) {
    }

    public final void setState(int state) {
    }

    public final void render(Graphics g) {
        if (type == 0) {
            return;
        }
        try {
            Image image = Resources.getIconImage(34);
            if (image == null) {
                return;
            }
            g.drawRegion(image, 0, frame * 15, 24, 15, 0, frameX, frameY, 3);
        } catch (Exception e) {
        }
    }

    public final void update() {
        frameX = baseX + (GeometryMath.cos(direction) * speed) / 1024;
        frameY = baseY + (GeometryMath.sin(direction) * speed) / 1024;
        if (type == 0) {
            angle += 30;
            if (angle > 360) {
                angle -= 360;
            }
            if (direction != angle) {
                direction += 10;
                if (direction > 360) {
                    direction -= 360;
                }
            }
            if (timer < 15) {
                timer += 2;
            }
            EffectList.addToBack(frameX, frameY, 33);
        } else {
            if (timer < 24) {
                timer += 8;
            }
            if (Game.tickCount % 4 == 0) {
                if (frame < 1) {
                    frame += 1;
                } else {
                    frame = 0;
                }
            }
        }
        speed += timer;
        if (frameX < GameWorld.cameraX3 - Game.screenWidth / 2 || frameX > GameWorld.cameraX3 + Game.screenWidth + Game.screenWidth / 2 || frameY < GameWorld.cameraY2 - Game.screenHeight / 2 || frameY > GameWorld.cameraY2 + Game.screenHeight + Game.screenHeight / 2) {
            if (Game.display.effects2.contains(this)) {
                Game.display.effects2.removeElement(this);
            }
            if (GameWorld.effects.contains(this)) {
                GameWorld.effects.removeElement(this);
            }
        }
    }

    private static int pickStep(int step) {
        switch (step) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    private static void decryptStrings(String str, int key, String[] table, int y) {
        char[] data = str.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xA7FF;
                    break;
                case 1:
                    mask = 0x142F;
                    break;
                case 2:
                    mask = 0x6E70;
                    break;
                case 3:
                    mask = 0x8214;
                    break;
                case 4:
                    mask = 0xF589;
                    break;
                case 5:
                    mask = 0xB184;
                    break;
                default:
                    mask = 0x09C1;
                    break;
            }
            data[i] ^= key ^ mask;
        }
        // mỗi chuỗi: một ký tự độ dài rồi đến nội dung
        int offset = 0;
        int idx = y;
        while (offset < data.length) {
            int len = data[offset];
            offset++;
            table[idx] = new String(data, offset, len).intern();
            offset += len;
            idx++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decryptStrings("", 21624, stringTable, 0);
        int packed = 0x5666 << 16 | 23954;
    }

    public static void clears() {
    }

    static {
        Static.regClass(235);
        cinitclone();
    }

}
