/*
 * Keeps an isometric grid of tiles cut from one tile sheet. The constructor checks that the sheet
 * divides evenly into tiles and records each tile's source offset, numbering tiles from 1. A cell
 * holds 0 for empty, a positive value for a sheet tile, or a negative value that specialTile maps
 * to another tile. paint projects each cell with the same diamond formula as getScreenX and
 * getScreenY.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileMap extends Layer {

    private int tileHeight;
    public int tileWidth;
    private int rows;
    private int cols;
    private int[][] tiles;
    public Image tileImage;
    private int tileCount;
    public int[] srcX;
    public int[] srcY;
    private int[] specials;
    private int specialCount;

    public TileMap(int columns, int rows, Image tileImages, int tileWidth, int tileHeight) {
        // A width or height of -1 is passed when the column or row count, or the tile size, is
        // below 1.
        super(columns >= 1 && tileWidth >= 1 ? columns * tileWidth : -1, rows >= 1 && tileHeight >= 1 ? rows * tileHeight : -1);
        if (tileImages.getWidth() % tileWidth == 0 && tileImages.getHeight() % tileHeight == 0) {
            this.cols = columns;
            this.rows = rows;
            this.tiles = new int[rows][columns];
            // tileCount is the number of tiles in the sheet plus one, because index 0 means empty.
            // A 64x32 sheet with 16x16 tiles gives 4*2+1 = 9, so indices 1 to 8 are valid.
            this.init(tileImages, tileImages.getWidth() / tileWidth * (tileImages.getHeight() / tileHeight) + 1, tileWidth, tileHeight, true);

        } else {
            throw new IllegalArgumentException();
        }
    }

    private int specialTile(int id) {
        // Negative ids index specials by their magnitude, so id -1 reads specials[1]. Slot 0 is
        // never reached because a tile of 0 is rejected.
        int tile = -id;
        if (specials == null || tile <= 0 || tile >= specialCount) {
            throw new IndexOutOfBoundsException();
        }
        return specials[tile];
    }

    public final void setTile(int tileX, int tileY, int index) {
        if (tileX < 0 || tileX >= cols || tileY < 0 || tileY >= rows) {
            throw new IndexOutOfBoundsException();
        }

        // A value of 0 is always accepted and clears the cell. Positive values must be below
        // tileCount, and negative ones need specials to exist.
        if (index > 0) {
            if (index >= tileCount) {
                throw new IndexOutOfBoundsException();
            }
        } else if (index < 0) {
            if (specials == null || -index >= specialCount) {
                throw new IndexOutOfBoundsException();
            }
        }

        tiles[tileY][tileX] = index;
    }

    public final void paint(Graphics g) {
        if (g == null) {
            throw new NullPointerException();
        }
        if (visible) {
            int row = 0;
            int col = 0;
            for (row = 0; row < tiles.length; ++row) {
                int rowLength = tiles[row].length;
                for (col = 0; col < rowLength; ++col) {
                    // Isometric projection of the tile onto the screen
                    int screenX = this.posX - row * (tileWidth / 2 + 1) + ((col) * (tileWidth / 2 + 1));
                    // Both row and column steps move down by tileHeight/2-4. With 32-pixel tiles
                    // the step is 12, so column 2, row 1 lands at posY+36. Cells drawn later
                    // overlap the ones drawn before them.
                    int screenY = this.posY + row * (tileHeight / 2 - 4) + ((col) * (tileHeight / 2 - 4));
                    int tile;
                    if ((tile = tiles[row][col]) != 0) {
                        if (tile < 0) {
                            tile = specialTile(tile);
                        }
                        g.setClip(screenX, screenY, tileWidth, tileHeight);
                        // The sheet is shifted by the tile's source offset so that only that tile
                        // shows through the clip.
                        g.drawImage(tileImage, screenX - srcX[tile], screenY - srcY[tile], Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }
    }

    private void init(Image tileImages, int tileCount, int tileWidth, int tileHeight, boolean image) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        int width = tileImages.getWidth();
        int height = tileImages.getHeight();
        this.tileImage = tileImages;
        this.tileCount = tileCount;
        this.srcX = new int[this.tileCount];
        this.srcY = new int[this.tileCount];
        int dstHeight;
        int i;
        // The constructor passes true, so it skips this grid reset.
        if (!image) {
            for (dstHeight = 0; dstHeight < tiles.length; ++dstHeight) {
                i = tiles[dstHeight].length;
                for (int dstWidth = 0; dstWidth < i; ++dstWidth) {
                    tiles[dstHeight][dstWidth] = 0;
                }
            }
            specials = null;
        }
        // Numbering starts at 1, so srcX[0] and srcY[0] stay 0 and match the empty index.
        dstHeight = 1;
        // Tiles are numbered row by row. On a 64-pixel-wide sheet of 16-pixel tiles, tiles 1 to 4
        // form the first row and 5 to 8 the second.
        for (i = 0; i < height; i += tileHeight) {
            for (int dstWidth1 = 0; dstWidth1 < width; dstWidth1 += tileWidth) {
                srcX[dstHeight] = dstWidth1;
                srcY[dstHeight] = i;
                ++dstHeight;
            }
        }
    }

    /**
     * Uses the same projection as paint, with x as the column and y as the row, to give the
     * top-left screen position of a cell.
     */
    public final int getScreenX(int x, int y) {
        return this.posX - y * (tileWidth / 2 + 1) + ((x) * (tileWidth / 2 + 1));
    }

    public final int getScreenY(int x, int y) {
        return this.posY + y * (tileHeight / 2 - 4) + ((x) * (tileHeight / 2 - 4));
    }
}
