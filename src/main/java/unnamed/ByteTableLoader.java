/*
 * Hands out fixed lookup data in two independent parts: selectPatterns fills the static patterns
 * field with a freshly built array of five-int rows, chosen by a group number and a width.
 * loadTables fills primaryCodes, secondaryCodes and tableRows with one of seven hard-coded table
 * sets. Each entry point first clears the fields it owns, then uses a switch to call one private
 * builder, which assigns new arrays wholesale. No builder reads existing state, so calls can come
 * in any order and the last call decides the content. patterns and tableRows are static and shared
 * by every instance, while the two code arrays belong to the instance that called loadTables.
 */
package unnamed;

// Pure data: builds the per-group pattern arrays and loads the per-index
// byte tables that the host indexes into.

public final class ByteTableLoader {

    /**
     * Build the pattern table into {@code patterns}; {@code kind} selects
     * one of seven groups and {@code width} the entry within that group.
     */
    public final void selectPatterns(int width, int kind) {
        // Cleared before dispatch so that a kind outside 0 to 6 leaves patterns null instead of
        // holding the previous group's array, and readers see null in that case. Because patterns
        // is static, this clears it for every instance, not only this one.
        patterns = null;
        // Each case calls one builder and breaks. Width is passed through unchecked, so any int is
        // accepted, and widths a builder does not list fall to its default branch. Every array
        // produced here holds exactly one row ending in 5, 1, 12; its first two entries differ by
        // group, for example 12, 2 in group one and 17, 3 in group two.
        switch (kind) {
            case 0:
                buildPatternGroupOne(width);
                break;
            case 1:
                buildPatternGroupTwo(width);
                break;
            case 2:
                buildPatternGroupThree(width);
                break;
            case 3:
                buildPatternGroupFour(width);
                break;
            case 4:
                buildPatternGroupFive(width);
                break;
            case 5:
                // Group six takes no width, so kind 5 yields the same three rows whatever width
                // the caller passes.
                buildPatternGroupSix();
                break;
            case 6:
                buildPatternGroupSeven(width);
                break;
            default:
                // unknown kind: leave patterns null
                break;
        }
    }

    /** Group one */
    private static void buildPatternGroupOne(int width) {
        // Only widths 1, 0 and 19 have their own layouts; every other width, negative ones
        // included, gets the four-row default. Width 19 keeps only the row found in every branch
        // of this group, {12, 2, 5, 1, 12}.
        switch (width) {
            case 1:
                // Each branch builds a new array on every call, so a caller that edits the rows it
                // read through patterns does not change what the next call produces.
                patterns = new int[][]
                {
                    { 3, 8, 0, 0, 1 },
                    { 3,  3, 1, 0, 2 },
                    { 5,  4, 0, 3, 11 },
                    { 12, 2, 5, 1, 12 }
                };
                return;
            case 0:
                patterns = new int[][]
                {
                    { 12, 4, 0, 0, 1 },
                    { 12, 2, 5, 1, 12 }
                };
                return;
            case 19:
                patterns = new int[][]
                {
                    { 12, 2, 5, 1, 12 }
                };
                return;
            default:
                // Reached for every width except 0, 1 and 19. For example, width 7 gives these
                // four rows, with the shared row in second place rather than last.
                patterns = new int[][]
                {
                    { 3, 8, 0, 0, 1 },
                    { 12, 2, 5, 1, 12 },
                    { 3, 1, 0, 3, 14 },
                    { 4, 1, 0, 3, 14 }
                };
                return;
        }
    }

