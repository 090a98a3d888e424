/*
 * Reads text from the app's assets and builds multiple-choice quiz items. getGuess turns each
 * DataModel into a GuessModel; getRandomName builds the answer list for it by taking the correct
 * answer for the chosen mode, adding random distractors from DatabaseRepository lists, shuffling,
 * and recording where the correct answer ended up. The asset readers swallow read errors and
 * return whatever they collected before the failure.
 */
package he.chu.yang.util;

import android.content.res.AssetManager;

import he.chu.yang.App;
import he.chu.yang.entity.DataModel;
import he.chu.yang.entity.GuessAddModel;
import he.chu.yang.entity.GuessModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class Util {
    /**
     * 每天免费次数
     */
    public static final int GameFreeCount = 5;

    /**
     * 解析本地文件，生成字符串
     */
    public static String getJson(String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Lines are appended without separators, so the result has no line breaks; on an
        // IOException the partial or empty text is returned.
        try {
            //获取assets资源管理器
            AssetManager assetManager = App.getContext().getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * end is exclusive and must be greater than start, otherwise nextInt throws; e.g. (0, 4)
     * yields 0 to 3. A new Random is created on every call.
     */
    public static int getRandomInt(int start, int end) {
        Random random = new Random();
        return (random.nextInt(end - start) + start);
    }

    public static double getScore(double currentScore, double lastScore) {
        // Going through Double.toString keeps the decimal as printed (0.1 stays 0.1, not its
        // binary expansion). The quotient is rounded half-up to 2 places, e.g. 2/3 gives 0.67. A
        // lastScore of 0 throws ArithmeticException.
        BigDecimal currentDecimal = new BigDecimal(Double.toString(currentScore));
        BigDecimal lastDecimal = new BigDecimal(Double.toString(lastScore));
        return currentDecimal.divide(lastDecimal, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 解析assets下txt文件,文件中的字符显示在TextView中
     */
    public static String getStringFromAssets(String fileName) {
        // Works like getJson, but it catches any Exception and also joins lines without
        // separators.
        StringBuffer sb = new StringBuffer();
        try {
            InputStreamReader inputReader = new InputStreamReader(App.getContext()
                    .getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    //生成GuessModel
    public static List<GuessModel> getGuess(List<DataModel> models, int mode) {
        // Builds one GuessModel per input model, keeping the input order; mode is passed through
        // to getRandomName for every item.
        List<GuessModel> guessModels = new ArrayList<>();
        for (DataModel model : models) {
            GuessModel guessModel = new GuessModel(model, model.getImg(), getRandomName(model, mode), model.getTitle());
            guessModels.add(guessModel);
        }
        return guessModels;
    }

    /**
     * 解析assets下txt文件, 返回列表
     */
    public static ArrayList<String> getStringListFromAssets(String fileName) {
        // Keeps each line as its own element, with line terminators stripped; on failure it
        // returns the lines read so far.
        ArrayList<String> lines = new ArrayList<>();
        try {
            InputStreamReader inputReader = new InputStreamReader(App.getContext()
                    .getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                lines.add(line);
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }


    /**
     * 取得模拟数据的猜名字选项
     */
    private static GuessAddModel getRandomName(DataModel model, int mode) {
        // For modes 0 to 3 the correct answer comes from the model and the distractors from a
        // repository list. For any other mode, type stays "" and optionsList stays empty, so
        // options is [""] and pos is never assigned.
        GuessAddModel guessAddModel = new GuessAddModel();
        List<String> options = new ArrayList<>();
        List<String> optionsList = new ArrayList<>();
        String type = "";
        //选项
        switch (mode) {
            case 0:
                model.getTitle();
                DatabaseRepository.getStories();
                //正确选项
                type = model.getType();
                optionsList = DatabaseRepository.getDirectorNames();
                break;
            case 1:
                //正确选项
                type = StringUtils.substringBefore(model.getType(), ",");
                //选项
                optionsList = DatabaseRepository.getDirectorNames();
                break;
            case 2:
                //正确选项
                type = model.getTitle();
                //选项
                optionsList = DatabaseRepository.getMovieNames();
                break;
            case 3:
                //正确选项
                type = model.getType();
                //选项
                optionsList = DatabaseRepository.getMovieTypes();
                break;
        }

        options.add(type);
        //随机补充其他选项，最多4个
        for (int i = 0; i < optionsList.size(); i++) {
            String option = optionsList.get(getRandomInt(0, optionsList.size()));
            if (!options.contains(option)) {
                options.add(option);
            }
            if (options.size() == 4) {
                break;
            }
        }

        //打乱选项位置
        Collections.shuffle(options);

        guessAddModel.options = options;
        // Each case recomputes the same value chosen as type above, so pos is where the correct
        // answer landed after the shuffle.
        switch (mode) {
            case 0:
                guessAddModel.pos = options.indexOf(model.getType());
                break;
            case 1:
                guessAddModel.pos = options.indexOf(StringUtils.substringBefore(model.getType(), ","));
                break;
            case 2:
                guessAddModel.pos = options.indexOf(model.getTitle());
                break;
            case 3:
                guessAddModel.pos = options.indexOf(model.getType());
                break;
        }

        return guessAddModel;
    }
}
