/*
 * Quiz question with up to four answer texts and the correct answer as a letter from A to D,
 * matching An1 to An4. getData builds a fixed list of eight board-game questions.
 */
package he.chu.yang.entity;

import java.util.ArrayList;
import java.util.List;

public class Question {
    public int ID;
    public String Question;
    public String img;
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    public String AnswerTrue;

    public Question(int ID, String question, String img, String an1, String an2, String an3, String an4, String answerTrue) {
        this.ID = ID;
        this.Question = question;
        this.img = img;
        this.An1 = an1;
        this.An2 = an2;
        this.An3 = an3;
        this.An4 = an4;
        this.AnswerTrue = answerTrue;
    }

    /**
     * Builds a new list on each call, so callers may shuffle or remove items without affecting
     * later calls.
     */
    public static List<Question> getData() {
        List<Question> list = new ArrayList<>();
        list.add(new Question(1, "中国象棋中，“马”走的是什么字形？", "", "日字", "田字", "直线", "斜线", "A"));
        list.add(new Question(2, "象棋棋盘中间隔开双方的地带叫什么？", "", "九宫", "楚河汉界", "中路", "底线", "B"));
        // This question has only three choices; An4 is an empty string.
        list.add(new Question(3, "象棋中的“相”（“象”）能不能过河？", "", "能", "只有吃子时能", "不能", "", "C"));
        list.add(new Question(4, "象棋开局时每方有几个“兵”（“卒”）？", "", "3个", "4个", "6个", "5个", "D"));
        list.add(new Question(5, "标准五子棋棋盘纵横各有多少条线？", "", "15条", "19条", "13条", "9条", "A"));
        list.add(new Question(6, "象棋中“将”（“帅”）只能在哪里走动？", "", "本方半边", "九宫之内", "底线上", "中路上", "B"));
        // This text contains HTML bold tags around the piece name.
        list.add(new Question(7, "象棋里<b>“炮”</b>吃子时要怎样？", "", "走日字", "隔一个棋子", "斜走一格", "直走一格", "B"));
        list.add(new Question(8, "围棋棋盘共有多少个交叉点？", "", "324", "225", "361", "400", "C"));
        return list;
    }
}
