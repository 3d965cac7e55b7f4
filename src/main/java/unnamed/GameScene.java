/*
 * Owns the game's subsystems and draws either the menu screens or the world each frame. The
 * constructor builds the resources, board, player, overlay, screens, dialogue, props and
 * characters. startGame must come next, because it creates the Controller that loadStage and
 * paintWorld use. loadStage places the player and calls resetView, which calls loadLevel(0, 0).
 * loadLevel scrolls the board, then rebuilds the 7 by 7 slots and the item and character lists
 * from ByteTableLoader rows near the scroll centre. paintWorld advances the frame counter, runs
 * the controller unless a talk is active, and draws the slot contents of the inner 5 by 5 cells.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScene
{
	public MessageBox overlay;
	public Player player;
	public DialogueScript dialogue;
	public GameScreen screens;
	
	public GameCanvas canvas;
	public GameResources state;
	/**
	 * Static so that the static loadLevel and Controller can reach them; the constructor assigns
	 * level, props and characters, so loadLevel must not run before it.
	 */
	public static BoardView level;
	public static Props props;
	public static Characters characters;
	public Font font;
	private Image background;
	/**
	 * Aliases level.cellKinds after each loadLevel, so the writes below also change the board's
	 * own array.
	 */
	public static byte[][] tileMap;
	public Controller controller;
	/**
	 * Per visible cell there are three entries. Entries 0-1 hold items as 10 + list index, entry 2
	 * holds a character as 2 + list index, and 0 means empty.
	 */
	public static int[][][] slots = new int[7][7][3];
	/**
	 * Indexed by stage + 1, so stage must stay within -1..6.
	 */
	public static final String[] labels = {"返回", "家", "庄园", "湖心小岛", "公证所", "警察局", "酒馆", "罗马人丘陵"};

	public GameScene(GameCanvas canvas)
	{
		this.canvas = canvas;
		state = new GameResources();
		state.loadPackedImages();
		level = new BoardView();
		player = new Player(this);
		overlay = new MessageBox(this);
		screens = new GameScreen(player,overlay,this);
		dialogue = new DialogueScript(overlay,this);
		
		props = new Props();
		characters  = new Characters();
		
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		background = GameResources.loadImageById(2);
	}

	public final void startGame()
	{
		// The controller exists only from here on, and loadStage and paintWorld both dereference
		// it.
		controller = new Controller(this);
		GameResources.running = true;
		loadStage(GameResources.stage);
	}

	public final void loadStage(int stage)
	{
		GameResources.stage = stage;
		level.update();
		// The saved row and column are applied before resetView rebuilds the view around them.
		controller.setPosition(GameResources.playerRow, GameResources.playerCol);
		resetView();
	}

	public final void resetView() {
		player.sprite.moveTo(GameResources.playerRow, GameResources.playerCol);
		loadLevel(0, 0);
		System.gc();
	}

	public final void paint(Graphics g)
	{
		g.setFont(font);
		// Controller's 8192 key sets the flag that selects the menu screens over the world.
		if (GameScreen.active)
			screens.render(g);
		else
			paintWorld(g);
	}

	private void paintWorld(Graphics g)
	{

		g.drawImage(background, 0, 0, 0);
		g.setColor(255, 255, 255);
		g.drawString(labels[GameResources.stage + 1], 135, 13, Graphics.TOP|Graphics.HCENTER);
		g.setColor(88, 60, 36);
		g.fillRect(0, 40, GameResources.screenWidth, GameResources.screenHeight - 40);
		// Frame counter cycling 0..119. Props uses it for blinking.
		GameResources.frameCounter++;
		if (GameResources.frameCounter == 120)
			GameResources.frameCounter = 0;
		level.render(g);
		// Movement logic runs inside painting, once per painted frame, and freezes while a talk is
		// active.
		if (!GameResources.talking)
			controller.update();
		// Only local rows and columns 1 to 5 are drawn; loadLevel fills only those cells. On the
		// player's cell, an entry below 2 draws the player.
		for (int i = 1; i < 6; i++) {
			for (int j = 1; j < 6; j++) {
				int cellX = level.pixelX(i, j);
				int cellY = level.pixelY(i, j);
				for (int s = 0; s < 3; s++)
					if (slots[i][j][s] >= 10) {
						// Subtracting 10 gives the Props list index that loadLevel stored.
						props.selectItem(slots[i][j][s] - 10);
						props.paint(g, cellX, cellY);
					} else if ((slots[i][j][s] >= 2) && (slots[i][j][s] < 10)) {
						characters.setIndex(slots[i][j][s] - 2);
						characters.paint(g, cellX, cellY);
						// The dialogue starts only for the character whose cell and index
						// checkEncounter recorded.
						if ((characters.x == i) && (characters.y == j) && (GameResources.talking)
								&& (characters.talkingTo == characters.getId()) && (!GameResources.choicesOpen) && (!GameResources.textBoxOpen)) {
							dialogue.play(characters, player);
							System.out.println(GameResources.talking ? "true": "false");
						}
					} else if ((i == GameResources.playerRow) & (j == GameResources.playerCol)) {
						player.paint(g);
					}
			}
		}
		g.setColor(0, 0, 0);
		if (GameResources.textBoxOpen)
			overlay.drawBottom(g, 7);
		if (GameResources.choicesOpen) {
			overlay.drawTop(g, 7);
		}
		if (GameResources.overflowShown) {
			g.setColor(255, 255, 255);
			overlay.drawOverflow(g, 60);
		}
	}

	/**
	 * Rebuilds everything from scratch. A table row is kept only when its row and column lie
	 * strictly within 2 of the scroll centre. For example, with scrollRow 10, row 8 maps to local
	 * x 1 while row 7 is skipped, so local positions are always 1 to 5.
	 */
	public static void loadLevel(int a, int b) {
		level.scroll(a, b);
		tileMap = level.cellKinds;
		for (int i = 0; i < 7; i++)
			for (int j = 0; j < 7; j++)
				for (int k = 0; k < 3; k++)
					slots[i][j][k] = 0;
		props.items.removeAllElements();
		int i = 0; for (int len = ByteTableLoader.tableRows.length; i < len; i++) {
			int[] t = new int[5];
			if ((ByteTableLoader.tableRows[i][1] <= BoardView.scrollCol - 3) || (ByteTableLoader.tableRows[i][1] >= BoardView.scrollCol + 3) || (ByteTableLoader.tableRows[i][0] <= BoardView.scrollRow - 3) || (ByteTableLoader.tableRows[i][0] >= BoardView.scrollRow + 3)) {
				continue;
			}
			int x = ByteTableLoader.tableRows[i][0] - BoardView.scrollRow + 3;
			int y = ByteTableLoader.tableRows[i][1] - BoardView.scrollCol + 3;
			// Rows on cells that Grid.build did not mark are neither slotted nor listed.
			if (level.layout.cells[x][y].marked) {
				// If entries 0 and 1 are both taken, the item is still listed but has no slot and
				// is not drawn.
				for (int j = 0; j < 2; j++)
					if (slots[x][y][j] == 0) {
						// The list size before addElement equals the new element's index, which
						// Props.selectItem relies on.
						slots[x][y][j] = (10 + props.items.size());
						break;
					}
				for (int k = 0; k < 5; k++)
					t[k] = ByteTableLoader.tableRows[i][k];
				props.items.addElement(t);
				// Code 6 is neither walkable nor blocking to Controller.update, so a step toward
				// it runs its eight frames without moving.
				if ((t[4] == 1) && (t[3] != 4)) {
					tileMap[(t[0] - BoardView.scrollRow + 3)][(t[1] - BoardView.scrollCol + 3)] = 6;
				}
			}
		}
		// Cleared before the null check, so no characters from the previous view remain when
		// patterns is null.
		characters.items.removeAllElements();
		if (ByteTableLoader.patterns == null)
			return;
		i = 0; for (int len = ByteTableLoader.patterns.length; i < len; i++) {
			if ((ByteTableLoader.patterns[i][0] <= BoardView.scrollRow - 3) || (ByteTableLoader.patterns[i][0] >= BoardView.scrollRow + 3) || (ByteTableLoader.patterns[i][1] <= BoardView.scrollCol - 3) || (ByteTableLoader.patterns[i][1] >= BoardView.scrollCol + 3)) {
				continue;
			}
			int[] t = new int[5];
			int x = ByteTableLoader.patterns[i][0] - BoardView.scrollRow + 3;
			int y = ByteTableLoader.patterns[i][1] - BoardView.scrollCol + 3;
			if (level.layout.cells[x][y].marked) {
				// Only entry 2 is checked, so a second character on the same cell is listed but
				// never drawn.
				for (int j = 0; j < 3; j++) {
					if (slots[x][y][2] == 0) {
						slots[x][y][2] = (2 + characters.items.size());
						break;
					}
				}
				for (int k = 0; k < 5; k++)
					t[k] = ByteTableLoader.patterns[i][k];
				characters.items.addElement(t);
				// Codes 101..149 are what checkEncounter treats as characters, with talkingTo =
				// t[4].
				tileMap[(t[0] - BoardView.scrollRow + 3)][(t[1] - BoardView.scrollCol + 3)] = ((byte)(t[4] + 100));
			}
		}
	}

	public final void quit()
	{
		// Delegates to the canvas's static stop.
		GameCanvas.stopGame();
	}
}
