/*
 * Wraps the player's sprite and applies the per-frame motion that Controller drives. The frame
 * table has four rows of eight entries and is handed to the sprite once. paint faces the held
 * direction before drawing. move shifts the sprite each frame and advances the logical and board
 * positions at the halfway frame. restartAt centres the player in the view and reloads the stage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Player
{
	public PlayerSprite sprite;
	public GameScene game;
	public int[][] frames;
	public int[] frameSpeeds;

	public Player(GameScene game)
	{
			frames = new int[][] { 
					{ 0, 0,  1, 1, 1, 2, 2, 2 }, 
					{ 3, 3,  4, 4, 4, 5, 5, 5 },
					{ 6, 6,  7, 7, 7, 8, 8, 8 }, 
					{ 9, 9, 10, 10, 10, 11, 11, 11 } };
			frameSpeeds = new int[] { 1, 1, 1, 1 };
			this.game = game;
			sprite = new PlayerSprite(24, 37);
			sprite.setAll(frames,frameSpeeds);
	}

	private void setupSprite()
	{
		sprite.setSheet(GameResources.loadImageById(6));
		sprite.setAnchor(12, 36);
	}
	
	public final void reset()
	{
		this.setupSprite();
	}

	public final void paint(Graphics g)
	{
		sprite.face(GameResources.heldDirection);
		sprite.render(g);
	}

	public final void restartAt(int row, int col, int stage)
	{
		GameResources.boardRow = row;
		GameResources.boardCol = col;
		// Local 3 is the centre cell of the 7 by 7 view that loadLevel offsets by 3.
		GameResources.playerRow = GameResources.playerCol = 3;
		game.loadStage(stage);
	}

	/**
	 * moveTimer counts down from 8, so 1 is the last frame. At 4, halfway, the logical cell
	 * and both counters advance by one.
	 */
	public final void move(int moveTimer, int xOffset, int yOffset, int lastXOffset)
	{
		if (moveTimer == 1)
		{
			sprite.translate(lastXOffset, yOffset);
			sprite.nextFrame();
		} 
		else 
		{
			sprite.translate(xOffset, yOffset);
			sprite.nextFrame();
		}

		if (moveTimer == 4) 
		{
			// Board and local counters advance together, so their difference stays fixed during a
			// walk step.
			GameResources.playerRow += Controller.dirX;
			GameResources.boardRow  += Controller.dirX;

			GameResources.playerCol += Controller.dirY;
			GameResources.boardCol    += Controller.dirY;
		}
	}
}
