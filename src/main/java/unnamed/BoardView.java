/*
 * Shows a 7x7 window onto a level grid whose primary and secondary byte codes come from
 * ByteTableLoader. update() picks the stage's icon sheet, loads the tables, reads the board size
 * and sets the static scroll position. scroll() then moves that position and calls rebuild().
 * rebuild() copies the window into tiles and tileExtras, lets layout build its cells, chooses each
 * TileMap tile and cellKinds entry, collects icon hotspots and paints everything into an
 * off-screen 176x148 buffer. render() only copies that buffer to the screen, so it shows whatever
 * the last rebuild() drew, and pixelX and pixelY turn window cells into screen points.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardView {
    /**
     * Base layer of tile indices; overlayGrid is painted over it, using the same tile image and
     * the same position.
     */
    private TileMap mainGrid;
    private TileMap overlayGrid;
    private Sprite iconSheet;
    /**
     * Icons to draw after both tile layers, each an int[3] of buffer x, buffer y and group number;
     * refilled on every rebuild.
     */
    private Vector hotspots;
    private Image buffer;
    private Graphics bufferGraphics;
    public Grid layout;
    private ByteTableLoader levelSet;
    public int boardWidth;
    public int boardHeight;
    /**
     * Primary and secondary codes of the current 7x7 window; cells outside the board hold 0.
     */
    private byte[][] tiles;
    private byte[][] tileExtras;
    /**
     * Per-cell kind chosen in rebuild(): 0 or 1 from the primary code, 2 to 5 on the window
     * border, 12 to 15 for secondary code 40, and 0 at the four corners.
     */
    public byte[][] cellKinds;
    public byte centerTile;
    /**
     * Board row and column shown at window cell (3, 3); loadWindow maps window row r to board row
     * scrollRow - 3 + r, and columns likewise. Being static, they are shared by all instances.
     */
    public static int scrollRow = 0;
    public static int scrollCol = 0;
    /**
     * Screen y at which the buffer's top edge is drawn; grid positions subtract it and pixelY adds
     * it back.
     */
    private int originY = 47;

    public BoardView() {
        this.levelSet = new ByteTableLoader();
        this.tiles = new byte[7][7];
        this.tileExtras = new byte[7][7];
        this.cellKinds = new byte[7][7];
        Image image = GameResources.loadImageById(0);
        this.mainGrid = new TileMap(7, 7, image, 30, 24);
        this.overlayGrid = new TileMap(7, 7, image, 30, 24);
        this.iconSheet = new Sprite(GameResources.loadImageById(8), 30, 64);
        this.hotspots = new Vector();
        this.layout = new Grid(7, 7);
        // The buffer is drawn at screen y originY, so buffer y 90 - 47 = 43 appears at screen y
        // 90.
        this.mainGrid.setPosition(88 - this.mainGrid.tileWidth / 2, 90 - this.originY);
        this.overlayGrid.setPosition(this.mainGrid.posX, 90 - this.originY);
        if (this.buffer == null) {
            this.buffer = Image.createImage(176, 148);
        }
        // All later drawing in this class goes through this Graphics into the buffer; only
        // render() touches the screen.
        this.bufferGraphics = this.buffer.getGraphics();
    }

    /**
     * A stage outside 1..3 keeps the current icon sheet. This must run before scroll(),
     * which reads boardWidth, boardHeight and the code tables set here.
     */
    public final void update() {
        if (GameResources.stage == 1) {
            this.iconSheet.setImage(GameResources.loadImageById(11));
        }
        if (GameResources.stage == 2) {
            this.iconSheet.setImage(GameResources.loadImageById(12));
        }
        if (GameResources.stage == 3) {
            this.iconSheet.setImage(GameResources.loadImageById(13));
        }
        this.levelSet.loadTables(GameResources.stage);
        this.levelSet.selectPatterns(GameResources.storyScene, GameResources.stage);
        // The last two primary codes give width, then height; loadWindow indexes the rest row by
        // row with boardWidth as the stride.
        this.boardWidth = this.levelSet.primaryCodes[this.levelSet.primaryCodes.length - 1];
        this.boardHeight = this.levelSet.primaryCodes[this.levelSet.primaryCodes.length - 2];
        // These values make the centerTile lookup in loadWindow land on window row playerRow and
        // column playerCol. For example, boardRow 10 and playerRow 2 give scrollRow 11, and
        // 10 - 11 + 3 = 2.
        scrollRow = GameResources.boardRow - GameResources.playerRow + 3;
        scrollCol = GameResources.boardCol - GameResources.playerCol + 3;
    }

    /**
     * Copies the window from the level tables, then rebuilds layout from it.
     */
    private void loadWindow() {
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                // Cells past any board edge become 0 in both arrays instead of reading outside the
                // table; with scrollRow 11, window row 0 reads board row 8 at index 8 * boardWidth
                // + column.
                if (scrollRow - 3 + row >= 0 & scrollRow - 3 + row < this.boardHeight & scrollCol - 3 + col >= 0 & scrollCol - 3 + col < this.boardWidth) {
                    this.tiles[row][col] = this.levelSet.primaryCodes[(scrollRow - 3 + row) * this.boardWidth + (scrollCol - 3 + col)];
                    this.tileExtras[row][col] = this.levelSet.secondaryCodes[(scrollRow - 3 + row) * this.boardWidth + (scrollCol - 3 + col)];
                } else {
                    this.tiles[row][col] = 0;
                    this.tileExtras[row][col] = 0;
                }
            }
        }
        // boardRow - scrollRow and boardCol - scrollCol must stay within -3..3, otherwise this
        // index leaves the 7x7 window and throws.
        this.centerTile = this.tileExtras[GameResources.boardRow - scrollRow + 3][GameResources.boardCol - scrollCol + 3];
        // layout.build reads the arrays just filled, so it must follow the copy loop; rebuild()
        // reads layout.cells only after this call.
        this.layout.build(this.centerTile, this.tiles, this.tileExtras);
    }

    /**
     * Recomputes everything drawn from the current scroll position and repaints the buffer; the
     * passes run in a fixed order because later ones overwrite tiles and cellKinds set by earlier
     * ones.
     */
    private void rebuild() {
        int row;
        loadWindow();
        this.hotspots.removeAllElements();
        for (row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                // Kind 1 marks primary codes 17 to 39 or 45 to 48, all others 0; the overlay layer
                // is cleared here so only the primary-16 pass below refills it.
                if (!(this.tiles[row][col] >= 17 & this.tiles[row][col] <= 39) && !(this.tiles[row][col] >= 45 & this.tiles[row][col] <= 48)) {
                    this.cellKinds[row][col] = (byte) 0;
                } else {
                    this.cellKinds[row][col] = (byte) 1;
                }
                this.overlayGrid.setTile(row, col, 0);
            }
        }
        // Only inner cells 1..5 are visited, so the neighbour lookups at plus or minus one stay
        // inside the 7x7 cells array.
        for (row = 1; row < 6; row++) {
            for (int col2 = 1; col2 < 6; col2++) {
                if (this.layout.cells[row][col2].marked) {
                    this.mainGrid.setTile(row, col2, this.tiles[row][col2]);
                    if (this.tileExtras[row][col2] == (byte) 40) {
                        this.mainGrid.setTile(row, col2, (byte) 40);
                        // bit mask of solid neighbours: 1 left, 2 below, 4 right, 8 above
                        int neighbours = 0;
                        if (this.layout.cells[row][col2 - 1].solid) {
                            neighbours = 0 + 1;
                        }
                        if (this.layout.cells[row + 1][col2].solid) {
                            neighbours += 2;
                        }
                        if (this.layout.cells[row][col2 + 1].solid) {
                            neighbours += 4;
                        }
                        if (this.layout.cells[row - 1][col2].solid) {
                            neighbours += 8;
                        }
                        // Mask 10 means solid below and above (2 + 8); 5 means solid left and
                        // right (1 + 4). Any other mask keeps tile 40.
                        if (neighbours == 10) {
                            if (this.layout.cells[row + 1][col2].marked) {
                                this.mainGrid.setTile(row, col2, (byte) 41);
                                this.cellKinds[row][col2] = (byte) 14;
                            } else {
                                this.mainGrid.setTile(row, col2, (byte) 44);
                                this.cellKinds[row][col2] = (byte) 15;
                            }
                        }
                        if (neighbours == 5) {
                            this.mainGrid.setTile(row, col2, (byte) 42);
                        }
                    }
                } else {
                    // Unmarked inner cells are drawn empty.
                    this.mainGrid.setTile(row, col2, (byte) 0);
                }
            }
        }
        // Border cells take their tiles and kinds from markEdges, which overwrites the border
        // kinds set by the first loop.
        markEdges();
        // Second pass over all 49 cells with secondary code 40: a side beyond the window counts as
        // solid, so a cell in row 0 always gains 8 and one in column 6 always gains 4. Each such
        // cell is set back to tile 40, and this pass only chooses its kind.
        for (row = 0; row < 7; row++) {
            for (int j = 0; j < 7; j++) {
                if (this.tileExtras[row][j] == (byte) 40) {
                    this.mainGrid.setTile(row, j, (byte) 40);
                    int neighbours = 0;
                    if (j == 0) {
                        neighbours = 0 + 1;
                    } else if (this.layout.cells[row][j - 1].solid) {
                        neighbours = 0 + 1;
                    }
                    if (row == 6) {
                        neighbours += 2;
                    } else if (this.layout.cells[row + 1][j].solid) {
                        neighbours += 2;
                    }
                    if (j == 6) {
                        neighbours += 4;
                    } else if (this.layout.cells[row][j + 1].solid) {
                        neighbours += 4;
                    }
                    if (row == 0) {
                        neighbours += 8;
                    } else if (this.layout.cells[row - 1][j].solid) {
                        neighbours += 8;
                    }
                    // Vertical mask: kind 14 when the marked side is below or the cell is in row
                    // 0, 15 when it is above or in row 6; if neither neighbour is marked, the
                    // earlier kind stays.
                    if (neighbours == 10) {
                        if (row == 6) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 15;
                        } else if (row == 0) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 14;
                        } else if (this.layout.cells[row + 1][j].marked) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 14;
                        } else if (this.layout.cells[row - 1][j].marked) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 15;
                        }
                    }
                    // Horizontal mask: kind 12 when the marked side is to the right or the cell is
                    // in column 0, 13 when it is to the left or in column 6.
                    if (neighbours == 5) {
                        if (j == 6) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 13;
                        } else if (j == 0) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 12;
                        } else if (this.layout.cells[row][j + 1].marked) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 12;
                        } else if (this.layout.cells[row][j - 1].marked) {
                            this.mainGrid.setTile(row, j, (byte) 40);
                            this.cellKinds[row][j] = (byte) 13;
                        }
                    }
                }
            }
        }
        // Cells with primary code 16 take their base tile from layout variant + 1 and their
        // overlay tile from corners + 17, but only when marked.
        for (row = 0; row < 7; row++) {
            for (int k = 0; k < 7; k++) {
                if (this.tiles[row][k] == (byte) 16) {
                    if (this.layout.cells[row][k].marked) {
                        this.mainGrid.setTile(row, k, this.layout.cells[row][k].variant + 1);
                        this.overlayGrid.setTile(row, k, this.layout.cells[row][k].corners + 17);
                    }
                    // A lit cell with a nonzero group gets an icon. Group 8 sits 32 pixels above
                    // the cell's screen y and all others 43, and the group picks frame group - 1,
                    // so group 3 draws frame 2.
                    if (this.layout.cells[row][k].lit & (this.layout.cells[row][k].group != (byte) 0)) {
                        int[] hotspot = new int[3];
                        hotspot[0] = this.mainGrid.getScreenX(row, k);
                        if (this.layout.cells[row][k].group == (byte) 8) {
                            hotspot[1] = this.mainGrid.getScreenY(row, k) - 32;
                        } else {
                            hotspot[1] = this.mainGrid.getScreenY(row, k) - 43;
                        }
                        hotspot[2] = this.layout.cells[row][k].group;
                        this.hotspots.addElement(hotspot);
                    }
                }
            }
        }
        // The buffer is repainted in order: fill, main layer, overlay layer, then icons, so each
        // covers the ones before it.
        this.bufferGraphics.setClip(0, 0, 176, 148);
        this.bufferGraphics.setColor(88, 60, 36);
        // The four window corners end up blank whatever the passes above chose.
        this.cellKinds[0][0] = (byte) 0;
        this.cellKinds[0][6] = (byte) 0;
        this.cellKinds[6][0] = (byte) 0;
        this.cellKinds[6][6] = (byte) 0;
        this.mainGrid.setTile(6, 6, (byte) 0);
        this.mainGrid.setTile(6, 0, (byte) 0);
        this.mainGrid.setTile(0, 6, (byte) 0);
        this.mainGrid.setTile(0, 0, (byte) 0);
        this.bufferGraphics.fillRect(0, 0, 176, 148);
        this.bufferGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        this.mainGrid.paint(this.bufferGraphics);
        this.overlayGrid.paint(this.bufferGraphics);
        for (int idx = 0; idx < this.hotspots.size(); idx++) {
            int[] hotspot2 = (int[]) this.hotspots.elementAt(idx);
            this.iconSheet.setPosition(hotspot2[0], hotspot2[1]);
            this.iconSheet.drawFrame(this.bufferGraphics, hotspot2[2] - 1);
        }
    }

    public final void render(Graphics gr) {
        gr.setClip(0, 0, 176, 208);
        // Centring the 176-wide buffer at x 88 puts its left edge at screen x 0.
        gr.drawImage(this.buffer, 88, this.originY, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * For rows 1..5 of each window edge, a border cell gets an edge tile and kind when it and its
     * inner neighbour both have primary codes in 17..39, or both have codes of at least 45, and
     * the inner neighbour is marked. Otherwise the cell is cleared to 0. The loop index serves as
     * the column for the top and bottom edges, and the corners are left alone.
     */
    private void markEdges() {
        for (int row = 1; row < 6; row++) {
            // The left edge uses tile 42 and kind 2, the right 43 and 3, the top 41 and 4, and the
            // bottom 44 and 5. The parentheses make marked a requirement for both range cases.
            if ((this.tiles[row][0] >= 17 & this.tiles[row][0] <= 39 & this.tiles[row][1] >= 17 & this.tiles[row][1] <= 39 || this.tiles[row][0] >= 45 & this.tiles[row][1] >= 45) & this.layout.cells[row][1].marked) {
                this.mainGrid.setTile(row, 0, (byte) 42);
                this.cellKinds[row][0] = (byte) 2;
            } else {
                this.mainGrid.setTile(row, 0, (byte) 0);
                this.cellKinds[row][0] = (byte) 0;
            }
            if ((this.tiles[row][5] >= 17 & this.tiles[row][5] <= 39 & this.tiles[row][6] >= 17 & this.tiles[row][6] <= 39 || this.tiles[row][5] >= 45 & this.tiles[row][6] >= 45) & this.layout.cells[row][5].marked) {
                this.mainGrid.setTile(row, 6, (byte) 43);
                this.cellKinds[row][6] = (byte) 3;
            } else {
                this.mainGrid.setTile(row, 6, (byte) 0);
                this.cellKinds[row][6] = (byte) 0;
            }
            if ((this.tiles[0][row] >= 17 & this.tiles[0][row] <= 39 & this.tiles[1][row] >= 17 & this.tiles[1][row] <= 39 || this.tiles[0][row] >= 45 & this.tiles[1][row] >= 45) & this.layout.cells[1][row].marked) {
                this.mainGrid.setTile(0, row, (byte) 41);
                this.cellKinds[0][row] = (byte) 4;
            } else {
                this.mainGrid.setTile(0, row, (byte) 0);
                this.cellKinds[0][row] = (byte) 0;
            }
            if ((this.tiles[5][row] >= 17 & this.tiles[5][row] <= 39 & this.tiles[6][row] >= 17 & this.tiles[6][row] <= 39 || this.tiles[5][row] >= 45 & this.tiles[6][row] >= 45) & this.layout.cells[5][row].marked) {
                this.mainGrid.setTile(6, row, (byte) 44);
                this.cellKinds[6][row] = (byte) 5;
            } else {
                this.mainGrid.setTile(6, row, (byte) 0);
                this.cellKinds[6][row] = (byte) 0;
            }
        }
    }

    /**
     * Directions 1 and 2 lower and raise the column, 3 and 4 the row; any other dir only rebuilds.
     * amount is not bounded here, so the player-cell limit noted in loadWindow must hold after
     * each move.
     */
    public final void scroll(int dir, int amount) {
        switch (dir) {
            case 1:
                scrollCol -= amount;
                break;
            case 2:
                scrollCol += amount;
                break;
            case 3:
                scrollRow -= amount;
                break;
            case 4:
                scrollRow += amount;
                break;
        }
        rebuild();
    }

    /**
     * render() places the buffer at screen x 0, so buffer x already equals screen x and only the
     * in-cell offset 15 is added; pixelY also adds originY to turn buffer y into screen y.
     */
    public final int pixelX(int row, int col) {
        return this.mainGrid.getScreenX(row, col) + 15;
    }

    public final int pixelY(int row, int col) {
        return (this.originY + this.mainGrid.getScreenY(row, col)) + 13;
    }
}
