package he.chu.yang.game;

/**
 * Keeps per-cell scores for a rows x cols board where 0 is empty and 1 and 2 are the two stone
 * kinds. Lines of kind-1 stones are scored into secondScores through secondTable, and lines of
 * kind-2 stones into firstScores through firstTable.
 */
public class BoardScorer {
	private int rows;
	private int cols;
	/**
	 * Slots 0-3 are the -, \, | and / directions. Here slot 0 is overwritten by the combination
	 * rules, and slot 4 is never written by this class, so it stays 0.
	 */
	int[][][] firstScores;
	/**
	 * Slots 0-3 are the four directions, as in firstScores; slot 4 holds the combination result
	 * and is cleared on every rescore.
	 */
	int[][][] secondScores;
	int[][] firstTable;
	int[][] secondTable;
	
	public BoardScorer(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		firstScores = new int[rows][cols][5];
		secondScores = new int[rows][cols][5];
		// Both tables are indexed [sideCount][run length capped at 6]. sideCount stays within
		// 0..2, and every row has at least 7 entries, so the lookups stay in bounds.
		firstTable = new int[][] {
			{2, 6, 0xad, 0xd4, 0xfa, 250, 250},
			{0, 5, 7, 0xc8, 230, 0xe7, 0xe7},
			{0, 0, 0, 0, 0xe6, 0xe6, 0xe6, 0},
		};
		secondTable = new int[][] {
			{0, 3, 0xa6, 0xba, 0xe5, 0xe5, 0xe5},
			{0, 0, 5, 0xa7, 0xdc, 220, 220},
			{0, 0, 0, 0, 220, 220, 220, 0},
		};
	}
	
	
	// Search the scores table and pick the best move.
	public Point pickBestMove(int[][] board) {
		// Reads only the scores left by the last computeScores call; board is used only to skip
		// occupied cells. Starting at -10 lets the first empty cell win, since no stored score is
		// negative. If no cell is empty, the returned point stays at (0, 0).
		int maxFirstScore = -10, maxSecondScore = -10, maxFirstR = 0, maxFirstC = 0;
		int maxSecondR = 0, maxSecondC = 0, maxFirstTotal = 0, maxSecondTotal = 0;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (board[r][c] == 0) {	// Only empty intersections are valid.
					for(int i = 0; i < 5; i++) {
						// All five slots compete for the maximum, but the tie-break total sums
						// only slots 0-3.
						if (firstScores[r][c][i] > maxFirstScore) {
							maxFirstScore = firstScores[r][c][i];
							maxFirstTotal = firstScores[r][c][0] + firstScores[r][c][1] + firstScores[r][c][2] + firstScores[r][c][3];
							maxFirstR = r;
							maxFirstC = c;
						}
						// When the check above has just fired for this slot, the totals are equal
						// and this branch does nothing.
						if (firstScores[r][c][i] == maxFirstScore && maxFirstTotal < firstScores[r][c][0] + firstScores[r][c][1] + firstScores[r][c][2] + firstScores[r][c][3]) {// Among equal scores, prefer the larger total.
							maxFirstTotal = firstScores[r][c][0] + firstScores[r][c][1] + firstScores[r][c][2] + firstScores[r][c][3];
							maxFirstC = c;
							maxFirstR = r;
						}
						if (secondScores[r][c][i] > maxSecondScore) {
							maxSecondScore = secondScores[r][c][i];
							maxSecondTotal = secondScores[r][c][0] + secondScores[r][c][1] + secondScores[r][c][2] + secondScores[r][c][3];
							maxSecondR = r;
							maxSecondC = c;
						}
						if (secondScores[r][c][i] == maxSecondScore && maxSecondTotal < secondScores[r][c][0] + secondScores[r][c][1] + secondScores[r][c][2] + secondScores[r][c][3]) {// Among equal scores, prefer the larger total.
							maxSecondTotal = secondScores[r][c][0] + secondScores[r][c][1] + secondScores[r][c][2] + secondScores[r][c][3];
							maxSecondC = c;
							maxSecondR = r;
						}
					}
				}
			}
		}
		Point point = new Point();
		// Ties go to firstScores; secondScores wins only when strictly higher.
		if (maxSecondScore > maxFirstScore) {
			point.row = maxSecondR;
			point.col = maxSecondC;
		} else {
			point.row = maxFirstR;
			point.col = maxFirstC;
		}
		return point;
	}
	
	// Compute the scores table.
	public void computeScores(int[][] board) {
		// These counters are shared across all cells, and each slot is reset to 0 right after its
		// lookup, so every cell starts counting from zero.
		int[] firstCounts = new int[] {0, 0, 0, 0}, secondCounts = new int[] {0, 0, 0, 0};
		// Score the lines of stones of kind 1.
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (board[r][c] == 0) {	// Only empty intersections are valid.
					// Compute the -- scores.
					int rightCol = c + 1, downRow = r + 1, upRow = r - 1, leftCol = c - 1;
					int count = 0, sideCount = 0;
					// Each scan counts adjacent kind-1 stones and stops at the first empty cell. A
					// kind-2 stone, or reaching the edge while still on kind-1 stones, adds one to
					// sideCount. Example: kind-1 stones at c+1 and c+2, kind 2 at c+3, empty at
					// c-1 gives count 2, sideCount 1, score secondTable[1][2] = 5. With both
					// neighbours empty it would be secondTable[0][2] = 0xa6.
					for (int col2 = rightCol; col2 < cols; col2++) {
						if (board[r][col2] == 1) {
							firstCounts[0] += 1;
						}
						if (board[r][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[r][col2] == 2) {
							sideCount += 1;
							break;
						} else if (col2 == cols - 1) {	// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int col2 = leftCol; col2 >= 0; col2--) {
						if (board[r][col2] == 1) {
							firstCounts[0] += 1;
						}
						if (board[r][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[r][col2] == 2) {
							sideCount += 1;
							break;
						} else if (col2 == 0) {	// Reach border but not sandwiched.
							sideCount += 1;							
						}
					}
					// The scan toward an edge never runs from a cell on that edge, so adding one
					// here still keeps sideCount at most 2.
					if (c == 0 || c == cols - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					// Runs longer than 6 share the value for 6.
					secondScores[r][c][0] = secondTable[sideCount][Math.min(firstCounts[0], 6)];
					firstCounts[0] = 0;
					
					// Compute the \ scores.
					sideCount = 0;
					for (int col2 = rightCol, row2 = downRow; col2 < cols && row2 < rows; col2++, row2++) {
						if (board[row2][col2] == 1) {
							firstCounts[1] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[row2][col2] == 2) {
							sideCount += 1;
							break;
						} else if (row2 == rows - 1 || col2 == cols - 1) {	// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int col2 = leftCol, row2 = upRow; col2 >= 0 && row2 >= 0; col2--, row2--) {
						if (board[row2][col2] == 1) {
							firstCounts[1] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[row2][col2] == 2) {
							sideCount += 1;
							break;
						} else if (row2 == 0 || col2 == 0) {	// Reach border but not sandwiched.
							sideCount += 1;							
						}
					}
					// For a diagonal, any edge counts. On any edge one of the two diagonal scans
					// starts outside the board, so sideCount still stays within 0..2.
					if (r == 0 || r == rows - 1 || c == 0 || c == cols - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					secondScores[r][c][1] = secondTable[sideCount][Math.min(firstCounts[1], 6)];
					firstCounts[1] = 0;
					
					// Compute the | scores.
					sideCount = 0;
					for (int row2 = downRow; row2 < rows; row2++) {
						if (board[row2][c] == 1) {
							firstCounts[2] += 1;
						}
						if (board[row2][c] == 0) {	// No need continue checking.
							break;
						}
						if (board[row2][c] == 2) {
							sideCount += 1;
							break;
						} else if (row2 == rows - 1) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int row2 = upRow; row2 >= 0; row2--) {
						if (board[row2][c] == 1) {
							firstCounts[2] += 1;
						}
						if (board[row2][c] == 0) {	// No need continue checking.
							break;
						}
						if (board[row2][c] == 2) {
							sideCount += 1;
							break;
						} else if (row2 == 0) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					if (r == 0 || r == rows - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					secondScores[r][c][2] = secondTable[sideCount][Math.min(firstCounts[2], 6)];
					firstCounts[2] = 0;
					
					// Compute the / scores.
					sideCount = 0;
					for (int col2 = rightCol, row2 = upRow; row2 >= 0 && col2 < cols; row2--, col2++) {
						if (board[row2][col2] == 1) {
							firstCounts[3] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[row2][col2] == 2) {
							sideCount += 1;
							break;
						} else if (row2 == 0 || col2 == cols - 1) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int col2 = leftCol, row2 = downRow; row2 < rows && col2 >= 0; row2++, col2--) {
						if (board[row2][col2] == 1) {
							firstCounts[3] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[row2][col2] == 2) {
							sideCount += 1;
							break;
						} else if (row2 == rows - 1 || col2 == 0) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					if (r == 0 || r == rows - 1 || c == 0 || c == cols - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					secondScores[r][c][3] = secondTable[sideCount][Math.min(firstCounts[3], 6)];
					firstCounts[3] = 0;
					
					// Cleared because every write below only raises it under a "< value" guard.
					// Without this, a value left by the previous call would persist.
					secondScores[r][c][4] = 0;
					// Compute the intricate scores.
					count = 0;
					for (int i = 0; i < 4; i++) {// Check if there are at least two 0xad.
						if (secondScores[r][c][i] == 0xad) {
							count += 1;
						}
					}
					if (count >= 2 && secondScores[r][c][4] < 0xaf) {
						secondScores[r][c][4] = 0xaf;
					}
					for (int i = 0; i < 4; i++) {// Check if there are both a 0xad and a 0xc8.
						for (int j = 0; j < 4; j++) {
							// i and j can name the same slot, but one value cannot equal both
							// constants, so this needs two different directions.
							if (secondScores[r][c][i] == 0xad && secondScores[r][c][j] == 0xc8 && secondScores[r][c][4] < 0xc9) {
								secondScores[r][c][4] = 0xc9;
							}
						}
					}
					// Neighbours above and to the left were rescored earlier in this pass. Those
					// below and to the right still hold values from the previous call, or zeros
					// after construction. Only empty neighbours are read, and only in the slot for
					// the direction that joins them.
					if (c >= 1 && board[r][leftCol] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[r][leftCol][0] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						// This lowering hits any 0xc9 in slot 4, including one set by the
						// 0xad-and-0xc8 rule above. A later neighbour can raise it again, so the
						// result depends on the order in which neighbours are visited.
						if (secondScores[r][leftCol][0] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
					if (c >= 1 && r >= 1 && board[upRow][leftCol] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[upRow][leftCol][1] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						if (secondScores[upRow][leftCol][1] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
					if (r >= 1 && board[upRow][c] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[upRow][c][2] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						if (secondScores[upRow][c][2] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
					if ( r > 0 && c < cols - 1 && board[upRow][rightCol] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[upRow][rightCol][3] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						if (secondScores[upRow][rightCol][3] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
					if (c < cols - 1 && board[r][rightCol] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[r][rightCol][0] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						if (secondScores[r][rightCol][0] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
					if (r < rows - 1 && c < cols - 1 && board[downRow][rightCol] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[downRow][rightCol][1] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						if (secondScores[downRow][rightCol][1] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
					if (r < rows - 1 && board[downRow][c] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[downRow][c][2] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						if (secondScores[downRow][c][2] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
					if (r < rows - 1 && c > 0 && board[downRow][leftCol] == 0) {// Empty neighbour; look at its score in this direction.
						if (secondScores[downRow][leftCol][3] >= 0xad) {
							for (int i = 0; i < 4; i++) {// Raise to 0xc9 when this point also has a score of at least 0xad.
								if (secondScores[r][c][i] >= 0xad && secondScores[r][c][4] < 0xc9) {
									secondScores[r][c][4] = 0xc9;
								}
							}
						}
						if (secondScores[downRow][leftCol][3] == 0xad) {
							for (int i = 0; i < 4; i++) {// Lower 0xc9 back to 0xaf when this point has a 0xad and the neighbour is exactly 0xad.
								if (secondScores[r][c][i] == 0xad && secondScores[r][c][4] == 0xc9) {
									secondScores[r][c][4] = 0xaf;
								}
							}
						}
					}
				}
			}
		}
		// Score the lines of stones of kind 2.
		for (int r = 0; r < rows; r++) {
			// This pass mirrors the one above with kinds 1 and 2 swapped. It reads and writes only
			// firstScores, so it does not depend on the kind-1 pass.
			for (int c = 0; c < cols; c++) {
				if (board[r][c] == 0) {	// Only empty intersections are valid.
					// Compute the -- scores.
					int rightCol = c + 1, downRow = r + 1, upRow = r - 1, leftCol = c - 1;
					int count = 0, sideCount = 0;
					for (int col2 = rightCol; col2 < cols; col2++) {
						if (board[r][col2] == 2) {
							secondCounts[0] += 1;
						}
						if (board[r][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[r][col2] == 1) {
							sideCount += 1;
							break;
						} else if (col2 == cols - 1) {	// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int col2 = leftCol; col2 >= 0; col2--) {
						if (board[r][col2] == 2) {
							secondCounts[0] += 1;
						}
						if (board[r][col2] == 0) {	// No need continue checking.
							break;
						}
						if (board[r][col2] == 1) {
							sideCount += 1;
							break;
						} else if (col2 == 0) {	// Reach border but not sandwiched.
							sideCount += 1;							
						}
					}
					if (c == 0 || c == cols - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					firstScores[r][c][0] = firstTable[sideCount][Math.min(secondCounts[0], 6)];
					secondCounts[0] = 0;
					
					// Compute the \ scores.
					sideCount = 0;
					for (int col2 = rightCol, row2 = downRow; col2 < cols && row2 < rows; col2++, row2++) {
						if (board[row2][col2] == 2) {
							secondCounts[1] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.							
							break;
						}
						if (board[row2][col2] == 1) {
							sideCount += 1;
							break;
						} else if (row2 == rows - 1 || col2 == cols - 1) {	// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int col2 = leftCol, row2 = upRow; col2 >= 0 && row2 >= 0; col2--, row2--) {
						if (board[row2][col2] == 2) {
							secondCounts[1] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.							
							break;
						}
						if (board[row2][col2] == 1) {
							sideCount += 1;
							break;
						} else if (row2 == 0 || col2 == 0) {	// Reach border but not sandwiched.
							sideCount += 1;							
						}
					}
					if (r == 0 || r == rows - 1 || c == 0 || c == cols - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					firstScores[r][c][1] = firstTable[sideCount][Math.min(secondCounts[1], 6)];
					secondCounts[1] = 0;
					
					// Compute the | scores.
					sideCount = 0;
					for (int row2 = downRow; row2 < rows; row2++) {
						if (board[row2][c] == 2) {
							secondCounts[2] += 1;
						}
						if (board[row2][c] == 0) {	// No need continue checking.														
							break;
						}
						if (board[row2][c] == 1) {
							sideCount += 1;
							break;
						} else if (row2 == rows - 1) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int row2 = upRow; row2 >= 0; row2--) {
						if (board[row2][c] == 2) {
							secondCounts[2] += 1;
						}
						if (board[row2][c] == 0) {	// No need continue checking.														
							break;
						}
						if (board[row2][c] == 1) {
							sideCount += 1;
							break;
						} else if (row2 == 0) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					if (r == 0 || r == rows - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					firstScores[r][c][2] = firstTable[sideCount][Math.min(secondCounts[2], 6)];
					secondCounts[2] = 0;
					
					// Compute the / scores.
					sideCount = 0;
					for (int col2 = rightCol, row2 = upRow; row2 >= 0 && col2 < cols; row2--, col2++) {
						if (board[row2][col2] == 2) {
							secondCounts[3] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.														
							break;
						}
						if (board[row2][col2] == 1) {
							sideCount += 1;
							break;
						} else if (row2 == 0 || col2 == cols - 1) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					for (int col2 = leftCol, row2 = downRow; row2 < rows && col2 >= 0; row2++, col2--) {
						if (board[row2][col2] == 2) {
							secondCounts[3] += 1;
						}
						if (board[row2][col2] == 0) {	// No need continue checking.														
							break;
						}
						if (board[row2][col2] == 1) {
							sideCount += 1;
							break;
						} else if (row2 == rows - 1 || col2 == 0) {// Reach border but not sandwiched.
							sideCount += 1;
						}
					}
					if (r == 0 || r == rows - 1 || c == 0 || c == cols - 1) {// The point itself lies on the border.
						sideCount += 1;
					}
					firstScores[r][c][3] = firstTable[sideCount][Math.min(secondCounts[3], 6)];
					secondCounts[3] = 0;
					
					// Compute the intricate scores.
					count = 0;
					for (int i = 0; i < 4; i++) {// Check if there are at least two 0xa6.
						if (firstScores[r][c][i] == 0xa6) {
							count += 1;
						}
					}
					// Combination results go into slot 0 and overwrite the horizontal score. Later
					// rules in this block read the rewritten slot 0, so once it becomes 0xae it no
					// longer counts as a 0xa6. Each rule only raises slot 0, so the end value is
					// the largest that applies.
					if (count >= 2 && firstScores[r][c][0] < 0xae) {
						firstScores[r][c][0] = 0xae;
					}
					for (int i = 0; i < 4; i++) {// Check if there are both a 0xa6 and a 0xa7.
						for (int j = 0; j < 4; j++) {
							if (firstScores[r][c][i] == 0xa6 && firstScores[r][c][j] == 0xa7 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					for (int i = 0; i < 4; i++) {// Check if there are both a 0xa6 and a 0xba.
						for (int j = 0; j < 4; j++) {
							if (firstScores[r][c][i] == 0xa6 && firstScores[r][c][j] == 0xba && firstScores[r][c][0] < 0xb1) {
								firstScores[r][c][0] = 0xb1;
							}
						}
					}
					count = 0;
					for (int j = 0; j < 4; j++) {// Check if there are at least two 0xa7.
						if (firstScores[r][c][j] == 0xa7) {
							count += 1;
						}
					}
					if (count >= 2 && firstScores[r][c][0] < 0xb2) {
						firstScores[r][c][0] = 0xb2;
					}
					for (int j = 0; j < 4; j++) {// Check if there are both a 0xa7 and a 0xba.
						for (int k = 0; k < 4; k++) {
							if (firstScores[r][c][j] == 0xa7 && firstScores[r][c][k] == 0xba && firstScores[r][c][0] < 0xb3) {
								firstScores[r][c][0] = 0xb3;
							}
						}
					}
					count = 0;
					for (int k = 0; k < 4; k++) {// Check if there are at least two 0xba.
						if (firstScores[r][c][k] == 0xba) {
							count += 1;
						}
					}
					if (count >= 2 && firstScores[r][c][0] < 0xb4) {
						firstScores[r][c][0] = 0xb4;
					}
					// As above, neighbours below and to the right hold values from the previous
					// call. A horizontal neighbour's slot 0 may hold a combination value rather
					// than its plain horizontal score.
					if (c >= 1 && board[r][leftCol] == 0 && firstScores[r][leftCol][0] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score from 0xa6 up to below 0xb0.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][j] < 0xb0 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					if (c >= 1 && r >= 1 && board[upRow][leftCol] == 0 && firstScores[upRow][leftCol][1] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score of at least 0xa6.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					if (r >= 1 && board[upRow][c] == 0 && firstScores[upRow][c][2] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score of at least 0xa6.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					if ( r > 0 && c < cols - 1 && board[upRow][rightCol] == 0 && firstScores[upRow][rightCol][3] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score of at least 0xa6.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					if (c < cols - 1 && board[r][rightCol] == 0 && firstScores[r][rightCol][0] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score of at least 0xa6.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					if (r < rows - 1 && c < cols - 1 && board[downRow][rightCol] == 0 && firstScores[downRow][rightCol][1] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score of at least 0xa6.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					if (r < rows - 1 && board[downRow][c] == 0 && firstScores[downRow][c][2] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score of at least 0xa6.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
					if (r < rows - 1 && c > 0 && board[downRow][leftCol] == 0 && firstScores[downRow][leftCol][3] >= 0xa6) {// Empty neighbour scoring at least 0xa6 in this direction.
						for (int j = 0; j < 4; j++) {// Raise to 0xb0 when this point has a score of at least 0xa6.
							if (firstScores[r][c][j] >= 0xa6 && firstScores[r][c][0] < 0xb0) {
								firstScores[r][c][0] = 0xb0;
							}
						}
					}
				}
			}
		}
	}
	
	
}
