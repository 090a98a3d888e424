/*
 * GameLogic calls these under its lock, from the caller's thread or its background search thread.
 */
package he.chu.yang.view.game;

/**
 * 棋局的回调：提示文字、音效（PieceIcons.soundResIds 的下标）、走完一步、棋局结束。
 */
public interface GameListener {

    void showMessageRes(int messageResId);

    void playSound(int index);

    void onMoveFinished();

    void onGameEnded();
}
