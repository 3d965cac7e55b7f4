/*
 * Moves the player one cell per eight-frame step and handles crossing into a neighbouring board.
 * handleKey records the held direction and the sprite's facing. update runs once per painted
 * frame. It reads the tile ahead through lookAhead, which also sets the shared dirX and dirY
 * offsets, and then stops, walks through Player.move, or places the player across the view and
 * calls GameScene.loadLevel. The 256 key calls checkEncounter, which records the faced character
 * so that GameScene.paintWorld can start its dialogue.
 */
package unnamed;

public final class Controller
{
	private GameScene game;
	private int moveTimer;
	private int tileCode;
	/**
	 * Offsets of the faced cell, with dirX added to the row and dirY to the column; Player.move
	 * and checkEncounter read them after lookAhead has set them.
	 */
	public static int dirX;
	public static int dirY;
	
	/**
	 * Direction captured when a step starts, so changing the held key mid-step does not turn the
	 * walk; cleared when the timer reaches 0.
	 */
	private int queuedMove = 0;
	private boolean moving = false;

	public Controller(GameScene game)
	{
		moveTimer = 0;
		tileCode = 0;
		this.game = game;
	}
	
	/**
	 * Runs once per frame. A held direction (heldDirection) starts an 8-frame step, and the tile
	 * ahead is read at frames 8 and 0.
	 */
	public final void update()
	{
		// A new step starts only when idle, so heldDirection is sampled once per eight frames.
		if(moveTimer == 0)
		{
			if(GameResources.heldDirection != 0)
			{
				this.moving = true;
				this.moveTimer = 8;
				queuedMove = GameResources.heldDirection;
			}
		}
		
		// While idle with no key held the timer stays 0, so the faced tile is re-read every frame,
		// keeping tileCode current for checkEncounter.
		if(moveTimer == 8 | moveTimer == 0)
		{
			this.tileCode = this.lookAhead(game.player.sprite.state);
		}
		
		if(this.moving)
		{
			// Setting the timer to 1 lets the decrement below bring it to 0, so the reset block
			// ends the blocked step in this same frame.
			if(tileCode == 0)
			{
				moving = false;
				this.moveTimer = 1;
			}
			
			// Board edges are handled only at the step's first frame; because tileCode keeps the
			// edge code afterwards, the remaining seven frames only count down without moving the
			// sprite.
			if(tileCode >= 2 & tileCode <= 5 & moveTimer == 8)
			{
				switch(tileCode)
				{
				case 2:
					this.setPosition(GameResources.playerRow, GameResources.playerCol + 4);
					--GameResources.boardCol;
					GameScene.loadLevel(1, 5);
					break;
				case 3:
					this.setPosition(GameResources.playerRow, GameResources.playerCol - 4);
					++GameResources.boardCol;
					GameScene.loadLevel(2, 5);
					break;
				case 4:
					this.setPosition(GameResources.playerRow + 4, GameResources.playerCol );
					--GameResources.boardRow;
					GameScene.loadLevel(3, 5);
					break;
				case 5:
					this.setPosition(GameResources.playerRow - 4, GameResources.playerCol );
					++GameResources.boardRow;
					GameScene.loadLevel(4, 5);
					break;
				}
			}

			// Codes 12..15 move the player to local row or column 5 or 1. For example, playerCol
			// 2 gives distY 3 and a new level of 5.
			if(tileCode >= 12 & tileCode <= 15 & moveTimer == 8)
			{
				switch(tileCode)
				{
				case 12:
					int distY = 5 - GameResources.playerCol;
					this.setPosition(GameResources.playerRow, GameResources.playerCol + distY);
					// These codes move the board counter by 2, where codes 2 to 5 move it by 1.
					GameResources.boardCol -= 2;
					GameScene.loadLevel(1, distY + 2);
					break;
				case 13:
					distY =  GameResources.playerCol - 1;
					this.setPosition(GameResources.playerRow, GameResources.playerCol - distY);
					GameResources.boardCol += 2;
					GameScene.loadLevel(2, distY + 2);
					break;
				case 14:
					int distX = 5 - GameResources.playerRow;
					this.setPosition(GameResources.playerRow + distX, GameResources.playerCol );
					GameResources.boardRow -= 2;
					GameScene.loadLevel(3, distX + 2);
					break;
				case 15:
					distX = GameResources.playerRow - 1;
					this.setPosition(GameResources.playerRow - distX, GameResources.playerCol );
					GameResources.boardRow += 2;
					GameScene.loadLevel(4, distX + 2);
					break;
				}
				// The scene-changed flag forces a full stage reload instead of just resetting the view.
				if(GameResources.sceneChanged)
				{
					GameResources.sceneChanged = false;
					game.loadStage(GameResources.stage);
				}
				else
					game.resetView();
			}
			
			// Walkable tile: each of the eight frames shifts the sprite through Player.move using
			// the current timer value.
			if(tileCode == 1)
				applyQueuedMove();
			--moveTimer;
		}
		
		// Also runs on the idle path, so the sprite reset and queue clear repeat every idle frame.
		if (moveTimer == 0)
		{
			game.player.sprite.reset();
			queuedMove = 0;
			moving = false;
		}
	}
	
