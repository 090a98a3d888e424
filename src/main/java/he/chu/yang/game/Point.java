/*
 * Mutable row and column pair, filled in and returned by BoardScorer.pickBestMove.
 */
package he.chu.yang.game;

public class Point {
	public int row;
	public int col;
	
	/**
	 * Leaves row and col at 0 until set.
	 */
	public Point(){
		
	}
	
	
	public Point(int row, int col){
		this.row = row;
		this.col = col;
	}
}
