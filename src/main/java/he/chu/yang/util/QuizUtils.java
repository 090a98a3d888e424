/*
 * Builds guess-the-answer quiz items and reads text from assets. buildGuessList turns each
 * DataModel into a GuessModel whose option set comes from buildGuessOptions. That method takes the
 * right answer from the model and fills the other slots with random distinct picks from a list
 * supplied by DatabaseRepository. readAsset returns an asset file's text, which
 * ArticleDetailActivity renders as HTML.
 */
package he.chu.yang.util;

import he.chu.yang.App;
import he.chu.yang.entity.DataModel;
import he.chu.yang.entity.GuessAddModel;
import he.chu.yang.entity.GuessModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class QuizUtils {

    public static List<GuessModel> buildGuessList(List<DataModel> dataModels, int questionFormType) {
        List<GuessModel> guessList = new ArrayList<>();
        for (DataModel dataModel : dataModels) {
            GuessModel guessModel = new GuessModel(dataModel, dataModel.getImg(), buildGuessOptions(
                    dataModel, questionFormType), dataModel.getTitle());
            guessList.add(guessModel);
        }
        return guessList;
    }

    /**
     * Returns a value from min inclusive to max exclusive; for example, randomInt(0, 5) gives 0 to
     * 4. Random.nextInt throws IllegalArgumentException when max is not greater than min.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt(max - min) + min;
    }

    /**
     * Places the right answer first, then makes up to optionList.size() random draws, adding
     * values not already present and stopping at four options; repeated draws or a short list can
     * leave fewer than four. After the shuffle, pos is the right answer's index. For type 1 the
     * answer is the text before the first comma of getType(), so "X,Y" gives X, and a value with
     * no comma is used whole.
     */
    private static GuessAddModel buildGuessOptions(DataModel model, int questionType) {
        GuessAddModel result = new GuessAddModel();
        List<String> options = new ArrayList<>();
        String rightContent = "";
        List<String> optionList = new ArrayList<>();
        switch (questionType) {
            case 0:
                model.getTitle();
                DatabaseRepository.getStories();
                rightContent = model.getType();
                optionList = DatabaseRepository.getDirectorNames();
                break;
            case 1:
                rightContent = StringUtils.substringBefore(model.getType(), ",");
                optionList = DatabaseRepository.getDirectorNames();
                break;
            case 2:
                rightContent = model.getTitle();
                optionList = DatabaseRepository.getMovieNames();
                break;
            case 3:
                rightContent = model.getType();
                optionList = DatabaseRepository.getMovieTypes();
                break;
        }
        options.add(rightContent);

        // If a draw returns the right answer or an earlier pick, the contains check skips it, so
        // no option appears twice.
        for (int i = 0; i < optionList.size(); i++) {
            String option = optionList.get(randomInt(0, optionList.size()));
            if (!options.contains(option)) {
                options.add(option);
            }
            if (options.size() == 4) {
                break;
            }
        }
        Collections.shuffle(options);
        result.options = options;
        String rightResult = "";
        switch (questionType) {
            case 0:
                rightResult = model.getType();
                break;
            case 1:
                rightResult = StringUtils.substringBefore(model.getType(), ",");
                break;
            case 3:
                rightResult = model.getType();
                break;
            case 2:
                rightResult = model.getTitle();
                break;
            default:
                // An unrecognised type returns here, before pos is set.
                return result;
        }
        result.pos = options.indexOf(rightResult);
        return result;
    }

    /**
     * Lines are appended without separators, so the result is the file's text with its line breaks
     * removed; on a read error, the text gathered so far, possibly empty, is returned.
     */
    public static String readAsset(String path) {
        StringBuffer strBuf = new StringBuffer();
        try {
            InputStreamReader inputReader = new InputStreamReader(App.getInstance().getAssets().open(
                    path));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                strBuf.append(line);
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return strBuf.toString();
    }

}
