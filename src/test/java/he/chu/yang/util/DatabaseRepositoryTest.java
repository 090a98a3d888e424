/*
 * Checks the bundled database through DatabaseRepository. The first query must leave a copy of
 * data.db in the app's database folder, and each lookup the screens use must return rows of the
 * expected shape and count.
 */
package he.chu.yang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import he.chu.yang.App;
import he.chu.yang.entity.Data1Model;
import he.chu.yang.entity.DataModel;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRepositoryTest {

    @Test
    public void dataFileIsCopiedAndHoldsWhatTheScreensTake() {
        List<DataModel> movies = DatabaseRepository.getChinaMovies();
        // Checked only after getChinaMovies has run, so it shows that the first query is what puts
        // the file in place.
        assertTrue(App.getInstance().getDatabasePath("data.db").exists());
        assertTrue(movies.size() >= 170);
        for (DataModel movie : movies) {
            // The type itself is the failure message, so a comma-joined value is shown as it is;
            // each movie must carry exactly one type.
            assertFalse(movie.getType(), movie.getType().contains(","));
        }
        // The sets count distinct values: at least 4 directors and exactly 12 movie types, however
        // many rows repeat them.
        assertTrue(new HashSet<>(DatabaseRepository.getDirectorNames()).size() >= 4);
        assertEquals(80, DatabaseRepository.getGameNews().size());
        assertEquals(12, new HashSet<>(DatabaseRepository.getMovieTypes()).size());

        List<Data1Model> pictures = DatabaseRepository.searchStaticByTag("风景");
        assertFalse(pictures.isEmpty());
        for (Data1Model picture : pictures) {
            assertNotNull(picture.content);
            assertEquals("风景", picture.movieType);
        }
        // An unknown type gives an empty list rather than null or an error.
        assertTrue(DatabaseRepository.filterGameNewsByType("不存在的类型").isEmpty());
    }
}