	/**
	 * Directions 1 to 4 select the offsets, and any other value keeps the previous dirX and dirY;
	 * the result is written to tileCode as well as returned.
	 */
	private int lookAhead(int direction)
	{
		switch (direction)
		{
		case 1:
			dirX = 0;
			dirY = -1;
			break;
		case 2:
			dirX = 0;
			dirY = 1;
			break;
			
		case 3:
			dirX = -1;
			dirY = 0;
			break;
			
		case 4:
			dirX = 1;
			dirY = 0;
			break;
		}
		
		this.tileCode = GameScene.tileMap[GameResources.playerRow + dirX][GameResources.playerCol + dirY];
		return this.tileCode;
	}
	
	/**
	 * A queued direction of 0 does nothing. For direction 1, frames 8 to 2 shift by (2, -1) and
	 * frame 1 by (1, -1), so the step totals 15 and -8 pixels.
	 */
	private void applyQueuedMove()
	{
		switch(queuedMove)
		{
		case 1:
			this.startMove(2, -1, 1);
			break;
		case 2:
			this.startMove(-2, 1, -1);
			break;
		case 3:
			this.startMove(-2, -1, -1);
			break;
		case 4:
			this.startMove(2, 1, 1);
			break;
		}
	}
	
	private void startMove(int x, int y, int lastX)
	{
		game.player.move(moveTimer, x, y, lastX);
	}
	
	/**
	 * Keeps the logical cell and the sprite position in step; the loading code calls it before
	 * rebuilding the view.
	 */
	public final void setPosition(int x, int y)
	{
		GameResources.playerRow = x;
		GameResources.playerCol = y;
		game.player.sprite.moveTo(x, y);
	}
	
	/**
	 * Only fires while idle and facing a character tile placed by loadLevel.
	 */
	private void checkEncounter()
	{
		if(tileCode > 100 & tileCode < 150 & !GameResources.textBoxOpen & moveTimer == 0)
		{
			// Stored as view coordinates, which paintWorld compares with its loop indices i and j.
			GameScene.characters.x = GameResources.playerRow + dirX;
			GameScene.characters.y = GameResources.playerCol + dirY;
			GameScene.characters.talkingTo = (tileCode - 100);
			GameResources.talking = true;
		}
	}

	/**
	 * Only the 256 and 8192 keys report true. Direction keys set both heldDirection and
	 * sprite.state, and update passes the latter to lookAhead.
	 */
	public final boolean handleKey(int keyCode)
	{
		boolean handled = false;
		switch (keyCode)
		{
		case 2:
			GameResources.heldDirection = 1;
			game.player.sprite.state = 1;
			handled = false;
			break;
		case 32:
			GameResources.heldDirection = 4;
			game.player.sprite.state = 4;
			handled = false;
			break;
		case 4:
			GameResources.heldDirection = 3;
			game.player.sprite.state = 3;
			handled = false;
			break;
		case 64:
			GameResources.heldDirection = 2;
			game.player.sprite.state = 2;
			handled = false;
			break;
		case 256:
			this.checkEncounter();
			handled = true;
			break;
		// Switches paint to the menu screens by setting GameScreen.active, and closes the message
		// box and dialogue.
		case 8192:
			GameScreen.screenState = 0;
			GameScreen.active = true;
			game.screens.needsRedraw = true;
			game.overlay.clear();
			game.dialogue.finish();
			handled = true;
			break;
		case 0:
			// Clears only the held direction, so sprite.state keeps the last facing.
			GameResources.heldDirection = 0;
			handled = false;
		}
		return handled;
	}
}
