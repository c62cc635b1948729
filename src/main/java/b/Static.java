package b;

import b.game.GameMidlet;
import game.dorrara.UpgradeAction;
import game.dorrara.SpriteSheet;
import game.dorrara.DialogPlayer;
import game.dorrara.ListItemAction;
import game.dorrara.DeferredCall;
import game.dorrara.StatusPanel;
import game.dorrara.MainMenuAction;
import game.dorrara.DialogScreen;
import game.dorrara.ModelMenuAction;
import game.dorrara.RecordLoadAction;
import game.dorrara.ListItemOpener;
import game.dorrara.TextListScreen;
import game.dorrara.LoginScreen;
import game.dorrara.AnimatedActor;
import game.dorrara.RemoveItemCommand;
import game.dorrara.MonitorThread;
import game.dorrara.LabelItem;
import game.dorrara.TileInfo;
import game.dorrara.SpriteSheet2;
import game.dorrara.SelectMenu;
import game.dorrara.AnimatedSprite;
import game.dorrara.ListSetupAction;
import game.dorrara.TextActionTask;
import game.dorrara.BuildAction;
import game.dorrara.MessageDispatcher;
import game.dorrara.LogMessageAction;
import game.dorrara.ResetPlayerAction;
import game.dorrara.ShopBuyAction;
import game.dorrara.ShopBuyPrompt;
import game.dorrara.MenuOpenAction;
import game.dorrara.OptionsMenuAction;
import game.dorrara.SlotSaver;
import game.dorrara.NumberEntryAction;
import game.dorrara.GeometryUtils;
import game.dorrara.Actor;
import game.dorrara.ResetAction4;
import game.dorrara.OptionStore;
import game.dorrara.StartupTask;
import game.dorrara.MenuOpener;
import game.dorrara.ScrollTextScreen;
import game.dorrara.SpriteFrames;
import game.dorrara.ItemGridView;
import game.dorrara.SlotSelectAction;
import game.dorrara.GridTouchHandler;
import game.dorrara.RemoveItemAction2;
import game.dorrara.SubmitNameAction;
import game.dorrara.ReconnectAction;
import game.dorrara.OpenDialogAction;
import game.dorrara.ShutdownAction;
import game.dorrara.SlotAction;
import game.dorrara.MapScreen;
import game.dorrara.TimedEffect;
import game.dorrara.SpriteData;
import game.dorrara.MainMenu;
import game.dorrara.Sparkle;
import game.dorrara.ApplyInputAction;
import game.dorrara.CountdownSprite;
import game.dorrara.MessageAction;
import game.dorrara.InitBufferAction;
import game.dorrara.TimedTask;
import game.dorrara.MessageSender;
import game.dorrara.GameScene;
import game.dorrara.SpriteManager;
import game.dorrara.TextViewer;
import game.dorrara.FloatingLabels;
import game.dorrara.LevelLoader;
import game.dorrara.HomingSprite2;
import game.dorrara.GameScene2;
import game.dorrara.MenuScreen;
import game.dorrara.ConfirmCommand;
import game.dorrara.ErrorPrompt;
import game.dorrara.ResetAction6;
import game.dorrara.SettingsForm;
import game.dorrara.BuyItemAction;
import game.dorrara.OpenMenuAction;
import game.dorrara.OpenHelpAction;
import game.dorrara.Actor2;
import game.dorrara.ListScreen;
import game.dorrara.NamedCallAction;
import game.dorrara.PageJumpAction;
import game.dorrara.FilterAction;
import game.dorrara.ShowDialogAction;
import game.dorrara.ReturnAction;
import game.dorrara.PixelTextPainter;
import game.dorrara.ParticleEmitter;
import game.dorrara.CommandTask;
import game.dorrara.LevelSelectAction;
import game.dorrara.PacketSender;
import game.dorrara.GameLevelScreen;
import game.dorrara.Projectile2;
import game.dorrara.GameSprite;
import game.dorrara.MenuScreen2;
import game.dorrara.SpriteSheet3;
import game.dorrara.Missile;
import game.dorrara.RemoveItemCommand2;
import game.dorrara.InitMenuCommand;
import game.dorrara.CycleThread;
import game.dorrara.ConsumeItemTask;
import game.dorrara.ClaimRewardTask;
import game.dorrara.ItemSelectAction;
import game.dorrara.EffectScene;
import game.dorrara.MenuBuilder;
import game.dorrara.PauseAction;
import game.dorrara.MessageSender2;
import game.dorrara.Projectile3;
import game.dorrara.PathWalker;
import game.dorrara.PurchaseAction;
import game.dorrara.ShowNoticeAction;
import game.dorrara.TextRefresher;
import game.dorrara.MenuScreen3;
import game.dorrara.ItemAction;
import game.dorrara.StartupLauncher;
import game.dorrara.DataTables;
import game.dorrara.BackgroundPoller;
import game.dorrara.BoardTask;
import game.dorrara.MessageUpdater;
import game.dorrara.CharacterSprite;
import game.dorrara.BuildRequestTask;
import game.dorrara.ItemListScreen;
import game.dorrara.ScreenActions;
import game.dorrara.TextListScreen2;
import game.dorrara.ListSelection;
import game.dorrara.Resources;
import game.dorrara.SegmentTrail;
import game.dorrara.SaveManager;
import game.dorrara.DeleteAction;
import game.dorrara.GameScene3;
import game.dorrara.StringTableWriter;
import game.dorrara.TabbedMenuScreen;
import game.dorrara.SkillUseAction;
import game.dorrara.BoardScreen;
import game.dorrara.SelectAction;
import game.dorrara.SpriteSheet4;
import game.dorrara.EnemySprite;
import game.dorrara.EffectList;
import game.dorrara.BitmapFont;
import game.dorrara.SparkBurst;
import game.dorrara.CycleThread2;
import game.dorrara.NumberInputAction;
import game.dorrara.WalkAction;
import game.dorrara.ActorSprite;
import game.dorrara.ShowMessageAction2;
import game.dorrara.MenuScreenCommand;
import game.dorrara.InventoryMoveCommand;
import game.dorrara.SpriteEffect;
import game.dorrara.PacketHandler;
import game.dorrara.AnimationStep;
import game.dorrara.BeamEffect;
import game.dorrara.ShowMenuAction;
import game.dorrara.IdleCheckAction;
import game.dorrara.OpenSearchAction;
import game.dorrara.SubmitInputAction;
import game.dorrara.LabelRenderer;
import game.dorrara.WarnCommand;
import game.dorrara.AnimatedSprite5;
import game.dorrara.OpenMenuCommand;
import game.dorrara.Sprite;
import game.dorrara.ResumeGameTask;
import game.dorrara.ShowTradeDialogTask;
import game.dorrara.ListenerSetupTask;
import game.dorrara.OpenMenuTask;
import game.dorrara.ItemAddTask;
import game.dorrara.CooldownIcon;
import game.dorrara.ItemMenuScreen;
import game.dorrara.SpriteSheet5;
import game.dorrara.LevelStartCommand;
import game.dorrara.PlayMusicCommand;
import game.dorrara.UnitRouteController;
import game.dorrara.BaseScreen;
import game.dorrara.DrawCommand;
import game.dorrara.TimeLeftDisplay;
import game.dorrara.ClearEntriesAction;
import game.dorrara.RetryAction;
import game.dorrara.SelectionHandler;
import game.dorrara.GameItem;
import game.dorrara.MenuAction2;
import game.dorrara.PurchaseConfirm;
import game.dorrara.TextEditor;
import game.dorrara.OrderSubmit;
import game.dorrara.ChoiceDispatch;
import game.dorrara.HelpOpener;
import game.dorrara.OptionsForm;
import game.dorrara.BuyQuantityAction;
import game.dorrara.RemoveSlotAction;
import game.dorrara.ShowConfirmAction;
import game.dorrara.InputQuantityAction;
import game.dorrara.OptionMenu;
import game.dorrara.SmsSender;
import game.dorrara.InputEvent;
import game.dorrara.ResetCallback;
import game.dorrara.TextListView;
import game.dorrara.DialogOpenAction;
import game.dorrara.UnitActionCommand;
import game.dorrara.BuildOrderCommand;
import game.dorrara.SelectionModeCommand;
import game.dorrara.AutoBattleThread;
import game.dorrara.ActionTask4;
import game.dorrara.ChaseBehavior;
import game.dorrara.AnimatedActor2;
import game.dorrara.SkillEffect;
import game.dorrara.PurchaseTask;
import game.dorrara.GameConfig;
import game.dorrara.Game;
import game.dorrara.Monster;
import game.dorrara.OpenListCommand;
import game.dorrara.AmountRangeCommand;
import game.dorrara.PageNextCommand;
import game.dorrara.AutoPlayThread;
import game.dorrara.GameScreen;
import game.dorrara.MenuPresenter;
import game.dorrara.MovingSprite;
import game.dorrara.NumericPromptAction;
import game.dorrara.SecondNumericPromptAction;
import game.dorrara.ConfirmMenuPresenter;
import game.dorrara.EntityAction;
import game.dorrara.ConfirmAction2;
import game.dorrara.UseEffectAction;
import game.dorrara.ActionHandler;
import game.dorrara.FlagResetAction;
import game.dorrara.AddItemAction;
import game.dorrara.SpriteAnimation;
import game.dorrara.RestartTask;
import game.dorrara.WorldAction;
import game.dorrara.Monster2;
import game.dorrara.SoundEffects;
import game.dorrara.CountdownLabel;
import game.dorrara.Projectile5;
import game.dorrara.ChatPanel;
import game.dorrara.SparkBurst2;
import game.dorrara.ResourceCheckAction;
import game.dorrara.PreviewAction;
import game.dorrara.SoftKeyBar;
import game.dorrara.ItemActionHandler;
import game.dorrara.SpriteAnimator2;
import game.dorrara.OrbitEffect;
import game.dorrara.UnitData;
import game.dorrara.ItemTemplate2;
import game.dorrara.ConfirmAction3;
import game.dorrara.TileLabelAction;
import game.dorrara.CounterTicker;
import game.dorrara.TimedLabel;
import game.dorrara.ItemSprite;
import game.dorrara.MoveCommand;
import game.dorrara.ResourcePack;
import game.dorrara.QueueTask;
import game.dorrara.BouncingIcon;
import game.dorrara.StatusEffectUpdater2;
import game.dorrara.Screen;
import game.dorrara.WorkerThread;
import game.dorrara.HitTracker;
import game.dorrara.ItemListScreen2;
import game.dorrara.MenuAction3;
import game.dorrara.ViewAction;
import game.dorrara.ClearListTask;
import game.dorrara.ShowSceneAction;
import game.dorrara.MenuAction4;
import game.dorrara.QuantityAction;
import game.dorrara.GameState;
import game.dorrara.PurchaseAction2;
import game.dorrara.GameThread;
import game.dorrara.FloatingNumber;
import game.dorrara.ScrollList;
import game.dorrara.GameCanvas;
import game.dorrara.Countdown;
import game.dorrara.OpenScreenAction;
import game.dorrara.ItemListPanel;
import game.dorrara.SelectItemAction2;
import game.dorrara.ItemListBuilder;
import game.dorrara.OptionMenuBuilder;
import game.dorrara.TileCode;
import game.dorrara.SelectTileTask;
import game.dorrara.ConnectionWatcher;
import game.dorrara.DrawLabelTask;
import game.dorrara.CheckEmptyCommand;
import game.dorrara.MoreItemsCommand;
import game.dorrara.PurchaseCommand;
import game.dorrara.MenuScreen4;
import game.dorrara.FloatingNumber2;
import game.dorrara.DualPanel;
import game.dorrara.NetworkClient;
import game.dorrara.ScreenAction;
import game.dorrara.NavigationAction;
import game.dorrara.AnimSprite;
import game.dorrara.MenuPanel;
import game.dorrara.StatusLineTask;
import game.dorrara.GridMenu;
import game.dorrara.HitEffectSpawner;
import game.dorrara.ShowDialogTask;
import game.dorrara.SpriteAnimation2;
import game.dorrara.ResetAction13;
import game.dorrara.SubmitAction;
import game.dorrara.SlotPlaceAction;
import game.dorrara.ConfirmAction4;
import game.dorrara.BuffEffect;
import game.dorrara.OpenScreenAction2;
import game.dorrara.PendingEffectAdder;
import game.dorrara.Creature2;
import game.dorrara.ShowMenuAction2;
import game.dorrara.ShowHelpAction;
import game.dorrara.ExitAction3;
import game.dorrara.LevelSelectAction3;
import game.dorrara.MainMenu2;
import game.dorrara.MessageAction2;
import game.dorrara.PurchaseAction3;
import game.dorrara.ListAction2;
import game.dorrara.DialogLauncher;
import game.dorrara.ToneLauncher;
import game.dorrara.TextMessageScreen;
import game.dorrara.FrameEffect;
import game.dorrara.StartGameAction;
import game.dorrara.DeferredLoad;
import game.dorrara.AssetCache;
import game.dorrara.TrajectorySprite;
import game.dorrara.ActionTrigger;
import game.dorrara.ListenerBinder;

