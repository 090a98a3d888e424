/*
 * Groups a DataModel, an image string and a GuessAddModel, with an optional title.
 */
package he.chu.yang.entity;

public class GuessModel   {
    public DataModel mDataModel;
    public String img;
    public String title;
    public GuessAddModel mAddGuessModel;
    /**
     * Leaves title null. Use the four-argument form when a title is needed.
     */
    public GuessModel(DataModel mDataModel,String img,GuessAddModel mAddGuessModel){
        this.mDataModel = mDataModel;
        this.img = img;
        this.mAddGuessModel = mAddGuessModel;
    }

    public GuessModel(DataModel mDataModel,String img,GuessAddModel mAddGuessModel,String title){
        this.mDataModel = mDataModel;
        this.img = img;
        this.mAddGuessModel = mAddGuessModel;
        this.title = title;
    }
}