    /** Group two — shared entries {3,2,2} / {9,9,3} / {15,9,4} */
    private static void buildPatternGroupTwo(int width) {
        // Fall-through labels group widths 0 and 1, 3 and 4, 13 and 14, and 15 through 18 into
        // shared cases. Every branch contains {17, 3, 5, 1, 12}.
        switch (width) {
            case 0:
            case 1:
                patterns = new int[][]
                {
                    { 3,  2,  2, 0, 3 },
                    { 9,  9,  3, 0, 4 },
                    { 15, 9,  4, 0, 5 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
            case 2:
                // Width 2 keeps all four rows of widths 0 and 1, but moves {3, 2, 2, 0, 3} to
                // third place and inserts {3, 4, 6, 1, 0} and {3, 10, 1, 0, 2} before the last
                // row, giving six.
                patterns = new int[][]
                {
                    { 9,  9,  3, 0, 4 },
                    { 15, 9,  4, 0, 5 },
                    { 3,  2,  2, 0, 3 },
                    { 3,  4,  6, 1, 0 },
                    { 3,  10, 1, 0, 2 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
            case 3:
            case 4:
                // Widths 3 and 4 produce the same five rows, in the same order, as the default
                // branch below.
                patterns = new int[][]
                {
                    { 9,  9,  3, 0, 4 },
                    { 15, 9,  4, 0, 5 },
                    { 3,  2,  2, 0, 3 },
                    { 3,  10, 1, 0, 2 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
            case 5:
                // Width 5 is the width-3 layout with {13, 2, 1, 1, 13} appended as a sixth row.
                patterns = new int[][]
                {
                    { 9,  9,  3, 0, 4 },
                    { 15, 9,  4, 0, 5 },
                    { 3,  2,  2, 0, 3 },
                    { 3,  10, 1, 0, 2 },
                    { 17, 3,  5, 1, 12 },
                    { 13, 2,  1, 1, 13 }
                };
                return;
            case 11:
                // Compared with the default list, width 11 replaces {3, 2, 2, 0, 3} with two rows,
                // {4, 1, 0, 3, 17} and {5, 1, 0, 3, 17}, which differ only in their first entry.
                patterns = new int[][]
                {
                    { 9,  9,  3, 0, 4 },
                    { 15, 9,  4, 0, 5 },
                    { 4,  1,  0, 3, 17 },
                    { 5,  1,  0, 3, 17 },
                    { 3,  10, 1, 0, 2 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
            case 12:
                // Width 12 has no {9, 9, 3, 0, 4} row. Its last row, {9, 9, 4, 1, 18}, starts with
                // the same two entries but differs in the last three.
                patterns = new int[][]
                {
                    { 3,  2,  2, 0, 3 },
                    { 3,  10, 1, 0, 2 },
                    { 15, 9,  4, 0, 5 },
                    { 17, 3,  5, 1, 12 },
                    { 9,  9,  4, 1, 18 }
                };
                return;
            case 13:
            case 14:
                // The list shrinks as width rises from 12 to 18: five rows at 12, three at 13 and
                // 14, and two at 15 through 18.
                patterns = new int[][]
                {
                    { 15, 9,  4, 0, 5 },
                    { 9,  9,  3, 0, 4 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
            case 15:
            case 16:
            case 17:
            case 18:
                patterns = new int[][]
                {
                    { 15, 9,  4, 0, 5 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
            case 19:
                // Width 19 builds the longest list in this group, seven rows. It is the only
                // branch here without {15, 9, 4, 0, 5}; it has {5, 5, 4, 0, 5} instead.
                patterns = new int[][]
                {
                    { 3,  4,  2, 0, 3 },
                    { 3,  3,  1, 0, 2 },
                    { 4,  5,  0, 0, 1 },
                    { 5,  5,  4, 0, 5 },
                    { 4,  2,  7, 0, 7 },
                    { 5,  2,  9, 0, 9 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
            default:
                // Default serves widths 6 to 10 and any width outside 0 to 19, including
                // negatives.
                patterns = new int[][]
                {
                    { 9,  9,  3, 0, 4 },
                    { 15, 9,  4, 0, 5 },
                    { 3,  2,  2, 0, 3 },
                    { 3,  10, 1, 0, 2 },
                    { 17, 3,  5, 1, 12 }
                };
                return;
        }
    }

    /** Group three */
    private static void buildPatternGroupThree(int width) {
        // Only widths 3, 9, 14, 15 and 18 have their own lists. Every other width gets just the
        // single row {14, 5, 5, 1, 12}. Width 15 is width 14's two rows with {6, 8, 3, 0, 4}
        // inserted between them.
        switch (width) {
            case 3:
                // At four rows, width 3 builds the longest list in this group.
                patterns = new int[][]
                {
                    { 11, 6,  2, 1, 0 },
                    { 14, 5,  5, 1, 12 },
                    { 7,  9,  1, 1, 13 },
                    { 2,  11, 5, 0, 6 }
                };
                return;
            case 9:
                patterns = new int[][]
                {
                    { 4,  9,  3, 1, 16 },
                    { 14, 5,  5, 1, 12 }
                };
                return;
            case 14:
                patterns = new int[][]
                {
                    { 14, 5,  5, 1, 12 },
                    { 11, 5,  9, 0, 9 }
                };
                return;
            case 15:
                patterns = new int[][]
                {
                    { 14, 5,  5, 1, 12 },
                    { 6,  8,  3, 0, 4 },
                    { 11, 5,  9, 0, 9 }
                };
                return;
            case 18:
                patterns = new int[][]
                {
                    { 6,  7,  0, 3, 19 },
                    { 14, 5,  5, 1, 12 }
                };
                return;
            default:
                patterns = new int[][]
                {
                    { 14, 5,  5, 1, 12 }
                };
                return;
        }
    }

    /** Group four */
    private static void buildPatternGroupFour(int width) {
        // Width 19 drops {3, 3, 7, 0, 7} and keeps only {5, 8, 5, 1, 12}; every other width,
        // negative ones included, gets both rows.
        switch (width) {
            case 19:
                patterns = new int[][]
                {
                    { 5, 8, 5, 1, 12 }
                };
                return;
            default:
                patterns = new int[][]
                {
                    { 3, 3, 7, 0, 7 },
                    { 5, 8, 5, 1, 12 }
                };
                return;
        }
    }

    /** Group five */
    private static void buildPatternGroupFive(int width) {
        // The width-2 branch builds the same two rows as default, so width 2 behaves like any
        // unlisted width. Only widths 14, 15 and 19 differ: they lose {4, 3, 9, 0, 9}.
        switch (width) {
            case 2:
                patterns = new int[][]
                {
                    { 4, 3,  9, 0, 9 },
                    { 4, 11, 5, 1, 12 }
                };
                return;
            case 14:
            case 15:
            case 19:
                patterns = new int[][]
                {
                    { 4, 11, 5, 1, 12 }
                };
                return;
            default:
                patterns = new int[][]
                {
                    { 4, 3,  9, 0, 9 },
                    { 4, 11, 5, 1, 12 }
                };
                return;
        }
    }

    /** Group six — single shared layout (width unused) */
    private static void buildPatternGroupSix()
    {
        // Built fresh on each call like the other groups, even though the content never varies.
        patterns = new int[][]
        {
            { 5,  4,  8,  0, 10 },
            { 2,  5,  6,  0, 8 },
            { 10, 4,  5,  1, 12 }
        };
    }

    /** Group seven */
    private static void buildPatternGroupSeven(int width) {
        // Widths 1, 2 and 4 share one case through fall-through. Width 3 builds the same single
        // row as default.
        switch (width) {
            case 2:
            case 1:
            case 4:
                patterns = new int[][]
                {
                    { 8, 7,  5, 0, 6 },
                    { 8, 0,  5, 1, 12 }
                };
                return;
            case 6:
                // Width 6 differs from widths 1, 2 and 4 only in the first row's third and fourth
                // entries: {8, 7, 0, 1, 6} against {8, 7, 5, 0, 6}.
                patterns = new int[][]
                {
                    { 8, 7,  0, 1, 6 },
                    { 8, 0,  5, 1, 12 }
                };
                return;
            case 5:
                // Width 5 prepends three rows that differ only in their second entry (1, 2 and 3)
                // to the two rows of widths 1, 2 and 4, giving five.
                patterns = new int[][]
                {
                    { 0, 1,  0, 3, 15 },
                    { 0, 2,  0, 3, 15 },
                    { 0, 3,  0, 3, 15 },
                    { 8, 7,  5, 0, 6 },
                    { 8, 0,  5, 1, 12 }
                };
                return;
            case 3:
                patterns = new int[][]
                {
                    { 8, 0,  5, 1, 12 }
                };
                return;
            case 7:
                // Width 7 pairs {12, 7, 1, 1, 13} with the row shared by every branch of this
                // group.
                patterns = new int[][]
                {
                    { 12, 7, 1, 1, 13 },
                    { 8, 0,  5, 1, 12 }
                };
                return;
            default:
                patterns = new int[][]
                {
                    { 8, 0,  5, 1, 12 }
                };
                return;
        }
    }

    // Shared result table: each group's builder method sets this field.
    public static int[][] patterns;

    /**
     * Load the table set {@code which} into {@code primaryCodes},
     * {@code secondaryCodes} and {@code tableRows}.
     *
     * @param which  0..6, table set selector
     */
    public final void loadTables(int which) {
        // All three outputs are cleared first, so an index outside 0 to 6 leaves every one of them
        // null instead of mixing in a previous set. tableRows is static, so this also clears it
        // for every other instance.
        tableRows       = null;
        primaryCodes    = null;
        secondaryCodes  = null;
        // Each case calls one loader, which assigns all three fields from arrays it creates on
        // that call. Beyond the default branch, nothing checks the documented 0 to 6 range.
        switch (which) {
            case 0:
                loadTableSetOne();
                break;
            case 1:
                loadTableSetTwo();
                break;
            case 2:
                loadTableSetThree();
                break;
            case 3:
                loadTableSetFour();
                break;
            case 4:
                loadTableSetFive();
                break;
            case 5:
                loadTableSetSix();
                break;
            case 6:
                loadTableSetSeven();
                break;
            default:
                // unknown index: tables stay null
                break;
        }
    }

    // Tables filled by loadTables(int).
    public static byte[][] tableRows;
    /**
     * primaryCodes and secondaryCodes are per instance, unlike tableRows. Two instances that load
     * different sets keep their own codes but share whichever rows were loaded last by any of
     * them.
     */
    public byte[]   primaryCodes;
    /**
     * Null until loadTables runs with an index from 0 to 6, and reset to null at the start of
     * every loadTables call.
     */
    public byte[]   secondaryCodes;

    /** Set 0: codes of 167, values of 165, 24 rows. */
    private void loadTableSetOne()
    {
        // Laid out as fifteen rows of eleven followed by two extra entries, so codes is two longer
        // than values, and indexes 165 and 166 exist only in codes.
        byte[] codes = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
                16, 24, 24, 24, 24, 16, 23, 23, 23, 23, 16,
                16, 24, 24, 24, 24, 16, 23, 23, 23, 23, 16,
                16, 24, 24, 24, 24, 40, 23, 23, 23, 23, 16,
                16, 24, 24, 24, 24, 16, 23, 23, 23, 23, 16,
                16, 24, 24, 24, 24, 16, 23, 23, 23, 23, 16,
                16, 16, 16, 40, 16, 16, 16, 40, 16, 16, 16,
                16, 39, 39, 37, 39, 39, 39, 37, 39, 39, 16,
                16, 39, 39, 37, 37, 37, 37, 37, 39, 39, 16,
                16, 39, 39, 37, 37, 37, 37, 37, 39, 39, 16,
                16, 16, 16, 40, 16, 16, 16, 16, 16, 16, 16,
                0, 22, 22, 22, 22, 22, 22, 22, 22, 22, 0,
                0, 22, 22, 22, 22, 22, 22, 22, 22, 22, 0,
                0, 47, 47, 47, 47, 47, 47, 47, 47, 47, 0,
                0, 46, 46, 46, 46, 46, 46, 46, 46, 46, 0,
                15, 11
        };
        // Aligned cell for cell with the grid part of codes. Wherever codes holds 16, 40 or 0, the
        // same position here holds the same number, while every other cell carries a value from 1
        // to 4.
        byte[] values = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
                16, 4, 4, 4, 4, 16, 3, 3, 3, 3, 16,
                16, 4, 4, 4, 4, 16, 3, 3, 3, 3, 16,
                16, 4, 4, 4, 4, 40, 3, 3, 3, 3, 16,
                16, 4, 4, 4, 4, 16, 3, 3, 3, 3, 16,
                16, 4, 4, 4, 4, 16, 3, 3, 3, 3, 16,
                16, 16, 16, 40, 16, 16, 16, 40, 16, 16, 16,
                16, 2, 2, 2, 2, 2, 2, 2, 2, 2, 16,
                16, 2, 2, 2, 2, 2, 2, 2, 2, 2, 16,
                16, 2, 2, 2, 2, 2, 2, 2, 2, 2, 16,
                16, 16, 16, 40, 16, 16, 16, 16, 16, 16, 16,
                0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0,
                0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0,
                0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0,
                0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0
        };
        // Every row has five entries. In all seven sets the fifth entry is always 1 and the fourth
        // is 0, 2, 3 or 4.
        byte[][] rows = {
                { 7,  4, 3, 2, 1 },
                { 7,  6, 3, 2, 1 },
                { 11, 4, 3, 2, 1 },
                { 1,  9,14, 3, 1 },
                { 2,  9,15, 3, 1 },
                { 5,  4,13, 3, 1 },
                { 1,  3,14, 3, 1 },
                { 2,  3,15, 3, 1 },
                { 2,  1, 2, 2, 1 },
                { 1,  1, 6, 2, 1 },
                { 3,  1, 6, 2, 1 },
                { 4,  1, 2, 2, 1 },
                { 1,  3, 0, 4, 1 },
                { 1,  2, 0, 4, 1 },
                { 1,  4, 4, 2, 1 },
                { 5,  4, 4, 0, 1 },
                { 5,  6, 5, 2, 1 },
                { 1,  6, 6, 2, 1 },
                { 2,  6, 2, 2, 1 },
                { 1,  7, 5, 4, 1 },
                { 4,  9,12, 3, 1 },
                { 5,  9, 3, 3, 1 },
                { 1,  8,14, 3, 1 },
                { 2,  8,15, 3, 1 }
        };
        // These assignments replace the fields with arrays created on this call. Because tableRows
        // is static, writing it through this replaces the one array every instance reads.
        this.secondaryCodes = values;
        this.primaryCodes   = codes;
        this.tableRows      = rows;
    }

    /** Set 1 */
    private void loadTableSetTwo()
    {
        // Here codes and values are wrapped at different lengths, so the printed lines do not show
        // which cells line up; count positions rather than lines when editing either array.
        byte[] codes = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 19, 19, 19, 19, 19, 16, 20, 20, 20, 20, 20,
                16, 16, 19, 19, 19, 19, 19, 16, 20, 20, 20, 20, 20, 16, 16, 19, 19, 19, 19, 19, 40, 20, 20, 20, 20, 20,
                16, 16, 19, 19, 19, 19, 19, 16, 20, 20, 20, 20, 20, 16, 16, 19, 19, 19, 19, 19, 16, 20, 20, 20, 20, 20,
                16, 16, 16, 16, 40, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 34, 34, 34, 34, 34, 16, 26, 26, 26, 26, 26,
                16, 16, 34, 34, 34, 34, 34, 16, 26, 26, 26, 26, 26, 16, 16, 34, 34, 34, 34, 34, 40, 26, 26, 26, 26, 26,
                16, 16, 34, 34, 34, 34, 34, 16, 26, 26, 26, 26, 26, 16, 16, 34, 34, 34, 34, 34, 16, 26, 26, 26, 26, 26,
                16, 16, 16, 16, 40, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 39, 39, 22, 39, 39, 16, 21, 21, 21, 21, 21,
                16, 16, 39, 39, 22, 39, 39, 16, 21, 21, 21, 21, 21, 16, 16, 39, 22, 22, 22, 22, 40, 21, 21, 21, 21, 21,
                16, 16, 39, 39, 22, 39, 39, 16, 21, 21, 21, 21, 21, 16, 16, 39, 39, 22, 39, 39, 16, 21, 21, 21, 21, 21,
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 19, 13
        };
        byte[] values = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 5, 5, 5, 5, 5, 16, 6, 6, 6, 6, 6, 16, 16,
                5, 5, 5, 5, 5, 16, 6, 6, 6, 6, 6, 16, 16, 5, 5, 5, 5, 5, 40, 6, 6, 6, 6, 6, 16, 16, 5, 5, 5, 5, 5, 16,
                6, 6, 6, 6, 6, 16, 16, 5, 5, 5, 5, 5, 16, 6, 6, 6, 6, 6, 16, 16, 16, 16, 40, 16, 16, 16, 16, 16, 16, 16,
                16, 16, 16, 3, 3, 3, 3, 3, 16, 4, 4, 4, 4, 4, 16, 16, 3, 3, 3, 3, 3, 16, 4, 4, 4, 4, 4, 16, 16, 3, 3, 3,
                3, 3, 40, 4, 4, 4, 4, 4, 16, 16, 3, 3, 3, 3, 3, 16, 4, 4, 4, 4, 4, 16, 16, 3, 3, 3, 3, 3, 16, 4, 4, 4,
                4, 4, 16, 16, 16, 16, 40, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16,
                16, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16, 16, 1, 1, 1, 1, 1, 40, 2, 2, 2, 2, 2, 16, 16, 1, 1, 1, 1, 1,
                16, 2, 2, 2, 2, 2, 16, 16, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
                16, 16, 16
        };
        // At 38 rows, this is the largest row list of the seven sets.
        byte[][] rows = {
                { 7, 11,14, 3, 1 },
                { 8, 11,15, 3, 1 },
                { 7, 10,13, 3, 1 },
                { 7, 7, 5, 2, 1 },
                { 8, 7, 5, 2, 1 },
                { 7, 9, 0, 2, 1 },
                { 7, 8, 1, 2, 1 },
                { 13,7, 4, 2, 1 },
                { 13,8, 4, 2, 1 },
                { 13,9,10, 2, 1 },
                { 13,11,14, 3, 1 },
                { 14,11,15, 3, 1 },
                { 13,10,13, 3, 1 },
                { 7, 1, 9, 3, 1 },
                { 8, 1, 9, 3, 1 },
                { 10,1, 9, 3, 1 },
                { 11,1, 9, 3, 1 },
                { 9, 1,12, 3, 1 },
                { 1, 3,14, 3, 1 },
                { 2, 3,15, 3, 1 },
                { 2, 4,15, 3, 1 },
                { 1, 4,14, 3, 1 },
                { 1, 5,10, 2, 1 },
                { 1, 1, 6, 2, 1 },
                { 2, 1, 2, 2, 1 },
                { 3, 1, 6, 2, 1 },
                { 4, 1, 2, 2, 1 },
                { 15,2, 7, 2, 1 },
                { 2, 11,14, 3, 1 },
                { 3, 11,15, 3, 1 },
                { 4, 11,13, 3, 1 },
                { 5, 11,10, 3, 1 },
                { 1, 11, 0, 2, 1 },
                { 1, 10, 1, 2, 1 },
                { 1, 9, 5, 4, 1 },
                { 1, 8,13, 4, 1 },
                { 1, 7, 6, 2, 1 },
                { 2, 7, 2, 2, 1 }
        };
        this.secondaryCodes = values;
        this.primaryCodes   = codes;
        this.tableRows      = rows;
    }

    /** Set 2 */
    private void loadTableSetThree()
    {
        // Unlike sets one and two, codes does not begin with 16s; it starts with 39 and 17, and it
        // ends with the extra pair 15, 15 after the grid.
        byte[] codes = {
                39, 39, 39, 39, 17, 39, 39, 17, 39, 39, 17, 39, 39, 39, 39, 39, 17, 17, 17, 17, 17, 17, 17, 17, 17,
                17, 17, 17, 17, 39, 39, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 39, 39, 17, 17, 17, 16, 16,
                16, 16, 16, 16, 16, 17, 17, 17, 39, 39, 17, 17, 17, 16, 20, 20, 20, 20, 20, 16, 17, 17, 17, 39, 39, 17,
                17, 17, 16, 20, 20, 20, 20, 20, 16, 17, 17, 17, 39, 39, 17, 17, 17, 16, 20, 20, 20, 20, 20, 16, 17, 17,
                17, 39, 39, 17, 17, 17, 16, 20, 20, 20, 20, 20, 16, 17, 17, 17, 39, 39, 17, 17, 17, 16, 20, 20, 20, 20,
                20, 16, 17, 17, 17, 39, 39, 17, 17, 17, 16, 16, 16, 40, 16, 16, 16, 17, 17, 17, 39, 39, 17, 17, 17, 17,
                17, 17, 37, 17, 17, 17, 17, 17, 17, 39, 39, 17, 17, 17, 17, 17, 17, 37, 17, 17, 17, 17, 17, 17, 39, 39,
                17, 17, 17, 17, 17, 17, 37, 17, 17, 17, 17, 17, 17, 39, 39, 17, 17, 17, 17, 17, 17, 37, 17, 17, 17, 17,
                17, 17, 39, 39, 39, 39, 39, 39, 39, 35, 35, 35, 39, 39, 39, 39, 39, 39, 15, 15
        };
        // Set to 1 everywhere except an inner block that holds 16, 40 and 2.
        byte[] values = {
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 16, 16, 16, 16, 16, 16, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16,
                2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2,
                2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16,
                1, 1, 1, 1, 1, 1, 1, 1, 16, 16, 16, 40, 16, 16, 16, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
        };
        // With only four rows, this set has the fewest rows, and every row has 3 as its fourth
        // entry.
        byte[][] rows = {
                { 4, 8, 16, 3, 1 },
                { 4, 7, 16, 3, 1 },
                { 4, 6, 16, 3, 1 },
                { 6, 7, 17, 3, 1 }
        };
        this.secondaryCodes = values;
        this.primaryCodes   = codes;
        this.tableRows      = rows;
    }

    /** Set 3 */
    private void loadTableSetFour()
    {
        // codes is printed ten to a line and holds 70 grid cells plus two more at the end, so it
        // is 72 long against 70 in values.
        byte[] codes = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
                16, 32, 32, 32, 32, 32, 16, 22, 22, 16,
                16, 32, 32, 32, 32, 32, 40, 22, 22, 16,
                16, 32, 32, 32, 32, 32, 16, 22, 22, 16,
                16, 32, 32, 32, 32, 32, 16, 22, 22, 16,
                16, 32, 32, 32, 32, 32, 16, 22, 22, 16,
                16, 16, 16, 16, 16, 16, 16, 0, 0, 16,
                7, 10
        };
        // Positions holding 0 in codes hold 1 here, unlike set one, where 0 matches 0. The 16 and
        // 40 cells still match, for example 40 at position 26 in both arrays.
        byte[] values = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 2, 2, 2, 2, 2, 16, 1, 1, 16, 16, 2, 2, 2, 2, 2, 40, 1,
                1, 16, 16, 2, 2, 2, 2, 2, 16, 1, 1, 16, 16, 2, 2, 2, 2, 2, 16, 1, 1, 16, 16, 2, 2, 2, 2, 2, 16, 1, 1,
                16, 16, 16, 16, 16, 16, 16, 16, 1, 1, 16
        };
        byte[][] rows = {
                { 1, 1, 1, 2, 1 },
                { 1, 2, 0, 2, 1 },
                { 1, 3, 1, 2, 1 },
                { 1, 4, 0, 2, 1 },
                { 4, 2, 7, 3, 1 },
                { 3, 2, 5, 3, 1 },
                { 3, 1, 2, 3, 1 },
                { 3, 2, 1, 0, 1 },
                { 4, 2, 2, 0, 1 }
        };
        this.secondaryCodes = values;
        this.primaryCodes   = codes;
        this.tableRows      = rows;
    }

    /** Set 4 */
    private void loadTableSetFive()
    {
        byte[] codes = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 24, 24, 24, 24, 24, 16, 20, 20, 20, 20, 20, 16,
                24, 24, 24, 24, 24, 16, 20, 20, 20, 20, 31, 16, 24, 24, 24, 24, 24, 40, 20, 20, 20, 20, 31, 16, 24, 24,
                24, 24, 24, 16, 20, 20, 20, 20, 31, 16, 24, 24, 24, 24, 24, 16, 20, 20, 20, 20, 20, 16, 16, 16, 16, 16,
                16, 16, 16, 16, 16, 16, 16, 7, 12
        };
        byte[] values = {
                16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 16, 2, 2, 2,
                2, 2, 16, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 40, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 16,
                2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16
        };
        // {4, 2, 7, 3, 1} also appears in sets four and six. Each loader builds its own literal,
        // so editing that row here leaves the other sets unchanged.
        byte[][] rows = {
                { 4, 2, 7, 3, 1 },
                { 4, 2, 1, 0, 1 },
                { 1, 3, 4, 4, 1 },
                { 2, 8, 7, 3, 1 },
                { 1, 9, 4, 4, 1 },
                { 1, 8, 5, 3, 1 },
                { 1, 8, 1, 0, 1 },
                { 1, 5, 0, 2, 1 },
                { 1, 4, 1, 2, 1 },
                { 1, 1, 6, 2, 1 },
                { 4, 1, 6, 2, 1 },
                { 2, 1, 2, 2, 1 },
                { 5, 1, 2, 2, 1 },
                { 1, 11, 4, 2, 1 },
                { 2, 2, 5, 3, 1 },
                { 3, 2, 7, 3, 1 },
                { 3, 2, 4, 0, 1 },
                { 1, 7, 9, 3, 1 }
        };
        this.secondaryCodes = values;
        this.primaryCodes   = codes;
        this.tableRows      = rows;
    }

    /** Set 5 */
    private void loadTableSetSix()
    {
        byte[] codes = {
                16, 16, 16, 16, 16, 16, 16, 16, 24, 24, 24, 24, 24, 16, 16, 24, 24, 24, 24, 24, 16, 16, 24, 24, 24,
                24, 24, 16, 16, 24, 24, 24, 24, 24, 16, 16, 24, 24, 24, 24, 24, 16, 16, 16, 16, 40, 16, 16, 16, 16, 36,
                36, 37, 36, 36, 16, 16, 36, 36, 37, 36, 36, 16, 16, 36, 36, 37, 36, 36, 16, 16, 36, 37, 37, 37, 36, 16,
                11, 7
        };
        byte[] values = {
                16, 16, 16, 16, 16, 16, 16, 16, 2, 2, 2, 2, 2, 16, 16, 2, 2, 2, 2, 2, 16, 16, 2, 2, 2, 2, 2, 16,
                16, 2, 2, 2, 2, 2, 16, 16, 2, 2, 2, 2, 2, 16, 16, 16, 16, 40, 16, 16, 16, 16, 1, 1, 1, 1, 1, 16, 16, 1,
                1, 1, 1, 1, 16, 16, 1, 1, 1, 1, 1, 16, 16, 1, 1, 1, 1, 1, 16
        };
        // Several rows differ only in the second entry, for example {5, 1, 0, 0, 1} and {5, 2, 0,
        // 0, 1}.
        byte[][] rows = {
                { 1, 3, 2, 3, 1 },
                { 1, 5, 0, 3, 1 },
                { 1, 1, 2, 3, 1 },
                { 5, 1, 6, 3, 1 },
                { 5, 2, 4, 3, 1 },
                { 3, 2, 5, 3, 1 },
                { 5, 5, 3, 3, 1 },
                { 3, 5, 1, 3, 1 },
                { 5, 1, 17,4, 1 },
                { 5, 1, 0, 0, 1 },
                { 5, 2, 0, 0, 1 },
                { 4, 5, 12,3, 1 },
                { 1, 2, 12,3, 1 },
                { 3, 1, 10,4, 1 },
                { 2, 1, 10,4, 1 },
                { 1, 3, 4, 4, 1 },
                { 1, 4, 12,3, 1 },
                { 4, 5, 0, 0, 1 },
                { 1, 4, 0, 0, 1 },
                { 7, 2, 3, 2, 1 },
                { 7, 4, 3, 2, 1 },
                { 4, 2, 7, 3, 1 }
        };
        // Each loader assigns values before codes and rows. Nothing reads the fields between these
        // assignments, so the order does not affect the result.
        this.secondaryCodes = values;
        this.primaryCodes   = codes;
        this.tableRows      = rows;
    }

    /** Set 6 */
    private void loadTableSetSeven()
    {
        // Like set three, codes ends with the extra pair 15, 15.
        byte[] codes = {
                39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 31, 31, 31, 31, 31, 31, 31, 31, 31,
                31, 31, 31, 31, 39, 39, 31, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 31, 39, 39, 31, 39, 39, 39, 39,
                39, 39, 39, 39, 39, 39, 39, 31, 39, 39, 31, 39, 39, 39, 16, 16, 16, 16, 16, 16, 16, 39, 31, 39, 39, 31,
                39, 39, 39, 16, 23, 23, 23, 23, 23, 16, 39, 31, 39, 36, 31, 39, 39, 39, 16, 23, 23, 23, 23, 23, 16, 39,
                31, 39, 37, 31, 37, 37, 37, 40, 23, 23, 23, 23, 23, 16, 39, 31, 39, 36, 31, 39, 39, 39, 16, 23, 23, 23,
                23, 23, 16, 39, 31, 39, 39, 31, 39, 39, 39, 16, 23, 23, 23, 23, 23, 16, 39, 31, 39, 39, 31, 39, 39, 39,
                16, 16, 16, 16, 16, 16, 16, 39, 31, 39, 39, 31, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 31, 39, 39,
                31, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 31, 39, 39, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31,
                31, 31, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 39, 15, 15
        };
        // As in set three, this is 1 everywhere outside an inner block that holds 16, 40 and 2.
        byte[] values = {
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 16, 16,
                16, 16, 16, 16, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2,
                2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 40, 2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16,
                1, 1, 1, 1, 1, 1, 1, 1, 16, 2, 2, 2, 2, 2, 16, 1, 1, 1, 1, 1, 1, 1, 1, 16, 16, 16, 16, 16, 16, 16, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
        };
        // The three rows starting {0, 1}, {0, 2} and {0, 3} are the only rows in any set whose
        // first entry is 0.
        byte[][] rows = {
                { 5, 8, 4, 2, 1 },
                { 5, 7, 4, 2, 1 },
                { 5, 6, 4, 2, 1 },
                { 5, 10,14,3, 1 },
                { 6, 10,15,3, 1 },
                { 8, 10,14,3, 1 },
                { 9, 10,15,3, 1 },
                { 7, 10,12,3, 1 },
                { 7, 10,1, 0, 1 },
                { 0, 1, 8, 2, 1 },
                { 0, 2, 8, 2, 1 },
                { 0, 3, 8, 2, 1 }
        };
        this.secondaryCodes = values;
        this.primaryCodes   = codes;
        this.tableRows      = rows;
    }
}