import java.util.Vector;

import lib.Stack;

/**
 * Static Container Class
 */

public final class Static extends Stack {

    /**
     * One vector shared by the class and every instance. regClass appends to it, and each
     * constructor hands this same object to the superclass, so all instances get one list of ids,
     * not one each.
     */
    private static Vector staticvector = new Vector();

    /**
     * Takes no arguments. The instance's state comes only from the static list of registered ids.
     */
    public Static() {
        // Passes the shared vector itself, not a new Vector, so every instance built here gets the
        // same object.
        super(staticvector);
    }

    /**
     * Registrating clones.
     *
     * @param id Clone ID
     */
    public static void regClass(int id) {
        // Appends without any check: calling twice with the same id stores it twice, and an id
        // outside 0 to 315 is stored but neither cinitclones nor clears will act on it. The int is
        // wrapped in an Integer because a Vector holds only objects.
        staticvector.addElement(new Integer(id));
    }

    /**
     * Initialization of static data.
     *
     * @param i Clone ID
     */
    public final void cinitclones(int i) {
        // Each id from 0 to 315 runs the static setup of exactly one class, and every case returns
        // right away, so one call never reaches a second class. Any other id matches no case and
        // the method returns having done nothing, with no exception. The id-to-class mapping here
        // must stay identical to the one in clears: if a number points to a different class in the
        // two switches, one class gets set up while another gets cleared. To add a class, give it
        // the next free number in both switches.
        switch (i) {
            // Id 0 is the one class in this table from b.game; every other id belongs to
            // game.dorrara.
            case 0:
                GameMidlet.cinitclone();
                return;

            case 1:
                UpgradeAction.cinitclone();
                return;

            case 2:
                SpriteSheet.cinitclone();
                return;

            case 3:
                DialogPlayer.cinitclone();
                return;

            case 4:
                ListItemAction.cinitclone();
                return;

            case 5:
                DeferredCall.cinitclone();
                return;

            case 6:
                StatusPanel.cinitclone();
                return;

            case 7:
                MainMenuAction.cinitclone();
                return;

            case 8:
                DialogScreen.cinitclone();
                return;

            case 9:
                ModelMenuAction.cinitclone();
                return;

            case 10:
                RecordLoadAction.cinitclone();
                return;

            case 11:
                ListItemOpener.cinitclone();
                return;

            case 12:
                TextListScreen.cinitclone();
                return;

            case 13:
                LoginScreen.cinitclone();
                return;

            case 14:
                AnimatedActor.cinitclone();
                return;

            case 15:
                RemoveItemCommand.cinitclone();
                return;

            case 16:
                MonitorThread.cinitclone();
                return;

            case 17:
                LabelItem.cinitclone();
                return;

            case 18:
                TileInfo.cinitclone();
                return;

            case 19:
                SpriteSheet2.cinitclone();
                return;

            case 20:
                SelectMenu.cinitclone();
                return;

            case 21:
                AnimatedSprite.cinitclone();
                return;

            case 22:
                ListSetupAction.cinitclone();
                return;

            case 23:
                TextActionTask.cinitclone();
                return;

            case 24:
                BuildAction.cinitclone();
                return;

            case 25:
                MessageDispatcher.cinitclone();
                return;

            case 26:
                LogMessageAction.cinitclone();
                return;

            case 27:
                ResetPlayerAction.cinitclone();
                return;

            case 28:
                ShopBuyAction.cinitclone();
                return;

            case 29:
                ShopBuyPrompt.cinitclone();
                return;

            case 30:
                MenuOpenAction.cinitclone();
                return;

            case 31:
                OptionsMenuAction.cinitclone();
                return;

            case 32:
                SlotSaver.cinitclone();
                return;

            case 33:
                NumberEntryAction.cinitclone();
                return;

            case 34:
                GeometryUtils.cinitclone();
                return;

            case 35:
                Actor.cinitclone();
                return;

            case 36:
                ResetAction4.cinitclone();
                return;

            case 37:
                OptionStore.cinitclone();
                return;

            case 38:
                StartupTask.cinitclone();
                return;

            case 39:
                MenuOpener.cinitclone();
                return;

            case 40:
                ScrollTextScreen.cinitclone();
                return;

            case 41:
                SpriteFrames.cinitclone();
                return;

            case 42:
                ItemGridView.cinitclone();
                return;

            case 43:
                SlotSelectAction.cinitclone();
                return;

            case 44:
                GridTouchHandler.cinitclone();
                return;

            case 45:
                RemoveItemAction2.cinitclone();
                return;

            case 46:
                SubmitNameAction.cinitclone();
                return;

            case 47:
                ReconnectAction.cinitclone();
                return;

            case 48:
                OpenDialogAction.cinitclone();
                return;

            case 49:
                ShutdownAction.cinitclone();
                return;

            case 50:
                SlotAction.cinitclone();
                return;

            case 51:
                MapScreen.cinitclone();
                return;

            case 52:
                TimedEffect.cinitclone();
                return;

            case 53:
                SpriteData.cinitclone();
                return;

            case 54:
                MainMenu.cinitclone();
                return;

            case 55:
                Sparkle.cinitclone();
                return;

            case 56:
                ApplyInputAction.cinitclone();
                return;

            case 57:
                CountdownSprite.cinitclone();
                return;

            case 58:
                MessageAction.cinitclone();
                return;

            case 59:
                InitBufferAction.cinitclone();
                return;

            case 60:
                TimedTask.cinitclone();
                return;

            case 61:
                MessageSender.cinitclone();
                return;

            case 62:
                GameScene.cinitclone();
                return;

            case 63:
                SpriteManager.cinitclone();
                return;

            case 64:
                TextViewer.cinitclone();
                return;

            case 65:
                FloatingLabels.cinitclone();
                return;

            case 66:
                LevelLoader.cinitclone();
                return;

            case 67:
                HomingSprite2.cinitclone();
                return;

            case 68:
                GameScene2.cinitclone();
                return;

            case 69:
                MenuScreen.cinitclone();
                return;

            case 70:
                ConfirmCommand.cinitclone();
                return;

            case 71:
                ErrorPrompt.cinitclone();
                return;

            case 72:
                ResetAction6.cinitclone();
                return;

            case 73:
                SettingsForm.cinitclone();
                return;

            case 74:
                BuyItemAction.cinitclone();
                return;

            case 75:
                OpenMenuAction.cinitclone();
                return;

            case 76:
                OpenHelpAction.cinitclone();
                return;

            case 77:
                Actor2.cinitclone();
                return;

            case 78:
                ListScreen.cinitclone();
                return;

            case 79:
                NamedCallAction.cinitclone();
                return;

            case 80:
                PageJumpAction.cinitclone();
                return;

            case 81:
                FilterAction.cinitclone();
                return;

            case 82:
                ShowDialogAction.cinitclone();
                return;

            case 83:
                ReturnAction.cinitclone();
                return;

            case 84:
                PixelTextPainter.cinitclone();
                return;

            case 85:
                ParticleEmitter.cinitclone();
                return;

            case 86:
                CommandTask.cinitclone();
                return;

            case 87:
                LevelSelectAction.cinitclone();
                return;

            case 88:
                PacketSender.cinitclone();
                return;

            case 89:
                GameLevelScreen.cinitclone();
                return;

            case 90:
                Projectile2.cinitclone();
                return;

            case 91:
                GameSprite.cinitclone();
                return;

            case 92:
                MenuScreen2.cinitclone();
                return;

            case 93:
                SpriteSheet3.cinitclone();
                return;

            case 94:
                Missile.cinitclone();
                return;

            case 95:
                RemoveItemCommand2.cinitclone();
                return;

            case 96:
                InitMenuCommand.cinitclone();
                return;

            case 97:
                CycleThread.cinitclone();
                return;

            case 98:
                ConsumeItemTask.cinitclone();
                return;

            case 99:
                ClaimRewardTask.cinitclone();
                return;

            case 100:
                ItemSelectAction.cinitclone();
                return;

            case 101:
                EffectScene.cinitclone();
                return;

            case 102:
                MenuBuilder.cinitclone();
                return;

            case 103:
                PauseAction.cinitclone();
                return;

            case 104:
                MessageSender2.cinitclone();
                return;

            case 105:
                Projectile3.cinitclone();
                return;

            case 106:
                PathWalker.cinitclone();
                return;

            case 107:
                PurchaseAction.cinitclone();
                return;

            case 108:
                ShowNoticeAction.cinitclone();
                return;

            case 109:
                TextRefresher.cinitclone();
                return;

            case 110:
                MenuScreen3.cinitclone();
                return;

            case 111:
                ItemAction.cinitclone();
                return;

            case 112:
                StartupLauncher.cinitclone();
                return;

            case 113:
                DataTables.cinitclone();
                return;

            case 114:
                BackgroundPoller.cinitclone();
                return;

            case 115:
                BoardTask.cinitclone();
                return;

            case 116:
                MessageUpdater.cinitclone();
                return;

            case 117:
                CharacterSprite.cinitclone();
                return;

            case 118:
                BuildRequestTask.cinitclone();
                return;

            case 119:
                ItemListScreen.cinitclone();
                return;

            case 120:
                ScreenActions.cinitclone();
                return;

            case 121:
                TextListScreen2.cinitclone();
                return;

            case 122:
                ListSelection.cinitclone();
                return;

            case 123:
                Resources.cinitclone();
                return;

            case 124:
                SegmentTrail.cinitclone();
                return;

            case 125:
                SaveManager.cinitclone();
                return;

            case 126:
                DeleteAction.cinitclone();
                return;

            case 127:
                GameScene3.cinitclone();
                return;

            case 128:
                StringTableWriter.cinitclone();
                return;

            case 129:
                TabbedMenuScreen.cinitclone();
                return;

            case 130:
                SkillUseAction.cinitclone();
                return;

            case 131:
                BoardScreen.cinitclone();
                return;

            case 132:
                SelectAction.cinitclone();
                return;

            case 133:
                SpriteSheet4.cinitclone();
                return;

            case 134:
                EnemySprite.cinitclone();
                return;

            case 135:
                EffectList.cinitclone();
                return;

            case 136:
                BitmapFont.cinitclone();
                return;

            case 137:
                SparkBurst.cinitclone();
                return;

            case 138:
                CycleThread2.cinitclone();
                return;

            case 139:
                NumberInputAction.cinitclone();
                return;

            case 140:
                WalkAction.cinitclone();
                return;

            case 141:
                ActorSprite.cinitclone();
                return;

            case 142:
                ShowMessageAction2.cinitclone();
                return;

            case 143:
                MenuScreenCommand.cinitclone();
                return;

            case 144:
                InventoryMoveCommand.cinitclone();
                return;

            case 145:
                SpriteEffect.cinitclone();
                return;

            case 146:
                PacketHandler.cinitclone();
                return;

            case 147:
                AnimationStep.cinitclone();
                return;

            case 148:
                BeamEffect.cinitclone();
                return;

            case 149:
                ShowMenuAction.cinitclone();
                return;

            case 150:
                IdleCheckAction.cinitclone();
                return;

            case 151:
                OpenSearchAction.cinitclone();
                return;

            case 152:
                SubmitInputAction.cinitclone();
                return;

            case 153:
                LabelRenderer.cinitclone();
                return;

            case 154:
                WarnCommand.cinitclone();
                return;

            case 155:
                AnimatedSprite5.cinitclone();
                return;

            case 156:
                OpenMenuCommand.cinitclone();
                return;

            case 157:
                Sprite.cinitclone();
                return;

            case 158:
                ResumeGameTask.cinitclone();
                return;

            case 159:
                ShowTradeDialogTask.cinitclone();
                return;

            case 160:
                ListenerSetupTask.cinitclone();
                return;

            case 161:
                OpenMenuTask.cinitclone();
                return;

            case 162:
                ItemAddTask.cinitclone();
                return;

            case 163:
                CooldownIcon.cinitclone();
                return;

            case 164:
                ItemMenuScreen.cinitclone();
                return;

            case 165:
                SpriteSheet5.cinitclone();
                return;

            case 166:
                LevelStartCommand.cinitclone();
                return;

            case 167:
                PlayMusicCommand.cinitclone();
                return;

            case 168:
                UnitRouteController.cinitclone();
                return;

            case 169:
                BaseScreen.cinitclone();
                return;

            case 170:
                DrawCommand.cinitclone();
                return;

            case 171:
                TimeLeftDisplay.cinitclone();
                return;

            case 172:
                ClearEntriesAction.cinitclone();
                return;

            case 173:
                RetryAction.cinitclone();
                return;

            case 174:
                SelectionHandler.cinitclone();
                return;

            case 175:
                GameItem.cinitclone();
                return;

            case 176:
                MenuAction2.cinitclone();
                return;

            case 177:
                PurchaseConfirm.cinitclone();
                return;

            case 178:
                TextEditor.cinitclone();
                return;

            case 179:
                OrderSubmit.cinitclone();
                return;

            case 180:
                ChoiceDispatch.cinitclone();
                return;

            case 181:
                HelpOpener.cinitclone();
                return;

            case 182:
                OptionsForm.cinitclone();
                return;

            case 183:
                BuyQuantityAction.cinitclone();
                return;

            case 184:
                RemoveSlotAction.cinitclone();
                return;

            case 185:
                ShowConfirmAction.cinitclone();
                return;

            case 186:
                InputQuantityAction.cinitclone();
                return;

            case 187:
                OptionMenu.cinitclone();
                return;

            case 188:
                SmsSender.cinitclone();
                return;

            case 189:
                InputEvent.cinitclone();
                return;

            case 190:
                ResetCallback.cinitclone();
                return;

            case 191:
                TextListView.cinitclone();
                return;

            case 192:
                DialogOpenAction.cinitclone();
                return;

            case 193:
                UnitActionCommand.cinitclone();
                return;

            case 194:
                BuildOrderCommand.cinitclone();
                return;

            case 195:
                SelectionModeCommand.cinitclone();
                return;

            case 196:
                AutoBattleThread.cinitclone();
                return;

            case 197:
                ActionTask4.cinitclone();
                return;

            case 198:
                ChaseBehavior.cinitclone();
                return;

            case 199:
                AnimatedActor2.cinitclone();
                return;

            case 200:
                SkillEffect.cinitclone();
                return;

            case 201:
                PurchaseTask.cinitclone();
                return;

            case 202:
                GameConfig.cinitclone();
                return;

            case 203:
                Game.cinitclone();
                return;

            case 204:
                Monster.cinitclone();
                return;

            case 205:
                OpenListCommand.cinitclone();
                return;

            case 206:
                AmountRangeCommand.cinitclone();
                return;

            case 207:
                PageNextCommand.cinitclone();
                return;

            case 208:
                AutoPlayThread.cinitclone();
                return;

            case 209:
                GameScreen.cinitclone();
                return;

            case 210:
                MenuPresenter.cinitclone();
                return;

            case 211:
                MovingSprite.cinitclone();
                return;

            case 212:
                NumericPromptAction.cinitclone();
                return;

            case 213:
                SecondNumericPromptAction.cinitclone();
                return;

            case 214:
                ConfirmMenuPresenter.cinitclone();
                return;

            case 215:
                EntityAction.cinitclone();
                return;

            case 216:
                ConfirmAction2.cinitclone();
                return;

            case 217:
                UseEffectAction.cinitclone();
                return;

            case 218:
                ActionHandler.cinitclone();
                return;

            case 219:
                FlagResetAction.cinitclone();
                return;

            case 220:
                AddItemAction.cinitclone();
                return;

            case 221:
                SpriteAnimation.cinitclone();
                return;

            case 222:
                RestartTask.cinitclone();
                return;

            case 223:
                WorldAction.cinitclone();
                return;

            case 224:
                Monster2.cinitclone();
                return;

            case 225:
                SoundEffects.cinitclone();
                return;

            case 226:
                CountdownLabel.cinitclone();
                return;

            case 227:
                Projectile5.cinitclone();
                return;

            case 228:
                ChatPanel.cinitclone();
                return;

            case 229:
                SparkBurst2.cinitclone();
                return;

            case 230:
                ResourceCheckAction.cinitclone();
                return;

            case 231:
                PreviewAction.cinitclone();
                return;

            case 232:
                SoftKeyBar.cinitclone();
                return;

            case 233:
                ItemActionHandler.cinitclone();
                return;

            case 234:
                SpriteAnimator2.cinitclone();
                return;

            case 235:
                OrbitEffect.cinitclone();
                return;

            case 236:
                UnitData.cinitclone();
                return;

            case 237:
                ItemTemplate2.cinitclone();
                return;

            case 238:
                ConfirmAction3.cinitclone();
                return;

            case 239:
                TileLabelAction.cinitclone();
                return;

            case 240:
                CounterTicker.cinitclone();
                return;

            case 241:
                TimedLabel.cinitclone();
                return;

            case 242:
                ItemSprite.cinitclone();
                return;

            case 243:
                MoveCommand.cinitclone();
                return;

            case 244:
                ResourcePack.cinitclone();
                return;

            case 245:
                QueueTask.cinitclone();
                return;

            case 246:
                BouncingIcon.cinitclone();
                return;

            case 247:
                StatusEffectUpdater2.cinitclone();
                return;

            case 248:
                Screen.cinitclone();
                return;

            case 249:
                WorkerThread.cinitclone();
                return;

            case 250:
                HitTracker.cinitclone();
                return;

            case 251:
                ItemListScreen2.cinitclone();
                return;

            case 252:
                MenuAction3.cinitclone();
                return;

            case 253:
                ViewAction.cinitclone();
                return;

            case 254:
                ClearListTask.cinitclone();
                return;

            case 255:
                ShowSceneAction.cinitclone();
                return;

            case 256:
                MenuAction4.cinitclone();
                return;

            case 257:
                QuantityAction.cinitclone();
                return;

            case 258:
                GameState.cinitclone();
                return;

            case 259:
                PurchaseAction2.cinitclone();
                return;

            case 260:
                GameThread.cinitclone();
                return;

            case 261:
                FloatingNumber.cinitclone();
                return;

            case 262:
                ScrollList.cinitclone();
                return;

            case 263:
                GameCanvas.cinitclone();
                return;

            case 264:
                Countdown.cinitclone();
                return;

            case 265:
                OpenScreenAction.cinitclone();
                return;

            case 266:
                ItemListPanel.cinitclone();
                return;

            case 267:
                SelectItemAction2.cinitclone();
                return;

            case 268:
                ItemListBuilder.cinitclone();
                return;

            case 269:
                OptionMenuBuilder.cinitclone();
                return;

            case 270:
                TileCode.cinitclone();
                return;

            case 271:
                SelectTileTask.cinitclone();
                return;

            case 272:
                ConnectionWatcher.cinitclone();
                return;

            case 273:
                DrawLabelTask.cinitclone();
                return;

            case 274:
                CheckEmptyCommand.cinitclone();
                return;

            case 275:
                MoreItemsCommand.cinitclone();
                return;

            case 276:
                PurchaseCommand.cinitclone();
                return;

            case 277:
                MenuScreen4.cinitclone();
                return;

            case 278:
                FloatingNumber2.cinitclone();
                return;

            case 279:
                DualPanel.cinitclone();
                return;

            case 280:
                NetworkClient.cinitclone();
                return;

            case 281:
                ScreenAction.cinitclone();
                return;

            case 282:
                NavigationAction.cinitclone();
                return;

            case 283:
                AnimSprite.cinitclone();
                return;

            case 284:
                MenuPanel.cinitclone();
                return;

            case 285:
                StatusLineTask.cinitclone();
                return;

            case 286:
                GridMenu.cinitclone();
                return;

            case 287:
                HitEffectSpawner.cinitclone();
                return;

            case 288:
                ShowDialogTask.cinitclone();
                return;

            case 289:
                SpriteAnimation2.cinitclone();
                return;

            case 290:
                ResetAction13.cinitclone();
                return;

            case 291:
                SubmitAction.cinitclone();
                return;

            case 292:
                SlotPlaceAction.cinitclone();
                return;

            case 293:
                ConfirmAction4.cinitclone();
                return;

            case 294:
                BuffEffect.cinitclone();
                return;

            case 295:
                OpenScreenAction2.cinitclone();
                return;

            case 296:
                PendingEffectAdder.cinitclone();
                return;

            case 297:
                Creature2.cinitclone();
                return;

            case 298:
                ShowMenuAction2.cinitclone();
                return;

            case 299:
                ShowHelpAction.cinitclone();
                return;

            case 300:
                ExitAction3.cinitclone();
                return;

            case 301:
                LevelSelectAction3.cinitclone();
                return;

            case 302:
                MainMenu2.cinitclone();
                return;

            case 303:
                MessageAction2.cinitclone();
                return;

            case 304:
                PurchaseAction3.cinitclone();
                return;

            case 305:
                ListAction2.cinitclone();
                return;

            case 306:
                DialogLauncher.cinitclone();
                return;

            case 307:
                ToneLauncher.cinitclone();
                return;

            case 308:
                TextMessageScreen.cinitclone();
                return;

            case 309:
                FrameEffect.cinitclone();
                return;

            case 310:
                StartGameAction.cinitclone();
                return;

            case 311:
                DeferredLoad.cinitclone();
                return;

            case 312:
                AssetCache.cinitclone();
                return;

            case 313:
                TrajectorySprite.cinitclone();
                return;

            case 314:
                ActionTrigger.cinitclone();
                return;

            // 315 is the highest id handled here and in clears, so the two tables cover 316
            // classes.
            case 315:
                ListenerBinder.cinitclone();
                return;
        }
    }

