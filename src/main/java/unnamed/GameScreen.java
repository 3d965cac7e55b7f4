/*
 * Runs the front-end screens as a state machine on the static screenState: -2 splash countdown, -1
 * scrolling intro, -3 loading, 0 main or pause menu, 2 save, 3 load, 4 about, 5 help, 6 pause
 * notice, 7 ending, 8 clue list. handleKey turns key codes into moveCursor or confirmSelection
 * calls, which change menuIndex, clueScroll or the state and raise needsRedraw. render then draws
 * the current state, with most menu states drawn only when needsRedraw is set. Starting or loading
 * a game resets GameResources, calls the scene manager's startGame and clears active; the splash
 * and intro share timer, each lowering it once per render call.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen{
    /**
     * Set in the constructor and cleared each time control passes from these screens to the game:
     * after startGame, in resetGame, and on leaving the clue list.
     */
    public static boolean active;
    /**
     * timer starts at 80 for the splash countdown and screenState at -2, so the first render shows
     * the splash.
     */
    public static int menuIndex = 0, timer = 80, screenState = -2;
    public Image upArrow, downArrow;
    public String[] mainMenuItems = {"开始游戏", "载  入", "关  于", "帮  助", "退  出"};
    public String[] pauseMenuItems = {"返回游戏","重新开始", "保 存", "载  入", "关  于", "帮  助", "退  出"};
    public String[] clueItems = {"1 奇怪的拜访者", "2 少女的求救", "3 警官的求助", 
    "4 警察局的调查", "5 调查庄园", "6 勘察凶案现场",
    "7 奇怪的脚印", "8 无法解释的恰里（字典）", "9 奇怪，没有这个单词",
    "10卡得丽遭到袭击", "11第二个脚印", "12同样的脚印", "13三棵柳树", "14被挪动的柳树？", "15语无伦次的波茜儿", "16再次造访波茜儿", "17波茜儿之死",
    "18又是那该死的脚印", "19培尔奈的那份遗书", "20奇怪的炼金术！", "21奇怪的字条：314913310912", "22物归原主", "23再次造访培尔奈",
    "24可疑的公证员", "25案件的转折点", "26阔绰的法姆隆", "27谁写的匿名信？", "28调查可疑的信", "29熟悉的字迹", "30凯山", "31凯山是杀人犯？", "32可疑的庄园", "33安诺哪去了？", "34调查受阻", "35支开安诺",
    "36靴子", "37又一个嫌疑犯", "38秘密的计划", "39姐妹的安全", "40调用警力", "41开始行动", "42发现嫌疑犯踪影", "43真相浮出水面", "44未解之谜", "45数字之迷", "46庄园的暴风雨", "47彼得的礼物", "48神奇的巧合", "49原来是黄金！", "50黄金的真相"};
    /**
     * Menu-type states draw only when this is true, and render clears it at its end, so a static
     * screen is painted once per change.
     */
    public boolean needsRedraw = false;
    private Image openImage, arrowImage, logoImage, logoNewImage, backgroundImage;
    public Image moveImage;
    public int cycle, clueScroll;
    public Player player;
    public MessageBox textPanel;
    public GameScene sceneManager;
    public SaveManager saveData;

    /**
     * gameStarted is cleared so the five-entry main menu is shown first. All image loads share one
     * try block, so an IOException skips every load after the failing one, arrows included.
     */
    public GameScreen(Player player, MessageBox textPanel, GameScene sceneManager){
        this.cycle = 0;
        this.sceneManager = sceneManager;
        this.textPanel = textPanel;
        this.player = player;
        this.player.reset();
        GameScreen.active = true;
        GameResources.gameStarted = false;
        this.saveData = new SaveManager();
        try {
            this.openImage = Image.createImage("/res/open.png");
            this.arrowImage = Image.createImage("/res/arrow.png");
            this.logoImage = Image.createImage("/res/logo.png");
            this.logoNewImage = Image.createImage("/res/logoNew.png");
            this.backgroundImage = Image.createImage("/res/002.png");
            this.moveImage = Image.createImage("/res/yidong.png");
            this.upArrow = GameResources.loadImage("/res/up.png");
            this.downArrow = GameResources.loadImage("/res/down.png");
        }catch(IOException err)
        {
           err.printStackTrace();
        }
    }

    public final void render(Graphics graphics){
        // State 8 paints its own panels and -2 its own splash images, so only the other states get
        // the background, and only on a redraw; -1 gets it on its first frame, since showIntro
        // raises needsRedraw and case -1 then clears it.
        if(screenState > -2 && this.needsRedraw && screenState != 8)
        {
            graphics.setFont(this.font);
            graphics.drawImage(this.backgroundImage, 0, 0, 0);
        }
        switch(GameScreen.screenState){        
            case 0:
                if(this.needsRedraw)
                {
                    if(this.openImage != null)this.openImage = null;
                    if(this.logoImage != null)this.logoImage = null;
                    if(this.logoNewImage != null)this.logoNewImage = null;
                    graphics.setColor(188, 245, 239);
                    // gameStarted is set when a game starts, so from then on the seven-entry
                    // pause menu replaces the five-entry main menu; rows are 16 pixels apart from
                    // y 65.
                    if(!GameResources.gameStarted)
                    {
                        for(int i1 = 0; i1 < this.mainMenuItems.length; i1++)
                            graphics.drawString(this.mainMenuItems[i1], 90, 65 + 16*i1, 0);
                    }
                    else
                    {
                        for(int i1 = 0; i1 < this.pauseMenuItems.length; i1++)
                            graphics.drawString(this.pauseMenuItems[i1], 90, 65 + 16*i1, 0);
                    }
                    // The arrow sits 15 pixels left of the text, on the row of menuIndex.
                    graphics.drawImage(this.arrowImage, 75, 65 + menuIndex * 16, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case -3:
                graphics.drawString("加载中.....", 30, 10, Graphics.TOP | Graphics.LEFT);
                break;
            case -2:
                // Each render lowers timer by one from 80: at 80 nothing is drawn, at 79
                // moveImage, then the logos at 50 and 30, and at 1 the title with the key prompt.
                // Each picture stays until overdrawn because nothing clears the screen. Once timer
                // reaches 0 it stays there, and confirmSelection then opens the menu.
                if(GameScreen.timer == 79)
                {
                    graphics.drawImage(this.moveImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                }else if(GameScreen.timer == 50){
                    graphics.drawImage(this.logoImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                }else if(GameScreen.timer == 30){
                    graphics.drawImage(this.logoNewImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                }else if(GameScreen.timer == 1)
                {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.openImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    graphics.drawString("按5键进入.....", 30, 5, Graphics.TOP | Graphics.LEFT);
                }
                if(GameScreen.timer > 0) GameScreen.timer--;
                break;
            case -1: 
                this.needsRedraw = false;
                graphics.setFont(this.font);
                // At 15 frames left the panel is cleared, after every line has already been drawn.
                if(GameScreen.timer == 15)
                {
                    this.textPanel.clear();
                }
                if(GameScreen.timer == 0)
                {
                    // gameStarted must be set and resetState called before startGame, matching
                    // the skip path in confirmSelection.
                    GameResources.gameStarted = true;
                    screenState = -3;
                    GameResources.resetState();                    
                    this.sceneManager.startGame();
                    // Set again once startGame returns so the state is -3 whatever that call did.
                    screenState = -3;
                    GameScreen.active = false;
                    this.needsRedraw = true;
                } 
                if(GameScreen.timer % 30 == 0 && (GameScreen.timer / 30) > 2)
                {
                    graphics.setColor(255, 255, 255);
					graphics.drawString((String)this.textPanel.lines.elementAt((this.textPanel.lines.size() - GameScreen.timer / 30 + 2)), GameResources.screenWidth / 2, 70 + (this.textPanel.lines.size() - GameScreen.timer / 30 + 2) * 14, Graphics.TOP | Graphics.HCENTER);
                }                
				GameScreen.timer--;
                // Clamped so the timer never goes negative; the check at 0 above then starts the
                // game on the next frame.
                if(GameScreen.timer <= 0) GameScreen.timer = 0;
                break;//播放剧情
            case 2: 
                if(this.needsRedraw)
                {                    
                    graphics.setColor(255, 255, 255);
					graphics.drawString("保    存", GameResources.screenWidth / 2, 90, Graphics.TOP | Graphics.HCENTER);
					graphics.drawString("退    出", GameResources.screenWidth / 2, 120, Graphics.TOP | Graphics.HCENTER);
					// Rows here are 30 pixels apart, so the arrow moves 30 per menuIndex step.
					graphics.drawImage(this.arrowImage, 45, 90 + menuIndex * 30, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 3: 
                if(this.needsRedraw)
                {
					graphics.setColor(255, 255, 255);
					graphics.drawString("载    入", GameResources.screenWidth / 2, 90, Graphics.TOP | Graphics.HCENTER);
					graphics.drawString("返    回", GameResources.screenWidth / 2, 120, Graphics.TOP | Graphics.HCENTER);
					graphics.drawImage(this.arrowImage, 45, 90 + menuIndex * 30, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 4: 
                if(this.needsRedraw)
                {
                    System.out.println("guanyu");                    
                    graphics.setColor(255, 255, 255);
                    this.textPanel.drawAt(graphics, 2, 40);
					// Resets the clip to the whole screen so the arrows at x 158 draw whatever
					// clip drawAt left.
					graphics.setClip(0, 0, GameResources.screenWidth, GameResources.screenHeight);                    
                    // The up arrow shows once the text has been scrolled; the down arrow only
                    // while at the top.
                    if(this.textPanel.scrollOffset > 0)graphics.drawImage(this.upArrow, 158, 42, 0);
                    if(this.textPanel.scrollOffset == 0)graphics.drawImage(this.downArrow, 158, 196, 0);
                }
                break;
            case 5: 
                if(this.needsRedraw)
                {
					graphics.setColor(255, 255, 255);
					this.textPanel.drawAt(graphics, 2, 32);
                    if(this.textPanel.scrollOffset > 0)graphics.drawImage(this.upArrow, 158, 42, 0);
                    if(this.textPanel.scrollOffset == 0)graphics.drawImage(this.downArrow, 158, 196, 0);
                }
                break;
            case 6: 
                if(this.needsRedraw)
                {
					graphics.setColor(255, 255, 255);
					graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
					graphics.drawString("游戏暂停", GameResources.screenWidth / 2, GameResources.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                }
                break;
            case 7:
                if(this.needsRedraw)
                {
					graphics.setColor(255, 255, 0);
					graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
					graphics.drawString("本案到此结束！", GameResources.screenWidth / 2, 80, Graphics.TOP | Graphics.HCENTER);
					graphics.drawString("后一版本正在开", GameResources.screenWidth / 2, 100, Graphics.TOP | Graphics.HCENTER);
					graphics.drawString("发当中，尽请留意！", GameResources.screenWidth / 2, 120, Graphics.TOP | Graphics.HCENTER);
                }
                break;
            case 8: 
                if(this.needsRedraw)
                {
					graphics.setColor(67, 52, 37);
					graphics.fillRect(0, 0, GameResources.screenWidth, GameResources.screenHeight);
					graphics.setColor(85, 66, 47);
					graphics.fillRect(0, 35, GameResources.screenWidth, 145);
					graphics.setColor(255, 255, 255);
					graphics.drawString("线索菜单", GameResources.screenWidth / 2, 10, Graphics.TOP | Graphics.HCENTER);
					graphics.drawString("福尔摩斯之庄园幽灵", GameResources.screenWidth / 2, 186, Graphics.TOP | Graphics.HCENTER);
					// Clues are listed newest first, up to 8 rows; cluesFound is the number found.
					// With cluesFound 10 and clueScroll 0 the rows show items 9 down to 2. The
					// break stops before a negative index.
					for (int i = 0; i < 8; i++)
                    {
                        System.out.println(this.clueScroll);
						if(i + this.clueScroll >= GameResources.cluesFound)break;
						graphics.drawString(this.clueItems[GameResources.cluesFound - 1 - i - this.clueScroll], 20, 40 + 16 * i, 0);
                    }
                    // Arrows show when rows exist above (clueScroll > 0) or below (more than 8
                    // clues past clueScroll).
                    if(this.clueScroll > 0)graphics.drawImage(this.upArrow, 150, 35, 0);
                    if(this.clueScroll + 8 < GameResources.cluesFound)graphics.drawImage(this.downArrow, 150, 180, 0);
                }
                break;
        }
        this.needsRedraw = false;
    }

    /**
     * dir is -1 for up and 1 for down. maxIndex is the entry count of the current menu and the
     * cursor wraps: in the five-entry menu, menuIndex 0 moving up gives (0 - 1 + 5) % 5 = 4.
     * States 4 and 5 scroll the text panel instead, and their maxIndex of 1 keeps menuIndex at 0.
     */
    private void moveCursor(int dir){
        int maxIndex = 0;
        switch(GameScreen.screenState){
            case 0: 
                maxIndex = GameResources.gameStarted ? 7 : 5;
                break;
            case 2: 
                maxIndex = 2;
                break;
            case 3: 
                maxIndex = 2;
                break;
            case 4:
                this.textPanel.scrollList(dir);
                maxIndex = 1;
                break;
            case 5:
                this.textPanel.scrollList(dir);
                maxIndex = 1;
                break;
            default:
               maxIndex = 1;
        }
		// In the intro, dir / 2 is 0 for a dir of -1 or 1 in integer division, so the cursor does
		// not move.
		if (GameScreen.screenState == -1)
			menuIndex = ((menuIndex + (dir / 2)) + maxIndex) % maxIndex;
        else if(GameScreen.screenState == 8)
        {
            // clueScroll stays between 0 and cluesFound - 8; with 8 or fewer clues it cannot scroll
            // down.
            if(this.clueScroll > 0 & dir == -1)this.clueScroll--;
            if(this.clueScroll < GameResources.cluesFound - 8 & dir == 1)this.clueScroll++;
        }
		else
        {
			GameScreen.menuIndex = (GameScreen.menuIndex + dir + maxIndex) % maxIndex;
        }
		// The intro draws on every render from its own timer and clears needsRedraw itself, so it
		// is not flagged here.
		if (GameScreen.screenState != -1)this.needsRedraw = true;
        System.out.println(this.cycle);
        // Adding 8 modulo 7 steps cycle by one through 0 to 6: 6 becomes (6 + 8) % 7 = 0.
        this.cycle = (this.cycle + 8) % 7;
    }

    /**
     * Acts on the entry under menuIndex in the current state; each index list follows the order of
     * the menu strings render draws, e.g. pause-menu entry 2 opens the save screen (state 2) and
     * entry 6 quits. needsRedraw is raised at the end for every state.
     */
    private void confirmSelection(){
        switch(GameScreen.screenState){
            case -2: 
                // The splash ignores confirm until the countdown has reached 0.
                if (GameScreen.timer <= 0)
					setState(0);
                break;
            case -1: 
                GameResources.gameStarted = true;
                GameScreen.screenState = -3;                
                // The panel is cleared here because skipping the intro also skips the render
                // path's clear at 15 frames.
                this.textPanel.clear();
                GameResources.resetState();
                this.sceneManager.startGame();
                GameScreen.active = false;
                break;
            case 0: 
				if (!GameResources.gameStarted)
                {
					switch (GameScreen.menuIndex)
                    {
						case 0:
							showIntro();
							break;
						case 1:
							setState(3);
							break;
						case 2:
							showAbout();
							break;
						case 3:
							showHelp();
							break;
						case 4:
							this.sceneManager.quit();
							break;
                    }
                }
                else
                {
					switch (GameScreen.menuIndex)
                    {
						case 0:							
							// resetGame only clears active and menuIndex, handing control back to
							// the running game without touching its state.
							resetGame();
                            break;
						case 1:
							// Restart replays the intro; the game state is reset only when the
							// intro ends or is skipped.
							showIntro();
							break;
						case 2:
							setState(2);
							break;
						case 3:
							setState(3);
							break;
						case 4:
							showAbout();
							break;
						case 5:
							showHelp();
							break;
						case 6:
							this.sceneManager.quit();
							break;
                    }
                }
                break;
            case 2: 
                switch (GameScreen.menuIndex) {
				case 0:
					// A failed save stays on the save screen.
					if (this.saveData.save())
						setState(0);
					break;
				case 1: 
					setState(0);
                    break;
                }
                break;
            case 3: 
				switch (GameScreen.menuIndex)
                {
                    case 0:
                        // Only a successful load starts the game; screenState ends at 0 with
                        // gameStarted set, so the pause menu is shown next time.
                        if (this.saveData.load())
                        {
                            GameResources.gameStarted = true;
                            setState(-3);
                            this.sceneManager.startGame();
                            GameScreen.active = false;
                            setState(0);
                        }
                        break;
                    case 1: 
						setState(0);
                        break;
                }
                break;
            case 4: 
				this.textPanel.clear();
				setState(0);
                break;
            case 5:
				this.textPanel.clear();
				setState(0);
                break;
            case 6:
				// Confirm on the pause notice returns to the game the same way as the pause menu's
				// first entry.
				resetGame();
				break;
            case 7:
                setState(0);
                break;
            case 8: 
				// Leaving the clue list goes to the loading state and hands control back by
				// clearing active.
				setState(-3);
				GameScreen.active = false;
                break;
        }
        this.needsRedraw = true;
    }

    /**
     * Small bold system font set by render for the menus and intro; states 6 and 7 switch to a
     * large bold font for their notices.
     */
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private void showIntro(){
        this.textPanel.splitLines("我的一生中经历过许多离奇的案件，这只是我经历中一个比较有挑战性的，故事发生在某年夏天的一个晚上，我正走回家的路上........", 155, true);
        // The timer gets 30 frames per line plus two extra steps: 4 lines give (4 + 2) * 30 = 180.
        GameScreen.timer = (this.textPanel.lines.size() + 2) * 30;
		setState(-1);
        this.needsRedraw = true;
    }

    /**
     * Static and touches only the two static fields; used wherever confirm should return to the
     * running game.
     */
    private static void resetGame(){        
        GameScreen.active = false;
        GameScreen.menuIndex = 0;
    }

    private void showAbout(){
        // State 4 then lets up and down scroll this text through moveCursor, and confirm clears it
        // and returns to the menu.
        this.textPanel.show("示例发行有限公司代理发行/n发行商网站: /nhttp://www.publisher.example/n客服电话：000-00000000/n客服E-mail：/n  support@publisher.example/n内容提供商：/n示例多媒体有限公司/n开发：ExampleStudio/n网址：www.studio.example", 
		160, 10, true, -1);
        this.needsRedraw = true;
		setState(4);
    }

    private void showHelp(){
		this.textPanel.show("游戏描述:游戏中您将扮演福尔摩斯侦破凶杀案/n游戏规则:通过线索逐步深入抓到杀人凶手/n操作方法:/n方向键:控制移动/n左软键:返回主选单/n5键:确认键/n7键:线索菜单调出", 
		160, 9, true, -1);
		this.needsRedraw = true;
		setState(5);
    }

    /**
     * Puts the cursor on the first entry of the new screen and forces a repaint.
     */
    public final void setState(int stateId){
        GameScreen.screenState = stateId;
        GameScreen.menuIndex = 0;
        this.needsRedraw = true;
    }

    /**
     * 2 and 64 move up and down, 256 and 8192 both confirm, 512 acts only in the clue list, and
     * 16384 returns to the menu and clears the scene manager's overlay. Other codes do nothing,
     * and the result is true for every key.
     */
    public final boolean handleKey(int key){
        switch(key){
            case 2:
                moveCursor(-1);
                break;//上移动
            case 64:
                moveCursor(1);
                break;//下移动
            case 256:
                confirmSelection();
                break;//回车响应
            case 512:
                if (GameScreen.screenState == 8)
                {
                    GameScreen.active = false;
                    this.sceneManager.screens.setState(-3);
                }
                break;
            case 8192:
                confirmSelection();
                break;
            case 16384:
                setState(0);
                sceneManager.overlay.clear();
                break;
        }
        return true;
    }
}
