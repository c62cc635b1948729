package game.dorrara5;

import f.Static;

import java.util.Random;

// Automatic reconnect flow: after a short random countdown it goes back to
// ListMenuScreen, moves on to ItemSelectScreen, picks the entry at
// selectedIndex and waits until Game.display is the current screen again.

public final class Reconnector implements Action, Runnable {

    public static int tickCount;

    public static int selectedIndex;

    public static boolean blinkOn;

    public static boolean running;

    public static int attemptCount;

    private static boolean timeoutArmed;

    private static long timeoutStart;

    static {
        Static.regClass(272);
        initStrings();
    }

    // Bật/tắt tính năng và hiện thông báo trạng thái.
    public final void execute() {
        blinkOn = !blinkOn;
        GameWorld.queueChatMessage(strings[0] + (blinkOn ? strings[1] : strings[2]) + strings[3]);
    }

    // Bắt đầu luồng kết nối lại nếu tính năng đang bật và chưa có luồng nào chạy.
    public static void startReconnect() {
        if (blinkOn && !running) {
            running = true;
            if (GameLoop.state == 1) {
                new GameLoop().execute();
            }
            Game.display.network.sendShortByteReverse(0, (byte) 1);
            Game.display.network.sendShortByteReverse((int) Game.display.player.cursorRow2, (byte) 2);
            Actor2.itemQueue.removeAllElements();
            new Thread(new Reconnector()).start();
        }
    }

    // Đếm ngược từng giây trong Game.msg, dừng sớm nếu running bị tắt.
    private static void countdown(int seconds) {
        try {
            for (; seconds > 0 && running; seconds--) {
                Game.msg = strings[4] + seconds + strings[5];
                Thread.sleep(1000L);
            }
            Game.msg = strings[6];
        } catch (Exception e) {
        }
    }

    @Override
    public final void run() {
        boolean debugFlag = BaseScreen.visible;

        // Đếm ngược ngẫu nhiên 2–4 giây trước khi thử kết nối lại.
        countdown(new Random().nextInt(3) + 2);

        boolean firstIteration = true;

        do {
            // Lần lặp đầu chỉ kiểm tra lại cờ running (trừ khi debugFlag bật).
            if (firstIteration) {
                firstIteration = false;
                if (!debugFlag) {
                    continue;
                }
            }
            sleepQuietly(3000L);

            // Đang trong thời gian chờ 60 giây kể từ beginWait().
            if (timeoutArmed) {
                if (System.currentTimeMillis() - timeoutStart < 60000L) {
                    continue;
                }
                timeoutStart = 0L;
                timeoutArmed = false;
                if (Game.currentScreen == Game.display) {
                    Game.msg = "";
                    running = false;
                    sleepQuietly(1500L);
                    return;
                }
            }

            // Bước 1: đưa về ListMenuScreen.
            if (Game.currentScreen != ListMenuScreen.getInstance()) {
                resetState();
                if (!waitForState(ListMenuScreen.getInstance())) {
                    sleepQuietly(1000L);
                    if (!debugFlag) {
                        continue;
                    }
                }
                sleepQuietly(5000L);
            }

            // Bước 2: từ ListMenuScreen sang ItemSelectScreen.
            if (Game.currentScreen == ListMenuScreen.getInstance()) {
                Game.titleScreen.login();
                if (!waitForState(ItemSelectScreen.getInstance())) {
                    sleepQuietly(1000L);
                    if (!debugFlag) {
                        continue;
                    }
                }
                sleepQuietly(1000L);
            }

            // Bước 3: chọn mục selectedIndex và chép dữ liệu của nó sang người chơi.
            if (Game.currentScreen == ItemSelectScreen.getInstance()) {
                MessageSender.getInstance().sendIntAndByte(
                    ItemSelectScreen.getInstance().items[selectedIndex].colorB, 1);

                Game.display.player.enemyTypes = ItemSelectScreen.instance.displayItems[selectedIndex].enemyTypes;
                Game.display.player.sfxHit  = ItemSelectScreen.instance.displayItems[selectedIndex].sfxHit;
                Game.display.player.sfxJump = ItemSelectScreen.instance.displayItems[selectedIndex].sfxJump;

                ParticleEmitter.getInstance().show();
                ItemSelectScreen.instance.displayItems     = null;
                ItemSelectScreen.instance                   = null;

                if (!waitForState(Game.display)) {
                    sleepQuietly(1000L);
                    if (!debugFlag) {
                        continue;
                    }
                }
                sleepQuietly(200L);
            }

            // Bước 4: đã về Game.display, kết thúc luồng.
            if (Game.currentScreen == Game.display) {
                running = false;
                Game.msg = "";
                sleepQuietly(1L);

                TaskRunner.processQueue();

                if (GameLoop.state == 0) {
                    new GameLoop().execute();
                }
                return;
            }
        } while (running);
    }

    // Bắt đầu thời gian chờ 60 giây nếu tính năng đang bật.
    public static void beginWait() {
        if (blinkOn) {
            timeoutArmed = true;
            timeoutStart = System.currentTimeMillis();
            Game.loaded = null;
            ListMenuScreen.getInstance().show();
            SocketClient.getInstance().disconnect();
        }
    }

    // Đặt lại trạng thái client để có thể bắt đầu lại từ ListMenuScreen.
    public static void resetState() {
        Game.closeMenu();
        Game.canvas.init();
        SocketClient.getInstance().disconnect();
        TileMap.loadMap(0, null);
        ListMenuScreen.getInstance().show();
    }

    // Chờ tối đa 15 giây để target thành màn hình hiện tại.
    // Trả về false nếu target đã là màn hình hiện tại ngay từ đầu.
    private static boolean waitForState(BaseScreen target) {
        if (Game.currentScreen == target) {
            return false;
        }
        long start = System.currentTimeMillis();
        do {
            sleepQuietly(100L);
            if (Game.currentScreen == target) {
                return true;
            }
        } while (System.currentTimeMillis() - start < 15000L);
        return false;
    }

    // Ngủ ms mili giây, bỏ qua mọi ngoại lệ.
    public static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    private static String[] strings;

    private static int mapSlotCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static void decodeStrings(String enc, int key, String[] t, int tIdx) {
        char[] chars = enc.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 7;
            int keyByte;
            switch (mod) {
                case 0: keyByte = 10447; break;
                case 1: keyByte = 59993; break;
                case 2: keyByte = 42390; break;
                case 3: keyByte = 19040; break;
                case 4: keyByte = 60181; break;
                case 5: keyByte = 17400; break;
                default: keyByte = 18824;
            }
            chars[i] = (char)(chars[i] ^ key ^ keyByte);
        }
        int pos = 0;
        int idx = tIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            t[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void initStrings() {
        strings = new String[7];
        String encoded = "";
        decodeStrings(encoded, 13792, strings, 0);
        int encoded_key = 2402 << 16 | 14347;
    }

    public static void clearCache() {
    }
}