    /**
     * Clearing static data.
     *
     * @param i Clone ID
     */
    public final void clears(int i) {
        // Mirrors cinitclones one for one: the same id reaches the same class, here through its
        // clears method. Each case returns after its single call. An id with no case, such as a
        // negative number or one above 315, is silently ignored. Keep the numbering in step with
        // cinitclones when classes are added, removed or reordered.
        switch (i) {
            // Id 0 clears the b.game class, matching case 0 of cinitclones.
            case 0:
                GameMidlet.clears();
                return;

            case 1:
                UpgradeAction.clears();
                return;

            case 2:
                SpriteSheet.clears();
                return;

            case 3:
                DialogPlayer.clears();
                return;

            case 4:
                ListItemAction.clears();
                return;

            case 5:
                DeferredCall.clears();
                return;

            case 6:
                StatusPanel.clears();
                return;

            case 7:
                MainMenuAction.clears();
                return;

            case 8:
                DialogScreen.clears();
                return;

            case 9:
                ModelMenuAction.clears();
                return;

            case 10:
                RecordLoadAction.clears();
                return;

            case 11:
                ListItemOpener.clears();
                return;

            case 12:
                TextListScreen.clears();
                return;

            case 13:
                LoginScreen.clears();
                return;

            case 14:
                AnimatedActor.clears();
                return;

            case 15:
                RemoveItemCommand.clears();
                return;

            case 16:
                MonitorThread.clears();
                return;

            case 17:
                LabelItem.clears();
                return;

            case 18:
                TileInfo.clears();
                return;

            case 19:
                SpriteSheet2.clears();
                return;

            case 20:
                SelectMenu.clears();
                return;

            case 21:
                AnimatedSprite.clears();
                return;

            case 22:
                ListSetupAction.clears();
                return;

            case 23:
                TextActionTask.clears();
                return;

            case 24:
                BuildAction.clears();
                return;

            case 25:
                MessageDispatcher.clears();
                return;

            case 26:
                LogMessageAction.clears();
                return;

            case 27:
                ResetPlayerAction.clears();
                return;

            case 28:
                ShopBuyAction.clears();
                return;

            case 29:
                ShopBuyPrompt.clears();
                return;

            case 30:
                MenuOpenAction.clears();
                return;

            case 31:
                OptionsMenuAction.clears();
                return;

            case 32:
                SlotSaver.clears();
                return;

            case 33:
                NumberEntryAction.clears();
                return;

            case 34:
                GeometryUtils.clears();
                return;

            case 35:
                Actor.clears();
                return;

            case 36:
                ResetAction4.clears();
                return;

            case 37:
                OptionStore.clears();
                return;

            case 38:
                StartupTask.clears();
                return;

            case 39:
                MenuOpener.clears();
                return;

            case 40:
                ScrollTextScreen.clears();
                return;

            case 41:
                SpriteFrames.clears();
                return;

            case 42:
                ItemGridView.clears();
                return;

            case 43:
                SlotSelectAction.clears();
                return;

            case 44:
                GridTouchHandler.clears();
                return;

            case 45:
                RemoveItemAction2.clears();
                return;

            case 46:
                SubmitNameAction.clears();
                return;

            case 47:
                ReconnectAction.clears();
                return;

            case 48:
                OpenDialogAction.clears();
                return;

            case 49:
                ShutdownAction.clears();
                return;

            case 50:
                SlotAction.clears();
                return;

            case 51:
                MapScreen.clears();
                return;

            case 52:
                TimedEffect.clears();
                return;

            case 53:
                SpriteData.clears();
                return;

            case 54:
                MainMenu.clears();
                return;

            case 55:
                Sparkle.clears();
                return;

            case 56:
                ApplyInputAction.clears();
                return;

            case 57:
                CountdownSprite.clears();
                return;

            case 58:
                MessageAction.clears();
                return;

            case 59:
                InitBufferAction.clears();
                return;

            case 60:
                TimedTask.clears();
                return;

            case 61:
                MessageSender.clears();
                return;

            case 62:
                GameScene.clears();
                return;

            case 63:
                SpriteManager.clears();
                return;

            case 64:
                TextViewer.clears();
                return;

            case 65:
                FloatingLabels.clears();
                return;

            case 66:
                LevelLoader.clears();
                return;

            case 67:
                HomingSprite2.clears();
                return;

            case 68:
                GameScene2.clears();
                return;

            case 69:
                MenuScreen.clears();
                return;

            case 70:
                ConfirmCommand.clears();
                return;

            case 71:
                ErrorPrompt.clears();
                return;

            case 72:
                ResetAction6.clears();
                return;

            case 73:
                SettingsForm.clears();
                return;

            case 74:
                BuyItemAction.clears();
                return;

            case 75:
                OpenMenuAction.clears();
                return;

            case 76:
                OpenHelpAction.clears();
                return;

            case 77:
                Actor2.clears();
                return;

            case 78:
                ListScreen.clears();
                return;

            case 79:
                NamedCallAction.clears();
                return;

            case 80:
                PageJumpAction.clears();
                return;

            case 81:
                FilterAction.clears();
                return;

            case 82:
                ShowDialogAction.clears();
                return;

            case 83:
                ReturnAction.clears();
                return;

            case 84:
                PixelTextPainter.clears();
                return;

            case 85:
                ParticleEmitter.clears();
                return;

            case 86:
                CommandTask.clears();
                return;

            case 87:
                LevelSelectAction.clears();
                return;

            case 88:
                PacketSender.clears();
                return;

            case 89:
                GameLevelScreen.clears();
                return;

            case 90:
                Projectile2.clears();
                return;

            case 91:
                GameSprite.clears();
                return;

            case 92:
                MenuScreen2.clears();
                return;

            case 93:
                SpriteSheet3.clears();
                return;

            case 94:
                Missile.clears();
                return;

            case 95:
                RemoveItemCommand2.clears();
                return;

            case 96:
                InitMenuCommand.clears();
                return;

            case 97:
                CycleThread.clears();
                return;

            case 98:
                ConsumeItemTask.clears();
                return;

            case 99:
                ClaimRewardTask.clears();
                return;

            case 100:
                ItemSelectAction.clears();
                return;

            case 101:
                EffectScene.clears();
                return;

            case 102:
                MenuBuilder.clears();
                return;

            case 103:
                PauseAction.clears();
                return;

            case 104:
                MessageSender2.clears();
                return;

            case 105:
                Projectile3.clears();
                return;

            case 106:
                PathWalker.clears();
                return;

            case 107:
                PurchaseAction.clears();
                return;

            case 108:
                ShowNoticeAction.clears();
                return;

            case 109:
                TextRefresher.clears();
                return;

            case 110:
                MenuScreen3.clears();
                return;

            case 111:
                ItemAction.clears();
                return;

            case 112:
                StartupLauncher.clears();
                return;

            case 113:
                DataTables.clears();
                return;

            case 114:
                BackgroundPoller.clears();
                return;

            case 115:
                BoardTask.clears();
                return;

            case 116:
                MessageUpdater.clears();
                return;

            case 117:
                CharacterSprite.clears();
                return;

            case 118:
                BuildRequestTask.clears();
                return;

            case 119:
                ItemListScreen.clears();
                return;

            case 120:
                ScreenActions.clears();
                return;

            case 121:
                TextListScreen2.clears();
                return;

            case 122:
                ListSelection.clears();
                return;

            case 123:
                Resources.clears();
                return;

            case 124:
                SegmentTrail.clears();
                return;

            case 125:
                SaveManager.clears();
                return;

            case 126:
                DeleteAction.clears();
                return;

            case 127:
                GameScene3.clears();
                return;

            case 128:
                StringTableWriter.clears();
                return;

            case 129:
                TabbedMenuScreen.clears();
                return;

            case 130:
                SkillUseAction.clears();
                return;

            case 131:
                BoardScreen.clears();
                return;

            case 132:
                SelectAction.clears();
                return;

            case 133:
                SpriteSheet4.clears();
                return;

            case 134:
                EnemySprite.clears();
                return;

            case 135:
                EffectList.clears();
                return;

            case 136:
                BitmapFont.clears();
                return;

            case 137:
                SparkBurst.clears();
                return;

            case 138:
                CycleThread2.clears();
                return;

            case 139:
                NumberInputAction.clears();
                return;

            case 140:
                WalkAction.clears();
                return;

            case 141:
                ActorSprite.clears();
                return;

            case 142:
                ShowMessageAction2.clears();
                return;

            case 143:
                MenuScreenCommand.clears();
                return;

            case 144:
                InventoryMoveCommand.clears();
                return;

            case 145:
                SpriteEffect.clears();
                return;

            case 146:
                PacketHandler.clears();
                return;

            case 147:
                AnimationStep.clears();
                return;

            case 148:
                BeamEffect.clears();
                return;

            case 149:
                ShowMenuAction.clears();
                return;

            case 150:
                IdleCheckAction.clears();
                return;

            case 151:
                OpenSearchAction.clears();
                return;

            case 152:
                SubmitInputAction.clears();
                return;

            case 153:
                LabelRenderer.clears();
                return;

            case 154:
                WarnCommand.clears();
                return;

            case 155:
                AnimatedSprite5.clears();
                return;

            case 156:
                OpenMenuCommand.clears();
                return;

            case 157:
                Sprite.clears();
                return;

            case 158:
                ResumeGameTask.clears();
                return;

            case 159:
                ShowTradeDialogTask.clears();
                return;

            case 160:
                ListenerSetupTask.clears();
                return;

            case 161:
                OpenMenuTask.clears();
                return;

            case 162:
                ItemAddTask.clears();
                return;

            case 163:
                CooldownIcon.clears();
                return;

            case 164:
                ItemMenuScreen.clears();
                return;

            case 165:
                SpriteSheet5.clears();
                return;

            case 166:
                LevelStartCommand.clears();
                return;

            case 167:
                PlayMusicCommand.clears();
                return;

            case 168:
                UnitRouteController.clears();
                return;

            case 169:
                BaseScreen.clears();
                return;

            case 170:
                DrawCommand.clears();
                return;

            case 171:
                TimeLeftDisplay.clears();
                return;

            case 172:
                ClearEntriesAction.clears();
                return;

            case 173:
                RetryAction.clears();
                return;

            case 174:
                SelectionHandler.clears();
                return;

            case 175:
                GameItem.clears();
                return;

            case 176:
                MenuAction2.clears();
                return;

            case 177:
                PurchaseConfirm.clears();
                return;

            case 178:
                TextEditor.clears();
                return;

            case 179:
                OrderSubmit.clears();
                return;

            case 180:
                ChoiceDispatch.clears();
                return;

            case 181:
                HelpOpener.clears();
                return;

            case 182:
                OptionsForm.clears();
                return;

            case 183:
                BuyQuantityAction.clears();
                return;

            case 184:
                RemoveSlotAction.clears();
                return;

            case 185:
                ShowConfirmAction.clears();
                return;

            case 186:
                InputQuantityAction.clears();
                return;

            case 187:
                OptionMenu.clears();
                return;

            case 188:
                SmsSender.clears();
                return;

            case 189:
                InputEvent.clears();
                return;

            case 190:
                ResetCallback.clears();
                return;

            case 191:
                TextListView.clears();
                return;

            case 192:
                DialogOpenAction.clears();
                return;

            case 193:
                UnitActionCommand.clears();
                return;

            case 194:
                BuildOrderCommand.clears();
                return;

            case 195:
                SelectionModeCommand.clears();
                return;

            case 196:
                AutoBattleThread.clears();
                return;

            case 197:
                ActionTask4.clears();
                return;

            case 198:
                ChaseBehavior.clears();
                return;

            case 199:
                AnimatedActor2.clears();
                return;

            case 200:
                SkillEffect.clears();
                return;

            case 201:
                PurchaseTask.clears();
                return;

            case 202:
                GameConfig.clears();
                return;

            case 203:
                Game.clears();
                return;

            case 204:
                Monster.clears();
                return;

            case 205:
                OpenListCommand.clears();
                return;

            case 206:
                AmountRangeCommand.clears();
                return;

            case 207:
                PageNextCommand.clears();
                return;

            case 208:
                AutoPlayThread.clears();
                return;

            case 209:
                GameScreen.clears();
                return;

            case 210:
                MenuPresenter.clears();
                return;

            case 211:
                MovingSprite.clears();
                return;

            case 212:
                NumericPromptAction.clears();
                return;

            case 213:
                SecondNumericPromptAction.clears();
                return;

            case 214:
                ConfirmMenuPresenter.clears();
                return;

            case 215:
                EntityAction.clears();
                return;

            case 216:
                ConfirmAction2.clears();
                return;

            case 217:
                UseEffectAction.clears();
                return;

            case 218:
                ActionHandler.clears();
                return;

            case 219:
                FlagResetAction.clears();
                return;

            case 220:
                AddItemAction.clears();
                return;

            case 221:
                SpriteAnimation.clears();
                return;

            case 222:
                RestartTask.clears();
                return;

            case 223:
                WorldAction.clears();
                return;

            case 224:
                Monster2.clears();
                return;

            case 225:
                SoundEffects.clears();
                return;

            case 226:
                CountdownLabel.clears();
                return;

            case 227:
                Projectile5.clears();
                return;

            case 228:
                ChatPanel.clears();
                return;

            case 229:
                SparkBurst2.clears();
                return;

            case 230:
                ResourceCheckAction.clears();
                return;

            case 231:
                PreviewAction.clears();
                return;

            case 232:
                SoftKeyBar.clears();
                return;

            case 233:
                ItemActionHandler.clears();
                return;

            case 234:
                SpriteAnimator2.clears();
                return;

            case 235:
                OrbitEffect.clears();
                return;

            case 236:
                UnitData.clears();
                return;

            case 237:
                ItemTemplate2.clears();
                return;

            case 238:
                ConfirmAction3.clears();
                return;

            case 239:
                TileLabelAction.clears();
                return;

            case 240:
                CounterTicker.clears();
                return;

            case 241:
                TimedLabel.clears();
                return;

            case 242:
                ItemSprite.clears();
                return;

            case 243:
                MoveCommand.clears();
                return;

            case 244:
                ResourcePack.clears();
                return;

            case 245:
                QueueTask.clears();
                return;

            case 246:
                BouncingIcon.clears();
                return;

            case 247:
                StatusEffectUpdater2.clears();
                return;

            case 248:
                Screen.clears();
                return;

            case 249:
                WorkerThread.clears();
                return;

            case 250:
                HitTracker.clears();
                return;

            case 251:
                ItemListScreen2.clears();
                return;

            case 252:
                MenuAction3.clears();
                return;

            case 253:
                ViewAction.clears();
                return;

            case 254:
                ClearListTask.clears();
                return;

            case 255:
                ShowSceneAction.clears();
                return;

            case 256:
                MenuAction4.clears();
                return;

            case 257:
                QuantityAction.clears();
                return;

            case 258:
                GameState.clears();
                return;

            case 259:
                PurchaseAction2.clears();
                return;

            case 260:
                GameThread.clears();
                return;

            case 261:
                FloatingNumber.clears();
                return;

            case 262:
                ScrollList.clears();
                return;

            case 263:
                GameCanvas.clears();
                return;

            case 264:
                Countdown.clears();
                return;

            case 265:
                OpenScreenAction.clears();
                return;

            case 266:
                ItemListPanel.clears();
                return;

            case 267:
                SelectItemAction2.clears();
                return;

            case 268:
                ItemListBuilder.clears();
                return;

            case 269:
                OptionMenuBuilder.clears();
                return;

            case 270:
                TileCode.clears();
                return;

            case 271:
                SelectTileTask.clears();
                return;

            case 272:
                ConnectionWatcher.clears();
                return;

            case 273:
                DrawLabelTask.clears();
                return;

            case 274:
                CheckEmptyCommand.clears();
                return;

            case 275:
                MoreItemsCommand.clears();
                return;

            case 276:
                PurchaseCommand.clears();
                return;

            case 277:
                MenuScreen4.clears();
                return;

            case 278:
                FloatingNumber2.clears();
                return;

            case 279:
                DualPanel.clears();
                return;

            case 280:
                NetworkClient.clears();
                return;

            case 281:
                ScreenAction.clears();
                return;

            case 282:
                NavigationAction.clears();
                return;

            case 283:
                AnimSprite.clears();
                return;

            case 284:
                MenuPanel.clears();
                return;

            case 285:
                StatusLineTask.clears();
                return;

            case 286:
                GridMenu.clears();
                return;

            case 287:
                HitEffectSpawner.clears();
                return;

            case 288:
                ShowDialogTask.clears();
                return;

            case 289:
                SpriteAnimation2.clears();
                return;

            case 290:
                ResetAction13.clears();
                return;

            case 291:
                SubmitAction.clears();
                return;

            case 292:
                SlotPlaceAction.clears();
                return;

            case 293:
                ConfirmAction4.clears();
                return;

            case 294:
                BuffEffect.clears();
                return;

            case 295:
                OpenScreenAction2.clears();
                return;

            case 296:
                PendingEffectAdder.clears();
                return;

            case 297:
                Creature2.clears();
                return;

            case 298:
                ShowMenuAction2.clears();
                return;

            case 299:
                ShowHelpAction.clears();
                return;

            case 300:
                ExitAction3.clears();
                return;

            case 301:
                LevelSelectAction3.clears();
                return;

            case 302:
                MainMenu2.clears();
                return;

            case 303:
                MessageAction2.clears();
                return;

            case 304:
                PurchaseAction3.clears();
                return;

            case 305:
                ListAction2.clears();
                return;

            case 306:
                DialogLauncher.clears();
                return;

            case 307:
                ToneLauncher.clears();
                return;

            case 308:
                TextMessageScreen.clears();
                return;

            case 309:
                FrameEffect.clears();
                return;

            case 310:
                StartGameAction.clears();
                return;

            case 311:
                DeferredLoad.clears();
                return;

            case 312:
                AssetCache.clears();
                return;

            case 313:
                TrajectorySprite.clears();
                return;

            case 314:
                ActionTrigger.clears();
                return;

            case 315:
                ListenerBinder.clears();
                return;
        }
    }
}
